/*
 * Runs the profile tab: it shows the user's name, avatar and app version, sends taps to the about,
 * help, language, feedback, settings and user-info screens, opens an external shop link, and
 * checks for app updates. User info is requested through lazyLoad and again when event 14 arrives
 * on the event bus, while event 13 only reloads the avatar from the stored user. requestUserInfo
 * writes the returned avatar and nickname back into the stored user, which is what event 13 later
 * reads. When an update check returns data, a reused ConfirmDialog appears, and its confirm button
 * starts DownloadService with the download link.
 */
package com.torvotix.greenjoy.pager.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.base.LazyFragment;
import com.torvotix.greenjoy.bean.response.CheckUpdateResp;
import com.torvotix.greenjoy.bean.response.User;
import com.torvotix.greenjoy.bean.response.UserInfo;
import com.torvotix.greenjoy.databinding.FragmentMineBinding;
import com.torvotix.greenjoy.dialog.ConfirmDialog;
import com.torvotix.greenjoy.http.Api;
import com.torvotix.greenjoy.http.BaseObserver;
import com.torvotix.greenjoy.http.glide.ImageLoader;
import com.torvotix.greenjoy.pager.mine.faq.FaqActivity;
import com.torvotix.greenjoy.pager.mine.feedback.FeedbackActivity;
import com.torvotix.greenjoy.pager.mine.setting.SettingActivity;
import com.torvotix.greenjoy.service.DownloadService;
import com.torvotix.greenjoy.utils.FormatUtils;
import com.torvotix.greenjoy.utils.mmkv.UserHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.briviro.baselib.util.IClickListener;
import com.briviro.baselib.util.eventbus.Event;

public class MineFragment extends LazyFragment<FragmentMineBinding> {

    /**
     * Created on first use and then reused; each showUpdateDialog call replaces its content and
     * confirm listener.
     */
    public ConfirmDialog updateDialog;


    @Override
    public FragmentMineBinding getViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentMineBinding.inflate(inflater);
    }

    @Override
    public void lazyLoad() {
        requestUserInfo();
    }

    @Override
    public void initClickListener() {
        IClickListener listener = new IClickListener() {
            @Override
            public void onIClick(View view) {
                if (view.getId() == R.id.cl_about) {//关于我们
                    startActivitySample(AboutUsActivity.class);
                } else if (view.getId() == R.id.cl_help) {//常见问题
                    startActivitySample(FaqActivity.class);
                } else if (view.getId() == R.id.cl_lang) {//语言切换
                    startActivitySample(SwitchLangActivity.class);
                } else if (view.getId() == R.id.cl_feedback) {
                    startActivitySample(FeedbackActivity.class);
                } else if (view.getId() == R.id.cl_mall) {
                    // Hands a fixed URI to whichever app handles its scheme through ACTION_VIEW.
                    Uri uri = Uri.parse("taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=YOUR_SHOP_ID");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (view.getId() == R.id.cl_update) {
                    checkUpdate();
                } else if (view.getId() == R.id.iv_avatar ||
                        view.getId() == R.id.tv_name || view.getId() == R.id.iv_info_enter) {
                    startActivitySample(UserInfoActivity.class);
                } else if (view.getId() == R.id.iv_setting) {
                    startActivitySample(SettingActivity.class);
                }
            }
        };
        // Every clickable view shares the one listener, so a new entry needs both a registration
        // here and a branch in onIClick.
        mBinding.clAbout.setOnClickListener(listener);
        mBinding.clHelp.setOnClickListener(listener);
        mBinding.clLang.setOnClickListener(listener);
        mBinding.clMall.setOnClickListener(listener);
        mBinding.clUpdate.setOnClickListener(listener);
        mBinding.ivAvatar.setOnClickListener(listener);
        mBinding.clFeedback.setOnClickListener(listener);
        mBinding.ivSetting.setOnClickListener(listener);
        mBinding.tvName.setOnClickListener(listener);
        mBinding.ivInfoEnter.setOnClickListener(listener);
    }

    @Override
    public void initEventAndData() {
        fitStatusBar(mBinding.clMine);
        // The same version string is sent by checkUpdate, so the two must be changed together.
        mBinding.tvVersion.setText(String.format("v%s", "1.1.7"));
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onEventBusCome(Event event) {
        // Code 13 reloads only the avatar from the stored user without a request, while code 14
        // fetches the full user info again.
        if (event.getCode() == 13) {
            User user = UserHelper.getUser();
            if (user != null) {
                loadAvatar(user.avatar);
            }
        } else if (event.getCode() == 14) {
            requestUserInfo();
        }
    }

    public final void loadAvatar(String url) {
        // Draws the image at url into the avatar view as a circle with a white border, using a
        // fixed placeholder resource.
        ImageLoader.showImageViewToCircleBorder(mContext, url,
                mBinding.ivAvatar, 2131623955, 1, com.briviro.baselib.R.color.white);

    }

    /**
     * 检查更新
     */
    public final void checkUpdate() {
        Api.checkUpdate(new BaseObserver<CheckUpdateResp>() {
            @Override
            public void onSuccess(CheckUpdateResp data) {
                // A null response shows a fixed toast instead of the dialog.
                if (data != null) {
                    showUpdateDialog(data);
                } else {
                    ToastUtils.showShort(2131820785);
                }
            }

            @Override
            public void onFail(Throwable e, String msg) {
                // Shows the failure message passed to the observer.
                ToastUtils.showShort(msg);
            }
        }, "1.1.7");
    }

    public final void showUpdateDialog(CheckUpdateResp updateResp) {
        if (updateDialog == null) {
            updateDialog = new ConfirmDialog();
        }
        // The content has three lines: two fixed strings, then the featureInfo of this response.
        updateDialog.setContent(getString(2131820587) + "\n" + getString(2131820961) + "\n" + updateResp.featureInfo);
        // The lambda captures this response, so confirming always downloads the link from the
        // latest check.
        updateDialog.setConfirmListener(() -> startDownload(updateResp));
        updateDialog.show(requireFragmentManager(), "UpdateDialog");
    }

    private void startDownload(CheckUpdateResp item) {
        Intent intent = new Intent(getContext(), DownloadService.class);
        intent.putExtra("url", item.downLink);
        mActivity.startService(intent);
        // The dialog closes only after the download service has been started.
        updateDialog.dismiss();
    }

    public void requestUserInfo() {
        User currentUser = UserHelper.getUser();
        // Without a stored user no request is made, and the name and avatar stay as they were.
        if (currentUser == null) {
            return;
        }
        // cusId is sent as a string built by concatenation.
        Api.getUserInfo(new BaseObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                // TextUtils.isEmpty is true for null or "", and in both cases the name falls back
                // to whatever FormatUtils.hidePhoneNumber returns for the phone.
                String name = !TextUtils.isEmpty(data.nickname) ? data.nickname : FormatUtils.hidePhoneNumber(data.phone);
                mBinding.tvName.setText(name);
                currentUser.avatar = data.avatar;
                currentUser.nickname = data.nickname;
                // Saving the updated user lets later readers, including the event 13 handler, see
                // the new avatar and nickname.
                UserHelper.saveUser(currentUser);
                loadAvatar(data.avatar);
            }

            @Override
            public void onFail(Throwable e, String msg) {

            }
        }, currentUser.cusId + "");
    }
}
