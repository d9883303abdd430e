// A small stand-in for part of the phone maker's push client (com.vivo.push.c), written for this
// app from the app's class that names it (com/vivo/push/c/af.java).
package com.vivo.push.c;

/**
 * The handler of messages of type 3; it has no handling of its own here.
 */
public final class p extends y {

    public p(com.vivo.push.o message) {
        super(message);
    }
}
