// A small stand-in for part of the phone maker's push client (com.vivo.push), written for this app from
// the app's two classes that call it (com/vivo/push/c/af.java and b.java).
package com.vivo.push;

/**
 * A push message or request, known by its type.
 */
public class o {
    private final int type;

    public o(int type) {
        this.type = type;
    }

    /**
     * The type.
     */
    public final int b() {
        return type;
    }
}
