/*
 * Shows the cached user's avatar and nickname and lets the user change either one through the
 * server. A nickname edit goes from a reused EditDialog to Api.modifyUserInfo. An avatar change
 * goes from a single-image gallery pick to Api.uploadAvatar, and the picked file is shown as a
 * preview while it uploads. After a successful change the screen updates and posts an EventBus
 * event: 14 after a nickname change, 13 after an avatar change. Both calls need the cusId of the
 * user cached by UserHelper, and failures show the server message as a toast.
 */
package com.torvotix.greenjoy.pager.mine;

import android.view.View;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.base.GreenJoyActivity;
import com.torvotix.greenjoy.bean.response.User;
import com.torvotix.greenjoy.bean.response.UserInfo;
import com.torvotix.greenjoy.databinding.ActivityUserInfoBinding;
import com.torvotix.greenjoy.dialog.EditDialog;
import com.torvotix.greenjoy.http.Api;
import com.torvotix.greenjoy.http.BaseObserver;
import com.torvotix.greenjoy.http.glide.GlideEngine;
import com.torvotix.greenjoy.http.glide.ImageLoader;
import com.torvotix.greenjoy.utils.mmkv.UserHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.briviro.baselib.util.IClickListener;
import com.briviro.baselib.util.eventbus.EventBusUtil;

import java.util.List;

/**
 * 修改用户信息页
 */
public class UserInfoActivity extends GreenJoyActivity<ActivityUserInfoBinding> {

    /**
     * Created on the first nickname tap and reused afterwards.
     */
    public EditDialog editDialog;

    @Override
    public void initClickListener() {
        IClickListener clickListener = new IClickListener() {
            @Override
            public void onIClick(View v) {
                if (v.getId() == R.id.cl_avatar) {
                    openPictureSelector();
                } else if (v.getId() == R.id.cl_name) {
                    showNameEditDialog();
                } else if (v.getId() == R.id.iv_left) {
                    finish();
                }
            }
        };
        mBinding.clAvatar.setOnClickListener(clickListener);
        mBinding.clName.setOnClickListener(clickListener);
        mBinding.layoutTitle.ivLeft.setOnClickListener(clickListener);
    }

    @Override
    public void initEventAndData() {
        fitStatusBar(mBinding.layoutTitle.getRoot());
        mBinding.layoutTitle.tvTitle.setText(2131820990);
        User user = UserHelper.getUser();
        // Empty defaults are used when no user is cached; otherwise the cached fields are passed
        // as they are.
        String avatar = "";
        String nickname = "";
        if (user != null) {
            avatar = user.avatar;
            nickname = user.nickname;
        }
        mBinding.tvName.setText(nickname);
        loadAvatar(avatar);
    }

    public final void showNameEditDialog() {
        // The title is set only when the dialog is created, while the text, length limit and
        // listener are reset on every show, so the dialog always opens with the current cached
        // nickname.
        if (editDialog == null) {
            editDialog = new EditDialog();
            editDialog.setTitle(getString(2131820915));
        }
        String nickname = "";
        User user = UserHelper.getUser();
        if (user != null) {
            nickname = user.nickname;
        }
        editDialog.setText(nickname);
        // Input is capped at 16 characters.
        editDialog.setMaxLength(16);
        // The dialog hands the entered text to modifyNickname.
        editDialog.setListener(this::modifyNickname);
        editDialog.show(getSupportFragmentManager(), "EditNameDialog");
    }

    public final void modifyNickname(String nickname) {
        // Only the nickname field is filled in the request body.
        UserInfo userInfo = new UserInfo();
        userInfo.nickname = nickname;
        User user = UserHelper.getUser();
        // Without a cached user there is no cusId to send, so no request is made and the dialog
        // input is dropped.
        if (user == null) {
            return;
        }
        Api.modifyUserInfo(new BaseObserver<Object>() {
            @Override
            public void onFail(Throwable e, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(Object data) {
                // The label shows the value that was sent, and event 14 is posted for any
                // subscribers.
                mBinding.tvName.setText(nickname);
                EventBusUtil.sendEvent(14);
            }
        }, user.cusId, userInfo);
    }

    public void openPictureSelector() {
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage());
        // The picked image is compressed at quality 80, and onResult passes the compressed path to
        // both the upload and the preview.
        pictureSelectionModel.isCompress(true);
        pictureSelectionModel.compressQuality(80);
        // At most one image; minSelectNum 0 allows confirming with none, which the size check in
        // onResult handles.
        pictureSelectionModel.maxSelectNum(1);
        pictureSelectionModel.minSelectNum(0);
        pictureSelectionModel.imageEngine(GlideEngine.createGlideEngine());
        pictureSelectionModel.forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // A null or empty result leaves the avatar unchanged.
                if (result != null && result.size() > 0) {
                    LocalMedia localMedia = result.get(0);
                    // The upload starts and the local file is shown at once. On success the
                    // preview is replaced by the avatar value the server returns; on failure by
                    // the saved one.
                    uploadAvatar(localMedia.getCompressPath());
                    loadAvatar(localMedia.getCompressPath());
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public final void loadAvatar(String avatar) {
        // Both local file paths and server avatar values go through this loader, so the preview
        // and the final image are shown the same way.
        ImageLoader.showImageView(mContext, 2131623955, avatar, mBinding.ivAvatar);
    }

    public final void uploadAvatar(String filePath) {
        BaseObserver<String> observer = new BaseObserver<String>() {
            @Override
            public void onFail(Throwable e, String msg) {
                // The saved avatar comes back in place of the preview.
                ToastUtils.showShort(msg);
                User user = UserHelper.getUser();
                loadAvatar(user != null ? user.avatar : "");
            }

            @Override
            public void onSuccess(String avatar) {
                // The returned value replaces the cached avatar and is saved, so later
                // UserHelper.getUser calls see the new one.
                User user = UserHelper.getUser();
                if (user != null) {
                    user.avatar = avatar;
                    UserHelper.saveUser(user);
                }
                loadAvatar(avatar);
                EventBusUtil.sendEvent(13);
            }
        };
        User user = UserHelper.getUser();
        // The upload is addressed by the cached user's cusId; with no cached user no request is
        // made.
        if (user != null) {
            Api.uploadAvatar(observer, user.cusId, filePath);
        }
    }
}
