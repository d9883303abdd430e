// A small stand-in for part of the phone maker's push client (com.vivo.push.b), written for this app from
// the app's class that calls it (com/vivo/push/c/b.java).
package com.vivo.push.b;

/**
 * The request that unbinds a client id from the push server; the id also goes with the send, so
 * the request keeps nothing of its own.
 */
public class y extends d {

    public y(String clientId) {
        super(false);
    }
}
