// A small stand-in for part of the phone maker's push client (com.vivo.push.c), written for this
// app from the app's classes that name it (com/vivo/push/c/af.java and b.java).
package com.vivo.push.c;

import android.content.Context;

import com.vivo.push.util.s;

import java.util.UUID;

/**
 * The handler of messages of type 12 (no handling of its own here), and the client's bind and
 * unbind at the push server. The server stand-in keeps the client id it issued to the app while
 * the process runs; the client keeps its id in the app's preferences (see util.s), so after a
 * restart the two can differ.
 */
public final class f extends com.vivo.push.l {
    private static String issuedId;

    public f(com.vivo.push.o message) {
        super(message);
    }

    /**
     * Binds: the server issues the app a client id (the one it issued before, if it has one) and
     * the client keeps it. True when bound.
     */
    public static boolean a(Context context) {
        if (issuedId == null) {
            issuedId = UUID.randomUUID().toString().replace("-", "");
        }
        s.a(context, issuedId);
        return true;
    }

    /**
     * Unbinds: the server drops the id and the client forgets it. False when the client had no id.
     */
    public static boolean b(Context context) {
        boolean hadId = s.a(context) != null;
        issuedId = null;
        s.a(context, null);
        return hadId;
    }
}
