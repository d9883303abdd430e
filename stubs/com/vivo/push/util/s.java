// A small stand-in for part of the phone maker's push client (com.vivo.push.util), written for this app
// from the app's class that calls it (com/vivo/push/c/b.java).
package com.vivo.push.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.push.model.b;

/**
 * Keeps the push client's id in the app's preferences.
 */
public final class s {
    private static final String PREFS = "com.vivo.push";
    private static final String KEY_CLIENT_ID = "client_id";

    private s() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The client info, or null while the client has no id.
     */
    public static b a(Context context) {
        String clientId = prefs(context).getString(KEY_CLIENT_ID, null);
        return clientId == null ? null : new b(clientId);
    }

    /**
     * Stores the client id; null forgets it.
     */
    public static void a(Context context, String clientId) {
        prefs(context).edit().putString(KEY_CLIENT_ID, clientId).commit();
    }
}
