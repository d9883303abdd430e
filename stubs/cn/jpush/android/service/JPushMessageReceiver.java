// A small stand-in for the JPush client's JPushMessageReceiver (cn.jpush.android.service), written
// for this app from its callers (push/MyJPushReceiver).
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Turns the push service's broadcasts (see JPushInterface) into the callbacks the app overrides.
 * The callbacks do nothing here.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_KIND = "kind";
    public static final String EXTRA_VALUE = "value";
    public static final String KIND_REGISTER = "register";
    public static final String KIND_CONNECTED = "connected";
    public static final String KIND_ARRIVED = "arrived";
    public static final String KIND_OPENED = "opened";

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(EXTRA_KIND);
        String value = intent.getStringExtra(EXTRA_VALUE);
        if (KIND_REGISTER.equals(kind)) {
            onRegister(context, value);
        } else if (KIND_CONNECTED.equals(kind)) {
            // Always reports connected as true, whereas the JPush client passes the actual
            // connection state.
            onConnected(context, true);
        } else if (KIND_ARRIVED.equals(kind) || KIND_OPENED.equals(kind)) {
            NotificationMessage message = new NotificationMessage();
            message.notificationExtras = value;
            if (KIND_ARRIVED.equals(kind)) {
                onNotifyMessageArrived(context, message);
            } else {
                onNotifyMessageOpened(context, message);
            }
        }
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    /**
     * onReceive never calls this, because the stub has no broadcast kind for custom messages; the
     * JPush client calls it when a custom message arrives.
     */
    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }
}
