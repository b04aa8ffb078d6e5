/*
 * Requires a CommonRes success handler; onFail, which gets an error code and failure JSON, and
 * onFinish default to no-ops.
 */
package com.cyrevik.lj.driver.callback;

import com.cyrevik.lj.driver.pojo.register.CommonRes;

public abstract class SendPhoneCodeCallback {
    public abstract void onSuccess(CommonRes result);

    public void onFail(int errorCode, String failJsonData) {
    }

    public void onFinish() {
    }

}
