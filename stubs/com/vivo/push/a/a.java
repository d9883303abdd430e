// A small stand-in for part of the phone maker's push client (com.vivo.push.a), written for this
// app from the app's class that calls it (com/vivo/push/c/b.java).
package com.vivo.push.a;

import android.content.Context;

import com.vivo.push.o;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Sends requests to the push server. No server can be reached here, so each request is kept,
 * with the client id it is for, for tests to read.
 */
public final class a {
    /**
     * Every request sent, in order: client id to request.
     */
    public static final List<Map.Entry<String, o>> sent =
            Collections.synchronizedList(new ArrayList<>());

    private a() {
    }

    public static void a(Context context, String clientId, o request) {
        sent.add(new AbstractMap.SimpleImmutableEntry<>(clientId, request));
    }
}
