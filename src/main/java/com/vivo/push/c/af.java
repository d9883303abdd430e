/*
 * Two static factories map the integer from pushMessage.b() to a new object built around the same
 * message. b() covers codes 1 to 11, 20 and 2016 and returns a y; a() covers 0 to 12, 20, 100, 101
 * and 2000 to 2015 and returns an l. Codes 1 to 11 and 20 give the same class in both, so those
 * classes fit both return types. Both factories return null for codes they do not list, so callers
 * must check the result.
 */
package com.vivo.push.c;

public final class af {
    /**
     * Each call builds a new object; nothing is cached or shared.
     */
    public static y b(com.vivo.push.o pushMessage) {
        y command;
        int type = pushMessage.b();
        // 20 and 2016 are tested before the switch. 2016 gives k here, while a() has no case for
        // it and returns null.
        if (type == 20) {
            command = new ae(pushMessage);
        } else if (type != 2016) {
            switch (type) {
                case 1:
                    command = new z(pushMessage);
                    break;
                case 2:
                    command = new h(pushMessage);
                    break;
                case 3:
                    command = new p(pushMessage);
                    break;
                case 4:
                    command = new r(pushMessage);
                    break;
                case 5:
                    command = new u(pushMessage);
                    break;
                case 6:
                    command = new w(pushMessage);
                    break;
                case 7:
                    command = new n(pushMessage);
                    break;
                case 8:
                    command = new l(pushMessage);
                    break;
                case 9:
                    command = new g(pushMessage);
                    break;
                case 10:
                    command = new d(pushMessage);
                    break;
                case 11:
                    command = new ac(pushMessage);
                    break;
                // Codes 0 and 12 are not mapped here, unlike in a().
                default:
                    command = null;
                    break;
            }
        } else {
            command = new k(pushMessage);
        }
        return command;
    }

    // Creates the handler for the message's type; null for unknown types.
    public static com.vivo.push.l a(com.vivo.push.o pushMessage) {
        com.vivo.push.l command;
        int type = pushMessage.b();
        // Codes 20, 100 and 101 are handled by the nested ifs; every other code falls into the
        // switch.
        if (type != 20) {
            if (type != 100) {
                if (type != 101) {
                    switch (type) {
                        case 0:
                            // Code 0 shares ag with most of the 2000-series codes below.
                            command = new ag(pushMessage);
                            break;
                        case 1:
                            command = new z(pushMessage);
                            break;
                        case 2:
                            command = new h(pushMessage);
                            break;
                        case 3:
                            command = new p(pushMessage);
                            break;
                        case 4:
                            command = new r(pushMessage);
                            break;
                        case 5:
                            command = new u(pushMessage);
                            break;
                        case 6:
                            command = new w(pushMessage);
                            break;
                        case 7:
                            command = new n(pushMessage);
                            break;
                        case 8:
                            command = new l(pushMessage);
                            break;
                        case 9:
                            command = new g(pushMessage);
                            break;
                        case 10:
                            command = new d(pushMessage);
                            break;
                        case 11:
                            command = new ac(pushMessage);
                            break;
                        case 12:
                            command = new f(pushMessage);
                            break;
                        default:
                            // Codes outside 0 to 12 reach this second switch; 2016 and any code
                            // not listed return null.
                            switch (type) {
                                case 2000:
                                case 2001:
                                case 2002:
                                case 2003:
                                case 2004:
                                case 2005:
                                case 2008:
                                case 2009:
                                case 2010:
                                case 2011:
                                case 2012:
                                case 2013:
                                case 2014:
                                case 2015:
                                    command = new ag(pushMessage);
                                    // Returning here gives the same result as break. Among 2000 to
                                    // 2015, only 2006 and 2007 map to something other than ag.
                                    return command;
                                case 2006:
                                    command = new a(pushMessage);
                                    break;
                                case 2007:
                                    command = new ah(pushMessage);
                                    break;
                                default:
                                    return null;
                            }
                    }
                } else {
                    command = new c(pushMessage);
                }
            } else {
                command = new b(pushMessage);
            }
        } else {
            command = new ae(pushMessage);
        }
        return command;
    }
}
