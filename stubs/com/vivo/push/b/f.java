// A small stand-in for part of the phone maker's push client (com.vivo.push.b), written for this app from
// the app's class that calls it (com/vivo/push/c/b.java).
package com.vivo.push.b;

/**
 * The request that binds a client id at the push server; the id goes with the send.
 */
public class f extends d {

    public f() {
        super(true);
    }
}
