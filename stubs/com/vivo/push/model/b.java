// A small stand-in for part of the phone maker's push client (com.vivo.push.model), written for this app
// from the app's class that calls it (com/vivo/push/c/b.java).
package com.vivo.push.model;

/**
 * The push client's info: its client id.
 */
public class b {
    private final String clientId;

    public b(String clientId) {
        this.clientId = clientId;
    }

    /**
     * The client id.
     */
    public String a() {
        return clientId;
    }
}
