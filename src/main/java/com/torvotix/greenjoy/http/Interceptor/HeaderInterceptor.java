/*
 * Adds a JSON content type, the stored user's access token and a two-letter language code to every
 * outgoing OkHttp request, then passes the rebuilt request down the chain. The language comes from
 * the saved selection: 0 follows the system locale, 1 gives "zh" and any other value gives "en".
 */
package com.torvotix.greenjoy.http.Interceptor;

import com.torvotix.greenjoy.GreenJoyApplication;
import com.torvotix.greenjoy.bean.response.User;
import com.torvotix.greenjoy.utils.language.LangSPUtils;
import com.torvotix.greenjoy.utils.language.LocalManageUtil;
import com.torvotix.greenjoy.utils.mmkv.UserHelper;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 配置请求头拦截器
 */
public class HeaderInterceptor implements Interceptor {

    /**
     * 获取语言参数值
     */
    private String getLang() {
        String lang;
        int type = LangSPUtils.getInstance(GreenJoyApplication.getInstance()).getSelectLanguage();
        if (type == 0) { // 系统语言
            Locale locale = LocalManageUtil.getSystemLocale(GreenJoyApplication.getInstance());
            // Only a system locale whose country is exactly "CN" gives "zh"; a null locale, or for
            // example a US or Taiwan locale, gives "en".
            if (locale == null || !"CN".equals(locale.getCountry())) {
                lang = "en";
            } else {
                lang = "zh";
            }
        } else if (type == 1) {
            lang = "zh";
        } else {
            lang = "en";
        }
        return lang;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        User user = UserHelper.getUser();
        String token = "";
        // When no user is stored or the token is null, the header is still sent, carrying an empty
        // string.
        if (user != null && user.token != null) {
            token = user.token;
        }
        String lang = getLang();
        Request.Builder builder = chain.request().newBuilder();
        // addHeader appends rather than replaces, so a Content-Type already on the original
        // request is kept alongside this one.
        builder.addHeader("Content-Type", "application/json;charset=UTF-8");
        builder.addHeader("X-Access-Token", token);
        builder.addHeader("lang", lang);
        Request request = builder.build();
        return chain.proceed(request);
    }
}
