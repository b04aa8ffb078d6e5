package com.cyrevik.lj.driver.callback;

/**
 * Failure carries only a message with no error code, and success gives a string: the recharge
 * order code, or the raw reply to the saved points.
 */
public interface OnOrderPriceCallback {
    void onSuccess(String result);

    void onFail(String msg);

    void onFinish();
}
