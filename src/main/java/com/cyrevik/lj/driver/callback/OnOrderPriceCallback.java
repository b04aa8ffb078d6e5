package com.cyrevik.lj.driver.callback;

/**
 * Failure carries only a message with no error code, and success gives the price as a string.
 */
public interface OnOrderPriceCallback {
    void onSuccess(String price);

    void onFail(String msg);

    void onFinish();
}
