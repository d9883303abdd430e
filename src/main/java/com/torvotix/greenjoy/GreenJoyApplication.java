/*
 * Sets up the app process and its shared services. The saved or system language is applied when
 * the base context is attached, and again whenever the configuration changes. onCreate then
 * publishes the singleton and starts push, MMKV storage, the global multi-state page config and
 * crash reporting. instance is only assigned in onCreate, so getInstance returns null before that
 * runs.
 */
package com.torvotix.greenjoy;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import cn.jpush.android.api.JPushInterface;

import com.torvotix.greenjoy.utils.language.LocalManageUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.zy.multistatepage.MultiStateConfig;
import com.zy.multistatepage.MultiStatePage;

public class GreenJoyApplication extends Application {

    /**
     * The firmware version an update was started for, until the device reports it. Held only in
     * memory in this field, so it is gone when the process restarts.
     */
    public String upgradeVersion;

    public static GreenJoyApplication instance;

    public static GreenJoyApplication getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        //保存系统选择语言
        LocalManageUtil.saveSystemCurrentLanguage(base);
        // The system language is saved from the raw base context first; super then receives the
        // context that setLocal returns instead of the original.
        super.attachBaseContext(LocalManageUtil.setLocal(base));
    }

    public String getUpgradeVersion() {
        return upgradeVersion;
    }

    public void setUpgradeVersion(String upgradeVersion) {
        this.upgradeVersion = upgradeVersion;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //保存系统选择语言
        LocalManageUtil.onConfigurationChanged(getApplicationContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is assigned before the setup calls below, so getInstance already returns this
        // object while they run.
        instance = this;
        // 设置语言
        LocalManageUtil.setApplicationLanguage(this);
        // 注册极光,初始化
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        //初始化
        MMKV.initialize(this);
        // 全局页面
        MultiStateConfig config = new MultiStateConfig.Builder()
                .alphaDuration(200L)
                .emptyIcon(2131624023)
                .loadingMsg(getString(2131820708))
                .emptyMsg(getString(2131820776))
                .build();
        MultiStatePage.config(config);
        //bugly捕获异常
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
    }

}
