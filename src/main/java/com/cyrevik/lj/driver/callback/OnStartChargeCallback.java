package com.cyrevik.lj.driver.callback;

/**
 * Success delivers the start time and the new order status rather than a result object.
 */
public abstract class OnStartChargeCallback extends OnBaseCallBack {
    public abstract void onSuccess(String startTime, int orderStatus);
}
