package com.cyrevik.lj.driver.callback;

/**
 * EventBus event posted after a pushed order was grabbed: the order, the server's result and
 * message, and the order type that picks the order tab.
 */
public class OnEventBusOrderCallback {
    private int orderId;
    private boolean result;
    private String message;
    private int type;

    /**
     * The fourth argument is passed as 1 by the only poster and read by nobody; it is not kept.
     */
    public OnEventBusOrderCallback(int orderId, boolean result, String message, int source, int type) {
        this.orderId = orderId;
        this.result = result;
        this.message = message;
        this.type = type;
    }

    public int getOrderId() {
        return orderId;
    }

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }
}
