/*
 * Shows a splash screen that first makes entry depend on the privacy policy, then, after a
 * three-second delay, routes to the welcome flow or the main screen. Agreement is stored through
 * ConfigHelper, so the dialog appears only until the user accepts once, and declining closes the
 * activity. When a user is stored, push tagging is attempted and any "args" bundle from the launch
 * intent is passed on to MainActivity.
 */
package com.torvotix.greenjoy.pager;

import android.content.Intent;
import android.os.Bundle;

import com.torvotix.greenjoy.base.GreenJoyActivity;
import com.torvotix.greenjoy.bean.response.User;
import com.torvotix.greenjoy.databinding.ActivitySplashBinding;
import com.torvotix.greenjoy.dialog.PolicyDialog;
import com.torvotix.greenjoy.pager.login.WelcomeActivity;
import com.torvotix.greenjoy.utils.mmkv.ConfigHelper;
import com.torvotix.greenjoy.utils.mmkv.UserHelper;
import com.briviro.baselib.util.rx.RxUtils;

import io.reactivex.rxjava3.disposables.Disposable;

public class SplashActivity extends GreenJoyActivity<ActivitySplashBinding> {
    @Override
    public void initEventAndData(){
        if (ConfigHelper.isAgreePolicy()) {
            startTimer();
        } else {
            final PolicyDialog policyDialog = new PolicyDialog();
            policyDialog.setListener(new PolicyDialog.OnButtonClickListener() {
                @Override
                public void onAgree() {
                    // Saving the agreement before starting the timer means the next launch skips
                    // the dialog.
                    ConfigHelper.saveAgreePolicy(true);
                    policyDialog.dismiss();
                    startTimer();
                }

                @Override
                public void onDisagree() {
                    // 退出App
                    policyDialog.dismiss();
                    SplashActivity.this.finish();
                }
            });
            policyDialog.show(getSupportFragmentManager(), "PolicyDialog");
        }
    }

    public final void startTimer() {
        // Calls navigateNext once after 3000 ms; the disposable is handed to addSubscribe from the
        // base class.
        final Disposable timerDis = RxUtils.timer(3000L).subscribe(aLong -> navigateNext());
        addSubscribe(timerDis);
    }

    public final void navigateNext() {
        final User user = UserHelper.getUser();

        if (user == null) {
            startActivitySample(WelcomeActivity.class);
            // Finishing after each start keeps the splash out of the back stack, so pressing back
            // on the next screen does not return here.
            finish();
        } else {
            // 尝试关联推送
            UserHelper.setPushTag(SplashActivity.this, user.cusId);

            // 转发 jpush 启动的 extra
            final Intent intent = getIntent();
            final Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
            // The bundle is passed on unchanged under the same key, so MainActivity can read the
            // push data and the alarm flag.
            final Bundle bundle = intent.getBundleExtra("args");
            if (bundle != null) {
                mainIntent.putExtra("args", bundle);
            }

            startActivity(mainIntent);
            finish();
        }
    }
}
