package com.torvotix.greenjoy.utils.language;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * Keeps the language chosen in the app (0 = follow the system, 1 = Chinese, 2 = English) in
 * SharedPreferences, which can be read already in Application.attachBaseContext, and the system
 * Locale captured at start.
 */
public class LangSPUtils {

    private static final String SP_NAME = "language_setting";
    private static final String KEY_SELECT_LANGUAGE = "select_language";

    private static LangSPUtils instance;

    private final SharedPreferences sp;

    private Locale systemCurrentLocal;

    private LangSPUtils(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static LangSPUtils getInstance(Context context) {
        if (null == instance) {
            synchronized (LangSPUtils.class) {
                if (null == instance) {
                    instance = new LangSPUtils(context);
                }
            }
        }
        return instance;
    }

    public int getSelectLanguage() {
        return sp.getInt(KEY_SELECT_LANGUAGE, 0);
    }

    public void saveLanguage(int select) {
        sp.edit().putInt(KEY_SELECT_LANGUAGE, select).apply();
    }

    public Locale getSystemCurrentLocal() {
        return systemCurrentLocal;
    }

    public void setSystemCurrentLocal(Locale locale) {
        systemCurrentLocal = locale;
    }
}
