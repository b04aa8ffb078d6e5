package com.cyrevik.lj.driver.callback;

/**
 * Success delivers a url and an int type rather than a result object.
 */
public abstract class OnStartChargeCallback extends OnBaseCallBack {
    public abstract void onSuccess(String url, int type);
}
