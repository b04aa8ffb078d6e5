package com.lg.common.pay.callback;

/**
 * The outcome of one payment: exactly one of these is called, on the main thread.
 */
public interface OnLGPayCallBack {
    void onSuccess(int statusCode, String orderId);

    void onFail(int statusCode, String msg);

    void onCancel();
}
