/*
 * Works out the Locale the app should use from the choice stored through LangSPUtils: 0 maps to
 * the system Locale captured by saveSystemCurrentLanguage, 1 to simplified Chinese, and anything
 * else to English. setLocal wraps a context in a configuration carrying that Locale, while
 * setApplicationLanguage rewrites the application Resources in place. saveSelectLanguage and
 * onConfigurationChanged both end with that in-place update. The system Locale is held only in
 * memory in the LangSPUtils singleton, so saveSystemCurrentLanguage must run before a 0 choice is
 * resolved, or getSystemLocale returns null.
 */
package com.torvotix.greenjoy.utils.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

/**
 * In-app language switching: 0 uses the saved system Locale, 1 Chinese, any other value English.
 * Activities take it up in GreenJoyActivity.attachBaseContext.
 */
public class LocalManageUtil {

    /**
     * 保存系统语言（取系统资源的配置，不受应用已设语言影响）
     */
    public static void saveSystemCurrentLanguage(Context context) {
        // get(0) takes the first of the device's preferred locales.
        Locale locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        LangSPUtils.getInstance(context).setSystemCurrentLocal(locale);
    }

    public static Locale getSystemLocale(Context context) {
        return LangSPUtils.getInstance(context).getSystemCurrentLocal();
    }

    /**
     * 获取选择的语言对应的 Locale
     */
    private static Locale getSetLanguageLocale(Context context) {
        // A missing key reads as 0, and any stored value other than 0 or 1 falls to English.
        switch (LangSPUtils.getInstance(context).getSelectLanguage()) {
            case 0:
                return getSystemLocale(context);
            case 1:
                return Locale.SIMPLIFIED_CHINESE;
            default:
                return Locale.ENGLISH;
        }
    }

    /**
     * 返回带有所选语言配置的 Context
     */
    public static Context setLocal(Context context) {
        // The configuration is copied, so the passed context keeps its own, and
        // createConfigurationContext hands back a separate context.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(getSetLanguageLocale(context));
        return context.createConfigurationContext(config);
    }

    /**
     * 系统配置变化时重新保存系统语言，再应用所选语言
     */
    public static void onConfigurationChanged(Context context) {
        // The order matters: the system Locale is refreshed first, so a stored 0 resolves to the
        // new system language.
        saveSystemCurrentLanguage(context);
        setApplicationLanguage(context);
    }

    /**
     * 将所选语言设置到应用的 Resources
     */
    public static void setApplicationLanguage(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        // Unlike setLocal, this changes the live configuration object and pushes it back, so later
        // lookups through the application Resources use the new Locale.
        Configuration config = resources.getConfiguration();
        config.setLocale(getSetLanguageLocale(context));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static void saveSelectLanguage(Context context, int select) {
        // apply updates the in-memory value at once, so setApplicationLanguage already reads the
        // new choice even before the write reaches disk.
        LangSPUtils.getInstance(context).saveLanguage(select);
        setApplicationLanguage(context);
    }
}
