/*
 * Success gives an untyped Object, failure gives only a message, and there is a finish hook.
 */
package com.cyrevik.lj.driver.callback;

public interface RequestCallback {

    void onSuccess(Object obj);

    void onFailure(String msg);

    void onFinish();
}
