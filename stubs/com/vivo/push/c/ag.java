// A small stand-in for part of the phone maker's push client (com.vivo.push.c), written for this
// app from the app's class that names it (com/vivo/push/c/af.java).
package com.vivo.push.c;

/**
 * The handler of messages of type 0, 2000 to 2005 and 2008 to 2015; it has no handling of its own
 * here.
 */
public final class ag extends com.vivo.push.l {

    public ag(com.vivo.push.o message) {
        super(message);
    }
}
