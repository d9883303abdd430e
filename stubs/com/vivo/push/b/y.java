// A small stand-in for part of the phone maker's push client (com.vivo.push.b), written for this app from
// the first-commit class that calls it (com/vivo/push/c/b.java).
package com.vivo.push.b;

/**
 * The request that unbinds a client id from the push server.
 */
public class y extends d {
    private final String clientId;

    public y(String clientId) {
        super(false);
        this.clientId = clientId;
    }
}
