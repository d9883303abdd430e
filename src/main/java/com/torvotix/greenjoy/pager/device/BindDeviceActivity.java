/*
 * Runs a three-step flow that sends Wi-Fi credentials to a device, swapping inflated layouts
 * inside flContainer as transition Scenes. Once location and Wi-Fi-state permissions are granted,
 * a worker thread checks Wi-Fi. If Wi-Fi is down it shows the no-Wi-Fi scene; otherwise it turns
 * Bluetooth on when off and posts step 1 to the main thread. Step 1's checkbox enables Next, step
 * 2 reads the SSID and BSSID off the main thread and collects a password, and step 3 starts a
 * ConfigClient together with a 100-tick timeout countdown. The client reports back through
 * onProgress, onResult and onError, which drive step 3's status rows and finish button; finishing
 * after a success posts the result id as event 3.
 */
package com.torvotix.greenjoy.pager.device;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.transition.Scene;
import androidx.transition.TransitionManager;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.base.GreenJoyActivity;
import com.torvotix.greenjoy.config.ConfigClient;
import com.torvotix.greenjoy.config.ConfigResultListener;
import com.torvotix.greenjoy.config.bean.ConfigResult;
import com.torvotix.greenjoy.databinding.ActivityBindDeviceBinding;
import com.torvotix.greenjoy.databinding.LayoutBind1Binding;
import com.torvotix.greenjoy.databinding.LayoutBind2Binding;
import com.torvotix.greenjoy.databinding.LayoutBind3Binding;
import com.torvotix.greenjoy.databinding.LayoutBindNoWifiBinding;
import com.torvotix.greenjoy.databinding.LayoutBindWrongWifiBinding;
import com.torvotix.greenjoy.utils.BleUtils;
import com.torvotix.greenjoy.utils.NetUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.briviro.baselib.base.BaseActivity;
import com.briviro.baselib.util.IClickListener;
import com.briviro.baselib.util.eventbus.Event;
import com.briviro.baselib.util.eventbus.EventBusUtil;
import com.briviro.baselib.util.rx.RxUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import pl.droidsonroids.gif.GifDrawable;

public class BindDeviceActivity extends GreenJoyActivity<ActivityBindDeviceBinding> implements BaseActivity.OnPermissionCallback, ConfigResultListener {
    private LayoutBind1Binding step1Binding;     // 步骤1的View Binding
    private LayoutBind2Binding step2Binding;     // 步骤2
    private LayoutBind3Binding step3Binding;     // 步骤3
    private LayoutBindNoWifiBinding noWifiBinding;
    private LayoutBindWrongWifiBinding wrongWifiBinding;
    private Scene sceneStep1;                    // Scene 1
    private Scene sceneStep2;                    // Scene 2
    private Scene sceneStep3;                    // Scene 3
    private Scene noWifiScene;
    /**
     * Filled from the step 2 field, trimmed, when Next is tapped, so it holds whatever the user
     * left there rather than the SSID read in loadWifiInfo.
     */
    private String wifiName;                  // 用户选中的WIFI SSID
    /**
     * Written on a worker thread by loadWifiInfo and read by startConfig; it stays null until
     * loadWifiInfo has run.
     */
    private String bssid;               // WIFI 的 BSSID
    private GifDrawable loadingGif;               // 加载中的GIF
    /**
     * 1 means binding a new device and any other value means changing the device's Wi-Fi
     * (MyProductFragment passes 2); it picks the title strings and is handed to ConfigClient.
     */
    private int bindType;
    private String wifiPassword;          // WIFI 的密码
    private ConfigClient configClient;        // 配网客户端数据
    /**
     * Kept so that onResult and releaseResources can stop the timeout once the setup run ends.
     */
    private Disposable countdownDisposable;
    /**
     * Null until onResult stores the result message; the finish button posts event 3 only when it
     * is set.
     */
    private String resultId;

    @Override
    public void initEventAndData() {
        fitStatusBar(mBinding.layoutTitle.getRoot());

        // Defaults to 1 when the extra is absent, so a launch without it behaves as new-device
        // binding.
        bindType = getIntent().getIntExtra("param_bind_type", 1);
        if (bindType == 1) {
            mBinding.layoutTitle.tvTitle.setText(R.string.bind_device);
        } else {
            mBinding.layoutTitle.tvTitle.setText(R.string.change_device_wifi);
        }
        // Scenes and bindings must exist before the permission check, because its success path
        // calls transitionTo and showStepOne, which use them.
        initScenes();       //    初始化各步骤的场景
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE};
        // The flow continues only from onSuccess. onError() does nothing, so if permissions are
        // refused no scene is ever placed in flContainer.
        initCheckPermissions(permissions, this);           // 检查权限
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    public void onSuccess() {
        checkNetworkInBackground();
    }

    @Override
    public void onError() {
        //无操作
    }

    /**
     * 在子线程中检查网络
     */
    private void checkNetworkInBackground() {
        // The connectivity check runs off the main thread, and both of its branches post their UI
        // work back to the main thread.
        RxUtils.doOnThread(this::checkNetworkAndStart);
    }

    /**
     * 检查网络是否连接并开始配网
     */
    private void checkNetworkAndStart() {
        // All three checks must pass. For example, a phone on mobile data only fails
        // isWifiConnected and gets the no-Wi-Fi scene.
        if (NetworkUtils.isConnected() && NetworkUtils.isWifiConnected() && NetworkUtils.getWifiEnabled()) {
            if (!BleUtils.isBleEnable()) {
                // Called from the worker thread; the flow moves on to step 1 without waiting for
                // Bluetooth to come up.
                BleUtils.openBluetooth();        //打开蓝牙
            }
            // Posted to the main thread because this method runs on the worker thread started in
            // checkNetworkInBackground.
            runStepOneOnMain();
        } else {
            transitionTo(noWifiScene);
        }
    }

    /**
     * 显示步骤1的动画
     */
    private void showStepOne() {
        // The step number is appended directly to the title string with no separator, giving the
        // title string followed by "1/3".
        mBinding.layoutTitle.tvTitle.setText(String.format("%s1/3", getString(bindType == 1 ? R.string.bind_device : R.string.change_device_wifi)));
        TransitionManager.go(sceneStep1);
        // The cast requires ivLight's drawable to be an AnimationDrawable; it is started after
        // TransitionManager.go has placed step 1's view in the container.
        AnimationDrawable lightAnim = (AnimationDrawable) step1Binding.ivLight.getDrawable();
        lightAnim.start();
    }

    /**
     * 显示步骤2的动画
     */
    private void showStepTwo() {
        mBinding.layoutTitle.tvTitle.setText(String.format("%s2/3", getString(bindType == 1 ? R.string.bind_device : R.string.change_device_wifi)));
        TransitionManager.go(sceneStep2);        //转到第2个页面
        // The SSID lookup runs off the main thread, and the field is filled in later on the main
        // thread, so etWifi can briefly be empty after step 2 appears.
        RxUtils.doOnThread(this::loadWifiInfo);
    }

    /**
     * 倒计时tick
     *
     * @param aLong tick数
     */
    private void onCountdownTick(Long aLong) throws Throwable {
        // Tick 99 is treated as the timeout, so it must stay within the values emitted by
        // countDown(0, 1, 100) in showStepThree or the timeout never fires. The timeout takes the
        // same onError(int, String) path as a ConfigClient failure, with code 500.
        if (aLong.longValue() == 99L) {
            // Reuses the failure callback, so a timeout shows the same red message and back button
            // as a ConfigClient error.
            onError(500, "配网超时");
        }
    }

    /**
     * 设置下一步按钮启用
     */
    private void setNextEnabled(CompoundButton buttonView, boolean isChecked) {
        // 根据CheckBox状态设置下一步按钮启用状态
        step1Binding.btnNext.setEnabled(isChecked);
    }

    /**
     * 切换密码显示状态
     */
    private void togglePasswordVisibility(CompoundButton buttonView, boolean isChecked) {
        // 切换密码可见性
        if (isChecked) {
            // Both states pair the text class with a password variation: visible here, masked
            // below.
            step2Binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else
            step2Binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * 设置WIFI的名称
     */
    private void setWifiNameText(String wifiSSID) {
        // 在主线程更新 UI，设置 etWifi 的文本为 wifiSSID
        step2Binding.etWifi.setText(wifiSSID);
    }

    /**
     * 从子线程中获取WIFI的名称
     */
    private void loadWifiInfo() {
        String wifiSSID = NetworkUtils.getSSID();
        // Stored for startConfig rather than shown; only the SSID goes back to the UI.
        bssid = NetUtils.getWifiBSSID();
        // 在主线程更新 UI，设置 etWifi 的文本为 wifiSSID
        RxUtils.doOnMain(() -> setWifiNameText(wifiSSID));
    }

    /**
     * 在主线程切换到指定场景
     */
    private void transitionTo(Scene scene) {
        // Callers such as checkNetworkAndStart run on a worker thread, and Scene changes must
        // happen on the main thread.
        RxUtils.doOnMain(() -> TransitionManager.go(scene));         // 手动运行新的场景，触发转场动画
    }

    /**
     * 显示步骤3，开始配网
     */
    private void showStepThree() {
        // 使用 TransitionManager 过渡到步骤3的布局
        TransitionManager.go(sceneStep3);
        // 更新标题文本，显示当前是步骤3
        mBinding.layoutTitle.tvTitle.setText(String.format("%s3/3", getString(bindType == 1 ? R.string.bind_device : R.string.change_device_wifi)));
        // 初始化并启动加载中的GIF动画
        if (loadingGif == null) {
            // Taken from step 3's view on the first entry only and reused afterwards; onResult and
            // releaseResources stop it.
            loadingGif = (GifDrawable) step3Binding.gif.getDrawable();
        }
        // Started again on each entry to step 3. The countdown that follows is stored in
        // countdownDisposable and also passed to addSubscribe.
        loadingGif.start();

        //配网倒计时
        addSubscribe(countdownDisposable = RxUtils.countDown(0, 1, 100).subscribe(tick -> onCountdownTick(tick)));
        // 隐藏结束按钮
        step3Binding.btnFinish.setVisibility(View.INVISIBLE);
        // 开始配网
        startConfig();
    }

    private void initScenes() {
        // 加载各步骤的布局文件，父容器为 flContainer
        View noWifiView = LayoutInflater.from(this).inflate(R.layout.layout_bind_no_wifi, mBinding.flContainer, false);
        // Inflated against flContainer for its layout params but not attached (false); a Scene
        // attaches its view when TransitionManager.go enters it.
        View wrongWifiView = LayoutInflater.from(this).inflate(R.layout.layout_bind_wrong_wifi, mBinding.flContainer, false);
        View step1View = LayoutInflater.from(this).inflate(R.layout.layout_bind_1, mBinding.flContainer, false);
        View step2View = LayoutInflater.from(this).inflate(R.layout.layout_bind_2, mBinding.flContainer, false);
        View step3View = LayoutInflater.from(this).inflate(R.layout.layout_bind_3, mBinding.flContainer, false);

        //使用绑定器实例化
        wrongWifiBinding = LayoutBindWrongWifiBinding.bind(wrongWifiView);
        // Bindings are made from the detached views, so their widgets stay valid across scene
        // changes and can be wired before any scene is shown.
        noWifiBinding = LayoutBindNoWifiBinding.bind(noWifiView);
        step1Binding = LayoutBind1Binding.bind(step1View);
        step2Binding = LayoutBind2Binding.bind(step2View);
        step3Binding = LayoutBind3Binding.bind(step3View);
        // 定义场景，将布局文件与 flContainer 关联
        noWifiScene = new Scene(mBinding.flContainer, noWifiView);
        // Every Scene shares flContainer as its root, so entering one replaces whichever step view
        // is currently shown there.
        sceneStep1 = new Scene(mBinding.flContainer, step1View);
        sceneStep2 = new Scene(mBinding.flContainer, step2View);
        sceneStep3 = new Scene(mBinding.flContainer, step3View);
    }

    /**
     * 释放资源
     */
    private void releaseResources() {
        // Runs from onDestroy and from onError(int, String), so it may run twice for one setup run.
        if (configClient != null) {
            configClient.release();
        }
        // The isDisposed check skips a countdown that onResult has already stopped.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        if (loadingGif != null) {
            // Stops the GIF on teardown and on failure, as onResult does on success.
            loadingGif.stop();
        }
    }

    /**
     * 开始配网
     */
    private void startConfig() {
        // Each call builds a new client from bindType.
        configClient = new ConfigClient(this, bindType);
        // Configured before the listener is set and the client started: bssid comes from
        // loadWifiInfo, and wifiName and wifiPassword come from step 2's fields.
        configClient.configure(bssid, wifiName, wifiPassword);
        // Set before start so that every callback the run produces reaches onResult, onProgress or
        // onError here.
        configClient.setResultListener(this);
        configClient.start();
    }

    /**
     * 配网成功的回调方法
     *
     * @param result 配网结果对象
     */
    @Override
    public void onResult(ConfigResult result) {
        // 记录日志，显示配网或换网成功
        LogUtils.i("配网/换网成功");
        // 更新步骤3的状态文本为“配网成功”
        step3Binding.tv1.setText(R.string.config_success);
        // 保存配置结果的标识
        resultId = result.message;
        // 显示结束按钮
        step3Binding.btnFinish.setVisibility(View.VISIBLE);

        // Stopping the countdown here keeps tick 99 from later replacing the success text with the
        // timeout error.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            // 释放倒计时资源
            countdownDisposable.dispose();
        }
        // 停止加载中的GIF动画
        if (loadingGif != null) {
            loadingGif.stop();
        }
    }

    /**
     * 更新配网进度的回调方法。
     *
     * @param stage  配网步骤序号（1-5）。
     * @param step   步骤状态：1进行中，2成功，3失败。
     * @param status 未使用。
     */
    @Override
    public void onProgress(int stage, int step, int status) {
        // 根据不同的状态码更新相应的UI元素
        switch (stage) {
            // stage picks one of five status rows and step sets its state. 1 shows the row and
            // starts a spinning loading icon; 2 and 3 stop the spin and show success or failure.
            // Other values are ignored. A row becomes visible only on step 1, so a 2 or 3 without
            // a prior 1 updates a hidden row.
            case 1:
                switch (step) {
                    case 1:
                        //将我的组件布局设为可见
                        step3Binding.llStatus1.getRoot().setVisibility(View.VISIBLE);
                        step3Binding.llStatus1.ivStatus.setImageResource(R.mipmap.loading);
                        // Each row gets a fresh rotate animation, which steps 2 and 3 clear so the
                        // icon stops spinning before its image is swapped.
                        step3Binding.llStatus1.ivStatus.startAnimation(createRotateAnimation());
                        step3Binding.llStatus1.tvMessage.setText(R.string.dm8);
                        break;
                    case 2:
                        step3Binding.llStatus1.ivStatus.clearAnimation();
                        step3Binding.llStatus1.ivStatus.setImageResource(R.mipmap.success);
                        step3Binding.llStatus1.tvMessage.setText(R.string.dm7);
                        break;
                    case 3:
                        step3Binding.llStatus1.ivStatus.clearAnimation();
                        step3Binding.llStatus1.ivStatus.setImageResource(R.mipmap.fail);
                        step3Binding.llStatus1.tvMessage.setText(R.string.dm6);
                        break;

                }
                break;
            case 2:
                switch (step) {
                    case 1:
                        step3Binding.llStatus2.getRoot().setVisibility(View.VISIBLE);
                        step3Binding.llStatus2.ivStatus.setImageResource(R.mipmap.loading);
                        step3Binding.llStatus2.ivStatus.startAnimation(createRotateAnimation());
                        step3Binding.llStatus2.tvMessage.setText(R.string.dm12);
                        break;
                    case 2:
                        step3Binding.llStatus2.ivStatus.clearAnimation();
                        step3Binding.llStatus2.ivStatus.setImageResource(R.mipmap.success);
                        step3Binding.llStatus2.tvMessage.setText(R.string.dm11);
                        break;
                    case 3:
                        step3Binding.llStatus2.ivStatus.clearAnimation();
                        step3Binding.llStatus2.ivStatus.setImageResource(R.mipmap.fail);
                        step3Binding.llStatus2.tvMessage.setText(R.string.dm10);
                        break;
                }
                break;
            case 3:
                switch (step) {
                    case 1:
                        step3Binding.llStatus3.getRoot().setVisibility(View.VISIBLE);
                        step3Binding.llStatus3.ivStatus.setImageResource(R.mipmap.loading);
                        step3Binding.llStatus3.ivStatus.startAnimation(createRotateAnimation());
                        step3Binding.llStatus3.tvMessage.setText(R.string.dm14);
                        break;
                    case 2:
                        step3Binding.llStatus3.ivStatus.clearAnimation();
                        step3Binding.llStatus3.ivStatus.setImageResource(R.mipmap.success);
                        step3Binding.llStatus3.tvMessage.setText(R.string.dm13);
                        break;
                    case 3:
                        step3Binding.llStatus3.ivStatus.clearAnimation();
                        step3Binding.llStatus3.ivStatus.setImageResource(R.mipmap.fail);
                        step3Binding.llStatus3.tvMessage.setText(R.string.dm9);
                        break;
                }
                break;
            case 4:
                switch (step) {
                    case 1:
                        step3Binding.llStatus4.getRoot().setVisibility(View.VISIBLE);
                        step3Binding.llStatus4.ivStatus.setImageResource(R.mipmap.loading);
                        step3Binding.llStatus4.ivStatus.startAnimation(createRotateAnimation());
                        step3Binding.llStatus4.tvMessage.setText(R.string.dm17);
                        break;
                    case 2:
                        step3Binding.llStatus4.ivStatus.clearAnimation();
                        step3Binding.llStatus4.ivStatus.setImageResource(R.mipmap.success);
                        step3Binding.llStatus4.tvMessage.setText(R.string.dm16);
                        break;
                    case 3:
                        step3Binding.llStatus4.ivStatus.clearAnimation();
                        step3Binding.llStatus4.ivStatus.setImageResource(R.mipmap.fail);
                        step3Binding.llStatus4.tvMessage.setText(R.string.dm15);
                        break;
                }
                break;
            case 5:
                switch (step) {
                    case 1:
                        step3Binding.llStatus5.getRoot().setVisibility(View.VISIBLE);
                        step3Binding.llStatus5.ivStatus.setImageResource(R.mipmap.loading);
                        step3Binding.llStatus5.ivStatus.startAnimation(createRotateAnimation());
                        step3Binding.llStatus5.tvMessage.setText(R.string.dm20);
                        break;
                    case 2:
                        step3Binding.llStatus5.ivStatus.clearAnimation();
                        step3Binding.llStatus5.ivStatus.setImageResource(R.mipmap.success);
                        step3Binding.llStatus5.tvMessage.setText(R.string.dm19);
                        break;
                    case 3:
                        step3Binding.llStatus5.ivStatus.clearAnimation();
                        step3Binding.llStatus5.ivStatus.setImageResource(R.mipmap.fail);
                        step3Binding.llStatus5.tvMessage.setText(R.string.dm18);
                        break;
                }
                break;
        }
    }

    /**
     * 配网失败的回调方法
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        // 释放资源
        releaseResources();
        // 显示错误信息
        step3Binding.tv1.setText(errorMsg);
        // 设置错误信息文本颜色为红色
        step3Binding.tv1.setTextColor(ContextCompat.getColor(this, com.briviro.baselib.R.color.red));
        // 显示结束按钮
        step3Binding.btnFinish.setVisibility(View.VISIBLE);
        // 设置结束按钮文本为“返回上一页”
        step3Binding.btnFinish.setText(R.string.back_pre_pager);
    }

    @Override
    public void initClickListener() {
        // 创建一个 IClickListener 接口的匿名实现类实例，并将其赋值给 listener
        IClickListener listener = new IClickListener() {
            @Override
            public void onIClick(View v) {
                // 处理返回按钮点击事件
                if (v.getId() == R.id.iv_left) {
                    // The back arrow closes the screen at any step without posting an event.
                    finish();
                }
                // 处理下一步按钮点击事件
                else if (v.getId() == R.id.btn_next) {
                    // 切换场景到步骤2
                    runStepTwoOnMain();
                }
                // 处理下一步2按钮 - 开始绑定，点击事件
                else if (v.getId() == R.id.btn_next2) {
                    // 获取并存储输入的Wi-Fi名称和密码
                    wifiName = step2Binding.etWifi.getText().toString().trim();
                    // Trimming strips leading and trailing spaces from the password before it is
                    // sent.
                    wifiPassword = step2Binding.etPwd.getText().toString().trim();

                    // Only the Wi-Fi name is required; an empty password still moves on to step 3.
                    if (!TextUtils.isEmpty(wifiName)) {
                        showStepThree();
                    } else {
                        // 显示提示信息
                        ToastUtils.showShort(R.string.pls_input_pwd);
                    }
                } else if (v.getId() == R.id.btn_connect_wifi || v.getId() == R.id.btn_connect_wifi2) {
                    //跳转系统的wifi页面
                    Intent intent = new Intent();
                    // Opens the system Wi-Fi picker by its action string; it is used by both the
                    // no-Wi-Fi button and the wrong-Wi-Fi button.
                    intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                    startActivity(intent);
                } else if (v.getId() == R.id.btn_finish) {
                    // Code 3 makes MyProductFragment save this id as the selected product and
                    // reload its list. resultId is set only in onResult, so a failed run sends none.
                    if (resultId != null) EventBusUtil.sendEvent(new Event(3, resultId));
                    finish();
                }
            }
        };


        // One shared listener tells the buttons apart by view id, so each new button must be added
        // both here and in onIClick.
        mBinding.layoutTitle.ivLeft.setOnClickListener(listener);
        step1Binding.btnNext.setOnClickListener(listener);
        step2Binding.btnNext2.setOnClickListener(listener);
        step3Binding.btnFinish.setOnClickListener(listener);
        noWifiBinding.btnConnectWifi.setOnClickListener(listener);
        wrongWifiBinding.btnConnectWifi2.setOnClickListener(listener);


        // Next's enabled state follows the confirm checkbox on step 1 for every change made to it.
        step1Binding.cbConfirm.setOnCheckedChangeListener(this::setNextEnabled);
        // Toggling cbPwd switches etPwd's input type between visible and masked password.
        step2Binding.cbPwd.setOnCheckedChangeListener(this::togglePasswordVisibility);
    }

    /**
     * 创建并返回一个旋转动画对象。
     *
     * @return 配置好的旋转动画对象
     */
    private Animation createRotateAnimation() {
        // 加载旋转动画资源并赋值给 rotateAnim
        Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
        // 设置动画的插值器为线性插值器，使动画以恒定速度进行
        rotateAnim.setInterpolator(new LinearInterpolator());
        // 返回配置好的旋转动画对象
        return rotateAnim;
    }

    /**
     * 在主线程运行步骤1的任务。
     */
    private void runStepOneOnMain() {
        // Needed because checkNetworkAndStart calls this from a worker thread.
        RxUtils.doOnMain(this::showStepOne);
    }

    /**
     * 在主线程运行步骤2的任务。
     */
    private void runStepTwoOnMain() {
        // Reached from a click, which already runs on the main thread, but posted the same way as
        // step 1.
        RxUtils.doOnMain(this::showStepTwo);
    }

    @Override
    public ActivityBindDeviceBinding getViewBinding() {
        // Supplies the root binding used as mBinding throughout this activity.
        return ActivityBindDeviceBinding.inflate(getLayoutInflater());
    }
}
