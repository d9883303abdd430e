/*
 * Settings screen with links to the user agreement and privacy policy web pages, an entry to
 * account logoff, and a logout button. The agreement page is chosen by the country of the context
 * language, while the privacy page is the same for every locale. Logout is sent only when a local
 * user exists; on success the local user is cleared, the welcome screen opens, this screen closes
 * and event code 11 is broadcast. The screen also listens on the event bus, so a logoff finished
 * in LogoffActivity closes it too.
 */
package com.torvotix.greenjoy.pager.mine.setting;

import android.view.View;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.base.GreenJoyActivity;
import com.torvotix.greenjoy.bean.response.User;
import com.torvotix.greenjoy.databinding.ActivitySettingBinding;
import com.torvotix.greenjoy.http.Api;
import com.torvotix.greenjoy.http.BaseObserver;
import com.torvotix.greenjoy.pager.WebActivity;
import com.torvotix.greenjoy.pager.login.WelcomeActivity;
import com.torvotix.greenjoy.utils.mmkv.UserHelper;
import com.blankj.utilcode.util.LanguageUtils;
import com.briviro.baselib.util.IClickListener;
import com.briviro.baselib.util.eventbus.Event;
import com.briviro.baselib.util.eventbus.EventBusUtil;

public class SettingActivity extends GreenJoyActivity<ActivitySettingBinding> {

    @Override
    public void initClickListener() {
        IClickListener listener = new IClickListener() {
            @Override
            public void onIClick(View v) {
                if (v.getId() == R.id.cl1) {
                    // Example: a zh_CN locale gives country CN and the Chinese page, while zh_TW
                    // or en_US give the English page.
                    if ("CN".equals(LanguageUtils.getContextLanguage(SettingActivity.this).getCountry())) {
                        WebActivity.start(SettingActivity.this,
                                "https://www.vendor.example/license/protocol_zh_CN.html");
                    } else {
                        WebActivity.start(SettingActivity.this,
                                "https://www.vendor.example/license/protocol_en.html");
                    }
                } else if (v.getId() == R.id.cl2) {
                    WebActivity.start(SettingActivity.this,
                            "https://www.vendor.example/license/privacy.html");
                } else if (v.getId() == R.id.cl3) {
                    startActivitySample(LogoffActivity.class);
                } else if (v.getId() == R.id.iv_left) {
                    finish();
                } else if (v.getId() == R.id.btn_logout) {
                    requestLogout();
                }
            }
        };
        mBinding.cl1.setOnClickListener(listener);
        mBinding.cl2.setOnClickListener(listener);
        mBinding.cl3.setOnClickListener(listener);
        mBinding.layoutTitle.ivLeft.setOnClickListener(listener);
        mBinding.btnLogout.setOnClickListener(listener);
    }

    @Override
    public void initEventAndData() {
        fitStatusBar(mBinding.layoutTitle.getRoot());
        mBinding.layoutTitle.tvTitle.setText(R.string.setting);
    }

    public void requestLogout() {
        User user = UserHelper.getUser();
        // With no stored user nothing is sent, so the logout button does nothing.
        if (user == null) {
            return;
        }
        Api.logout(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                UserHelper.logout();
                startActivitySample(WelcomeActivity.class);
                finish();
                // finish only marks the activity for closing, so the broadcast after it still runs
                // in this callback.
                EventBusUtil.sendEvent(11);
            }

            // A failed logout keeps the local user and shows no message.
            @Override
            public void onFail(Throwable e, String message) {

            }
        });
    }

    @Override
    public boolean isRegisterEventBus() {
        // Opts in to event bus delivery, which onEventBusCome below needs in order to see code 12.
        return true;
    }

    @Override
    public void onEventBusCome(Event event) {
        // account was deleted in LogoffActivity
        if (event.getCode() == 12) {
            finish();
        }
    }
}
