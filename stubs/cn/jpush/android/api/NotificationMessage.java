// A small stand-in for the JPush client's NotificationMessage (cn.jpush.android.api), written for
// this app from its callers.
package cn.jpush.android.api;

/**
 * A notification handed to the app's receiver.
 */
public class NotificationMessage {
    /**
     * The extras sent with the notification, as JSON text.
     */
    public String notificationExtras;
}
