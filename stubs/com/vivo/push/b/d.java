// A small stand-in for part of the phone maker's push client (com.vivo.push.b), written for this app from
// the app's class that calls it (com/vivo/push/c/b.java).
package com.vivo.push.b;

import com.vivo.push.o;

/**
 * The message that binds the app to push, or unbinds it; its type is 100.
 */
public class d extends o {
    private final boolean bind;

    public d(boolean bind) {
        super(100);
        this.bind = bind;
    }

    /**
     * True to bind, false to unbind.
     */
    public final boolean d() {
        return bind;
    }
}
