// A small stand-in for the JPush client's CustomMessage (cn.jpush.android.api), written for this
// app from its callers.
package cn.jpush.android.api;

/**
 * A custom (silent) message handed to the app's receiver.
 */
public class CustomMessage {
    public String message;
}
