/*
 * Lazily created singleton around the default EventBus. register and unregister check the current
 * registration first, so calling either one twice for the same subscriber has no further effect.
 */
package com.lg.common.libary.event;

import de.greenrobot.event.EventBus;

/**
 * EventBus 的统一入口；同一个订阅者重复注册时忽略
 */
public class ManagedEventBus {

    private static ManagedEventBus instance;
    private final EventBus mEventBus = EventBus.getDefault();

    public static synchronized ManagedEventBus getInstance() {
        if (instance == null) {
            instance = new ManagedEventBus();
        }
        return instance;
    }

    public synchronized void register(Object subscriber) {
        if (!mEventBus.isRegistered(subscriber)) {
            mEventBus.register(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        if (mEventBus.isRegistered(subscriber)) {
            mEventBus.unregister(subscriber);
        }
    }

    /**
     * Not synchronized; the event goes straight to the shared default bus.
     */
    public void post(Object event) {
        mEventBus.post(event);
    }
}
