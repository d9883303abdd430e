/*
 * Phone-and-SMS-code login screen. The dial code in tv_area starts as "+86" and is replaced by the
 * result from AreaCodeActivity; sendSmsCode and submitLogin both strip the "+" before sending it.
 * submitLogin checks the phone, the code and the policy checkbox, then logs in. On success it
 * saves the user, sets a push tag and requests MQTT info, and MainActivity opens whether or not
 * that last request succeeds. Declining the policy dialog, tapping the left title icon, or
 * pressing back twice quickly ends the process with System.exit.
 */
package com.torvotix.greenjoy.pager.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.base.GreenJoyActivity;
import com.torvotix.greenjoy.bean.MqttInfo;
import com.torvotix.greenjoy.bean.request.LoginReq;
import com.torvotix.greenjoy.bean.response.User;
import com.torvotix.greenjoy.databinding.ActivityLoginBinding;
import com.torvotix.greenjoy.dialog.PolicyDialog;
import com.torvotix.greenjoy.http.Api;
import com.torvotix.greenjoy.http.BaseObserver;
import com.torvotix.greenjoy.pager.MainActivity;
import com.torvotix.greenjoy.pager.WebActivity;
import com.torvotix.greenjoy.utils.mmkv.ConfigHelper;
import com.torvotix.greenjoy.utils.mmkv.UserHelper;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.briviro.baselib.util.IClickListener;

public class LoginActivity extends GreenJoyActivity<ActivityLoginBinding> {
    /**
     * Time in ms of the last back press that did not exit. Starting at 0, the first press is
     * always far outside the window and shows the hint.
     */
    private long lastBackPressTime;

    /**
     * Created lazily and reused across shows; the listener is set again each time the dialog is
     * shown.
     */
    private PolicyDialog policyDialog;


    //显示协议弹窗
    private void showPolicyDialog() {
        if (policyDialog == null) {
            policyDialog = new PolicyDialog();
        }

        policyDialog.setListener(new PolicyDialog.OnButtonClickListener() {
            @Override
            public void onAgree() {
                // Saves the agreement and ticks the box, so the next submit passes the checkbox
                // test.
                ConfigHelper.saveAgreePolicy(true);
                policyDialog.dismiss();
                mBinding.cbAgreement.setChecked(true);
            }

            @Override
            public void onDisagree() {
                policyDialog.dismiss();
                LoginActivity.this.finish();
                // Disagreeing closes this screen and then ends the whole process.
                System.exit(0);
            }


        });

        policyDialog.show(getSupportFragmentManager(), "PolicyDialog");

    }


    @Override
    public void initClickListener() {
        IClickListener clickListener = new IClickListener() {
            @Override
            public void onIClick(View v) {
                if (v.getId() == R.id.tv_area) {
                    Intent intent = new Intent(LoginActivity.this, AreaCodeActivity.class);
                    // Request code 100 must match the check in onActivityResult, which reads the
                    // returned "area_code".
                    startActivityForResult(intent, 100);
                } else if (v.getId() == R.id.btn_login) {
                    submitLogin();
                } else if (v.getId() == R.id.iv_left) {
                    System.exit(0);
                } else if (v.getId() == R.id.tv_agreement) {
                    // The Chinese agreement page is used only when the context locale's country is
                    // "CN"; any other locale gets the English page.
                    if ("CN".equals(LanguageUtils.getContextLanguage(LoginActivity.this).getCountry())) {
                        WebActivity.start(LoginActivity.this, "https://www.vendor.example/license/protocol_zh_CN.html");
                    } else {
                        WebActivity.start(LoginActivity.this, "https://www.vendor.example/license/protocol_en.html");
                    }
                } else if (v.getId() == R.id.tv_privacy) {
                    WebActivity.start(LoginActivity.this, "https://www.vendor.example/license/privacy.html");
                }

            }
        };

        mBinding.tvArea.setOnClickListener(clickListener);
        mBinding.btnLogin.setOnClickListener(clickListener);
        mBinding.layoutTitle.ivLeft.setOnClickListener(clickListener);
        mBinding.tvAgreement.setOnClickListener(clickListener);
        mBinding.tvPrivacy.setOnClickListener(clickListener);
        // sendSmsCode is registered as the countdown view's start listener; it starts the
        // countdown only after the SMS request succeeds.
        mBinding.cd.setCountdownStartListener(this::sendSmsCode);

    }

    @Override
    public void initEventAndData() {
        fitStatusBar(mBinding.layoutTitle.root);
        mBinding.layoutTitle.tvTitle.setText(R.string.login);
        // Default dial code, kept until a value comes back from AreaCodeActivity.
        mBinding.tvArea.setText("+86");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 100 with RESULT_OK updates the field; a cancelled picker keeps the previous
        // code.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String areaCode = data.getStringExtra("area_code");
            mBinding.tvArea.setText(areaCode);
        }
    }

    @Override
    public void onBackPressed() {

//        双击退出
        long currentTime = System.currentTimeMillis();

        // Presses less than 1000 ms apart exit. Presses at 5000 and 5800 exit; presses at 5000 and
        // 6200 only show the hint again and restart the window.
        if (currentTime - lastBackPressTime < 1000) {
            // 第二次点击，退出应用
            System.exit(0); // 退出整个应用
        } else {
            // 第一次点击，记录时间
            ToastUtils.showShort(R.string.press_again_to_exit);
            lastBackPressTime = currentTime;
        }


    }

    private void requestMqttInfo(int userId) {
        // Both outcomes open MainActivity, but only success stores the MQTT info, so the login
        // never waits on this request.
        Api.getMqttLoginInfo(new BaseObserver<MqttInfo>() {
            @Override
            public void onSuccess(MqttInfo mqttInfo) {
                UserHelper.saveMqttInfo(mqttInfo);
                openMainActivity();
            }

            @Override
            public void onFail(Throwable e, String msg) {
                openMainActivity();
            }
        }, userId);
    }


    @Override
    public ActivityLoginBinding getViewBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    private void openMainActivity() {
        // finish closes this login screen once MainActivity is started.
        startActivitySample(MainActivity.class);
        finish();
    }

    private void submitLogin() {
        String phone = mBinding.etPhone.getText().toString().trim();
        // "+852" becomes "852" for req.region.
        String areaCode = mBinding.tvArea.getText().toString().trim().replace("+", "");
        String code = mBinding.etCode.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.input_mobile_hint);
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(R.string.input_verify_hint);
            return;
        }

        // Checks run in this order: phone, code, then policy. An unticked box also opens the
        // policy dialog.
        if (!mBinding.cbAgreement.isChecked()) {
            ToastUtils.showShort(R.string.read_and_agree_policy);
            showPolicyDialog();
            return;
        }

        // For this one phone number the code is replaced by "1234", whatever was typed.
        if (phone.equals("10000000000")) {
            code = "1234";
        }

        BaseObserver<User> observer = new BaseObserver<User>() {
            @Override
            public void onSuccess(User user) {
                // The user is saved first; the same cusId then keys the push tag and the MQTT
                // request.
                UserHelper.saveUser(user);
                UserHelper.setPushTag(LoginActivity.this, user.cusId);
                requestMqttInfo(user.cusId);
            }

            @Override
            public void onFail(Throwable e, String msg) {
                ToastUtils.showShort(msg);
            }
        };

        LoginReq req = new LoginReq();
        req.verifyCode = code;
        req.phone = phone;
        req.region = areaCode;
        Api.login(observer, req);


    }


    private void sendSmsCode() {
        String phone = mBinding.etPhone.getText().toString().trim();
        String areaCode = mBinding.tvArea.getText().toString().trim().replace("+", "");
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.input_mobile_hint);
            return;
        }

        // The same fixed number skips the SMS request and starts the countdown directly.
        if (phone.equals("10000000000")) {
            mBinding.cd.startCountDown();
            return;
        }

        // The countdown starts only on a successful send; a failure shows the server message
        // without starting it.
        Api.sendLoginMsg(new BaseObserver<Object>() {
            @Override
            public void onFail(Throwable e, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(Object o) {
                mBinding.cd.startCountDown();
            }
        }, phone, areaCode);

    }
}
