// A small stand-in for part of the phone maker's push client (com.vivo.push), written for this app
// from the app's two classes that call it (com/vivo/push/c/af.java and b.java).
package com.vivo.push;

import android.content.Context;

/**
 * A task that handles one push message in the app's context.
 */
public abstract class l {
    /**
     * The app context the task runs in, set by handle.
     */
    protected Context a;
    private final o message;

    public l(o message) {
        this.message = message;
    }

    /**
     * Handles the message the task was made for, in the app's context.
     */
    public final void handle(Context context) {
        a = context;
        a(message);
    }

    /**
     * Handles the message; a type with no handling of its own does nothing.
     */
    protected void a(o message) {
    }
}
