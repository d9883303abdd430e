/*
 * Lets the user write text, pick up to nine pictures and publish them as a post. Picked pictures
 * are shown at once and uploaded straight away; uploadState and uploadedPics carry the upload
 * result over to publish. publish refuses to send while an upload is running, and otherwise sends
 * the uploaded image ids together with the base64-encoded text. On success it sends event 6, which
 * DiscoverFragment listens for to refresh its list, and then closes.
 */
package com.torvotix.greenjoy.pager.discover;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.base.BaseCameraActivity;
import com.torvotix.greenjoy.bean.request.PublishReq;
import com.torvotix.greenjoy.bean.response.UploadPicResp;
import com.torvotix.greenjoy.bean.response.User;
import com.torvotix.greenjoy.databinding.ActivityPublishBinding;
import com.torvotix.greenjoy.http.Api;
import com.torvotix.greenjoy.http.BaseObserver;
import com.torvotix.greenjoy.utils.mmkv.UserHelper;
import com.torvotix.greenjoy.view.nineimg.PublishPicturesLayout;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.briviro.baselib.util.IClickListener;
import com.briviro.baselib.util.eventbus.Event;
import com.briviro.baselib.util.eventbus.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

public class PublishActivity extends BaseCameraActivity<ActivityPublishBinding> {
    @Override
    public ActivityPublishBinding getViewBinding() {
        return ActivityPublishBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initClickListener() {
        IClickListener mClickListener = new IClickListener() {
            @Override
            public void onIClick(View v) {
                if (v.getId() == R.id.iv_left) {
                    finish();
                } else if (v.getId() == R.id.btn_publish) {
                    publish();
                }
            }
        };
        mBinding.ivLeft.setOnClickListener(mClickListener);
        mBinding.btnPublish.setOnClickListener(mClickListener);
    }

    @Override
    public void initEventAndData() {
        fitStatusBar(mBinding.layoutTitle);
        mBinding.pplImages.notifyDataChanged();
        mBinding.pplImages.setCallback(new PublishPicturesLayout.Callback() {
            @Override
            public void onThumbPictureClick(ImageView v, SparseArray<ImageView> imgContainer, List<String> bigImgUrls) {
            }

            @Override
            public void onAddViewClick(ImageView v) {
                // Every shown picture counts, uploaded or not, so with 4 shown up to 5 more can
                // be picked.
                int shown = mBinding.pplImages.getPictureCount();
                if (shown >= 9) {
                    ToastUtils.showShort(2131820732);
                } else {
                    // 最多9张，只能再选剩下的数量
                    checkPermissionsAndPick(9 - shown);
                }
            }
        });
    }

    @Override
    public void onPickFailed(int requestCode, Intent data) {
        dismissSheet();
    }

    @Override
    public void onMediaSelected(int requestCode, List<LocalMedia> result) {
        // The picker sheet is closed on the success path as well as in onPickFailed.
        dismissSheet();

        // Each picked item adds one path, its getPath value or getAndroidQToPath when that is
        // empty, so imgs has exactly as many entries as result.
        List<String> imgs = new ArrayList<>();
        if (result != null) {
            for (LocalMedia media : result) {
                if (TextUtils.isEmpty(media.getPath())) {
                    imgs.add(media.getAndroidQToPath());
                } else {
                    imgs.add(media.getPath());
                }
            }

            // 显示到图片布局上面，并开始上传
            mBinding.pplImages.set(imgs, imgs);
            // Only this batch's paths are uploaded; their server records are appended to
            // uploadedPics, so ids from earlier batches are kept. A null result leaves both the
            // layout and the upload state untouched.
            uploadPictures(imgs);
        }
    }

    @Override
    public boolean canShowPicker() {
        return true;
    }

    // 0: 未上传或上传成功, 1: 上传中, 2: 上传失败
    public int uploadState = 0;

    /**
     * Collects the server records from every batch that uploaded successfully, in arrival order;
     * it stays null until the first success, and publish reads only their imgId values.
     */
    public List<UploadPicResp> uploadedPics;

    public final void publish() {
        // Publishing is refused while an upload is running, because uploadedPics does not yet hold
        // that batch's ids. A failed upload (state 2) passes this check, and the post then carries
        // only ids from earlier successful batches.
        if (uploadState == 1) {
            ToastUtils.showShort(2131820792);
            return;
        }
        String content = mBinding.etContent.getText().toString().trim();
        // Blank text is accepted only when at least one picture has uploaded; for example, empty
        // text with two uploaded pictures still publishes, with the empty text encoded.
        if (TextUtils.isEmpty(content)) {
            if (uploadedPics == null || uploadedPics.size() == 0) {
                ToastUtils.showShort(2131820872);
                return;
            }
        }
        User user = UserHelper.getUser();
        // With no stored user nothing is sent and no message is shown.
        if (user != null) {
            PublishReq req = new PublishReq();
            req.customerId = user.cusId;
            // The trimmed text is sent base64-encoded, with the encoded bytes turned back into a
            // String using the platform default charset.
            req.shareText = new String(EncodeUtils.base64Encode(content));
            req.imgIds = new ArrayList<>();
            if (uploadedPics != null) {
                for (UploadPicResp pic : uploadedPics) {
                    req.imgIds.add(pic.imgId);
                }
            }
            Api.publish(new BaseObserver<Object>() {
                @Override
                public void onSuccess(Object o) {
                    ToastUtils.showShort(2131820918);
                    EventBusUtil.sendEvent(new Event(6));
                    PublishActivity.this.finish();
                }

                @Override
                public void onFail(Throwable e, String errorMsg) {
                    ToastUtils.showShort(errorMsg);
                }
            }, req);
        }
    }

    public final void uploadPictures(List<String> paths) {
        // Set before the request, so publish stays blocked until onSuccess resets it to 0 or
        // onFail sets it to 2.
        uploadState = 1;
        Api.uploadFile(new BaseObserver<List<UploadPicResp>>() {
            @Override
            public void onSuccess(List<UploadPicResp> o) {
                // The list is created on the first successful upload even when the answer is null,
                // so after any success uploadedPics is never null.
                if (uploadedPics == null) {
                    uploadedPics = new ArrayList<>();
                }
                if (o != null) {
                    uploadedPics.addAll(o);
                }
                uploadState = 0;
            }

            @Override
            public void onFail(Throwable e, String errorMsg) {
                ToastUtils.showShort(errorMsg);
                uploadState = 2;
            }
        }, paths, UserHelper.getUser().cusId);
    }
}
