package com.briviro.baselib.util.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 的封装
 */
public class EventBusUtil {

    /**
     * Skipped when already registered: BaseFragment registers on every new view but unregisters
     * only in onDestroy.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }

    /**
     * 发送不带数据的事件
     */
    public static void sendEvent(int code) {
        sendEvent(new Event(code));
    }
}
