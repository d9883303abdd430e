/*
 * Shows an account logoff confirmation whose body text comes from an HTML string resource, and
 * sends the logoff request when the user confirms. The back arrow and the cancel button both just
 * close the screen, while confirm calls requestLogoff. On success the local user is cleared, event
 * code 12 is broadcast, the welcome screen opens and this screen closes. On failure the server
 * message is toasted and the user stays here to try again.
 */
package com.torvotix.greenjoy.pager.mine.setting;

import android.text.Html;
import android.view.View;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.base.GreenJoyActivity;
import com.torvotix.greenjoy.databinding.ActivityLogoffBinding;
import com.torvotix.greenjoy.http.Api;
import com.torvotix.greenjoy.http.BaseObserver;
import com.torvotix.greenjoy.pager.login.WelcomeActivity;
import com.torvotix.greenjoy.utils.mmkv.UserHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.briviro.baselib.util.IClickListener;
import com.briviro.baselib.util.eventbus.EventBusUtil;

public class LogoffActivity extends GreenJoyActivity<ActivityLogoffBinding> {

    @Override
    public void initClickListener() {
        // One listener serves all three views and dispatches on view id, so a view wired below
        // without a matching branch would do nothing when tapped.
        IClickListener listener = new IClickListener() {
            @Override
            public void onIClick(View v) {
                if (v.getId() == R.id.iv_left) {
                    finish();
                } else if (v.getId() == R.id.btn_cancel) {
                    finish();
                } else if (v.getId() == R.id.btn_confirm) {
                    requestLogoff();
                }
            }
        };
        mBinding.layoutTitle.ivLeft.setOnClickListener(listener);
        mBinding.btnCancel.setOnClickListener(listener);
        mBinding.btnConfirm.setOnClickListener(listener);
    }

    @Override
    public void initEventAndData() {
        fitStatusBar(mBinding.layoutTitle.getRoot());
        mBinding.layoutTitle.tvTitle.setText(R.string.account_logoff);
        // Html.fromHtml renders the markup in the resource as styled text instead of showing the
        // tags.
        mBinding.tvLogoff.setText(Html.fromHtml(getString(R.string.logoff_content)));
    }

    public final void requestLogoff() {
        Api.logoff(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The local user goes as on logout, so the next start shows the welcome screen.
                UserHelper.logout();
                // SettingActivity closes itself on code 12.
                EventBusUtil.sendEvent(12);
                startActivitySample(WelcomeActivity.class);
                finish();
            }

            @Override
            public void onFail(Throwable e, String message) {
                ToastUtils.showShort(message);
            }
        });
    }
}
