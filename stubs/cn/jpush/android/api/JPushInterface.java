// A small stand-in for the JPush client (cn.jpush.android.api), written for this app from its
// callers. No push server can be reached here: it keeps what the app sets for tests to read, and
// delivers what a test hands it to the app's receiver as the push service would.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * The app's side of the push service. Everything reaches the app's JPushMessageReceiver as a
 * broadcast of ACTION to the app's own package, as the manifest's receiver expects.
 */
public class JPushInterface {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    /**
     * The tags of the last setTags call; null before.
     */
    public static Set<String> tags;

    /**
     * The stand-in logs nothing, so there is nothing to switch.
     */
    public static void setDebugMode(boolean debug) {
    }

    /**
     * Registers the app: it gets a new registration id and is told it and that it is connected.
     */
    public static void init(Context context) {
        String registrationId = UUID.randomUUID().toString().replace("-", "");
        send(context, JPushMessageReceiver.KIND_REGISTER, registrationId);
        send(context, JPushMessageReceiver.KIND_CONNECTED, null);
    }

    public static void setTags(Context context, int sequence, Set<String> tagSet) {
        tags = new HashSet<>(tagSet);
    }

    /**
     * Delivers a notification carrying the extras (JSON text) to the app: it arrives, and when
     * opened is true the user then taps it.
     */
    public static void deliverNotification(Context context, String extras, boolean opened) {
        send(context, JPushMessageReceiver.KIND_ARRIVED, extras);
        if (opened) {
            send(context, JPushMessageReceiver.KIND_OPENED, extras);
        }
    }

    private static void send(Context context, String kind, String value) {
        Intent intent = new Intent(ACTION);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(JPushMessageReceiver.EXTRA_KIND, kind);
        intent.putExtra(JPushMessageReceiver.EXTRA_VALUE, value);
        context.sendBroadcast(intent);
    }
}
