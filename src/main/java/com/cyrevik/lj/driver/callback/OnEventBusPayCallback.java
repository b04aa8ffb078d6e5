package com.cyrevik.lj.driver.callback;

/**
 * EventBus event posted when a recharge payment has finished.
 */
public class OnEventBusPayCallback {

    /**
     * The only poster passes true and the subscriber reads nothing of the event; it is not kept.
     */
    public OnEventBusPayCallback(boolean success) {
    }
}
