/*
 * Asserts, type by type, which classes af.a and af.b return for an o built from a message type. It
 * also checks that handle on a b records entries in com.vivo.push.a.a.sent only when the id held
 * through s changes. The first test builds tables of expected classes and loops over them. The
 * second seeds an id, handles twice and inspects the recorded list, clearing it before each check.
 */
package com.vivo.push.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.vivo.push.o;
import com.vivo.push.util.s;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's two classes of the phone maker's push client: af's dispatch by message type and
 * b's bind handling. They run in the push client, not the app, so a plain Application hosts them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushClientTest {

    @Test
    public void afYieldsTheHandlerAndCommandOfEachListedType() {
        // Types 1 to 11 and type 20 must give the same class from both af.a and af.b.
        // LinkedHashMap keeps the checks in insertion order.
        Map<Integer, Class<?>> both = new LinkedHashMap<>();
        Class<?>[] oneToEleven = {z.class, h.class, p.class, r.class, u.class, w.class, n.class,
                l.class, g.class, d.class, ac.class};
        for (int type = 1; type <= 11; type++) {
            // The index is the type minus one, so type 1 maps to z and type 11 maps to ac.
            both.put(type, oneToEleven[type - 1]);
        }
        both.put(20, ae.class);
        for (Map.Entry<Integer, Class<?>> e : both.entrySet()) {
            assertEquals(e.getValue(), af.a(new o(e.getKey())).getClass());
            assertEquals(e.getValue(), af.b(new o(e.getKey())).getClass());
        }

        // These types give a class from af.a only, and af.b must return null for each of them.
        Map<Integer, Class<?>> handlers = new LinkedHashMap<>();
        handlers.put(0, ag.class);
        handlers.put(12, f.class);
        handlers.put(100, b.class);
        handlers.put(101, c.class);
        handlers.put(2006, a.class);
        handlers.put(2007, ah.class);
        // Types 2000, 2005, 2008 and 2015 must also give ag, as type 0 does.
        for (int type : new int[]{2000, 2005, 2008, 2015}) {
            handlers.put(type, ag.class);
        }
        for (Map.Entry<Integer, Class<?>> e : handlers.entrySet()) {
            assertEquals(e.getValue(), af.a(new o(e.getKey())).getClass());
            assertNull(af.b(new o(e.getKey())));
        }
        // Type 2016 is the reverse case: only af.b gives a class. Type 13 gives a class from
        // neither.
        assertEquals(k.class, af.b(new o(2016)).getClass());
        assertNull(af.a(new o(2016)));
        assertNull(af.a(new o(13)));
        assertNull(af.b(new o(13)));
    }

    @Test
    public void bSendsUnbindAndBindOnlyWhenTheClientIdChanges() {
        Context context = RuntimeEnvironment.getApplication();
        List<Map.Entry<String, o>> sent = com.vivo.push.a.a.sent;
        // The client kept an id from an earlier run that the push server no longer holds.
        s.a(context, "earlier-id");
        // sent is static, so it is cleared after seeding to drop anything recorded before this
        // handle call.
        sent.clear();

        new b(new com.vivo.push.b.d(true)).handle(context);

        String newId = s.a(context).a();
        assertNotEquals("earlier-id", newId);
        // A changed id must give exactly two sends: the earlier id's first, then the new id's.
        assertEquals(2, sent.size());
        assertEquals("earlier-id", sent.get(0).getKey());
        assertTrue(sent.get(0).getValue() instanceof com.vivo.push.b.y);
        assertEquals(newId, sent.get(1).getKey());
        assertTrue(sent.get(1).getValue() instanceof com.vivo.push.b.f);

        // Binding again keeps the id, so nothing is sent.
        sent.clear();
        new b(new com.vivo.push.b.d(true)).handle(context);
        assertEquals(newId, s.a(context).a());
        assertTrue(sent.isEmpty());
    }
}
