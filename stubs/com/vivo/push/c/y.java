// A small stand-in for part of the phone maker's push client (com.vivo.push.c), written for this
// app from the app's class that names it (com/vivo/push/c/af.java).
package com.vivo.push.c;

/**
 * A message handler that is also a client command (see af.b).
 */
public abstract class y extends com.vivo.push.l {

    public y(com.vivo.push.o message) {
        super(message);
    }
}
