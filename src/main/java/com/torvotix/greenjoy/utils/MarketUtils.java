package com.torvotix.greenjoy.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class MarketUtils {
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        try {
            // An empty app package does nothing.
            if (TextUtils.isEmpty(appPkg)) return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // With no marketPkg, the system picks any handler for the market URI.
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // If no store can handle the intent, the exception is printed and swallowed.
            e.printStackTrace();
        }
    }
}
