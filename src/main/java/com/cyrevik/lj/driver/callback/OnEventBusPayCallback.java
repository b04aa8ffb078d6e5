package com.cyrevik.lj.driver.callback;

/**
 * EventBus event posted when a recharge payment has finished.
 */
public class OnEventBusPayCallback {
    private boolean success;

    public OnEventBusPayCallback(boolean success) {
        this.success = success;
    }
}
