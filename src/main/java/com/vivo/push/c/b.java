/*
 * In a(), the message is cast to com.vivo.push.b.d, and s.a(this.a) is read before and after a
 * call to f.a or f.b, chosen by d() on the message. When that call returns true and the value from
 * a() changed, unBindRequest is sent with the earlier value and bindRequest with the later one,
 * each through com.vivo.push.a.a.a.
 */
package com.vivo.push.c;

public final class b extends com.vivo.push.l {
    public b(com.vivo.push.o pushMessage) {
        super(pushMessage);
    }

    @Override
    public final void a(com.vivo.push.o pushMessage) {
        // The cast is outside the try, so any other message type throws ClassCastException to the
        // caller.
        com.vivo.push.b.d bindMessage = (com.vivo.push.b.d) pushMessage;
        com.vivo.push.model.b clientInfo = com.vivo.push.util.s.a(this.a);
        boolean isBind = bindMessage.d();
        try {
            if (isBind ? f.a(this.a) : f.b(this.a)) {
                com.vivo.push.model.b clientInfo2 = com.vivo.push.util.s.a(this.a);
                // Nothing to send when the id read afterwards equals the earlier one
                if (clientInfo == null || clientInfo2 == null || clientInfo2.a() == null || !clientInfo2.a().equals(clientInfo.a())) {
                    if (!(clientInfo == null || clientInfo.a() == null)) {
                        com.vivo.push.b.y unBindRequest = new com.vivo.push.b.y(clientInfo.a());
                        com.vivo.push.a.a.a(this.a, clientInfo.a(), unBindRequest);
                    }
                    if (!(clientInfo2 == null || clientInfo2.a() == null)) {
                        com.vivo.push.b.f bindRequest = new com.vivo.push.b.f();
                        com.vivo.push.a.a.a(this.a, clientInfo2.a(), bindRequest);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
