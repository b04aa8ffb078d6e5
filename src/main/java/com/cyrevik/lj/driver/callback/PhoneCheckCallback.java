/*
 * Subclasses must handle a CommonRes; onFail receives an error code and the raw failure JSON, and
 * both onFail and onFinish are optional.
 */
package com.cyrevik.lj.driver.callback;

import com.cyrevik.lj.driver.pojo.register.CommonRes;

public abstract class PhoneCheckCallback {
    public abstract void onSuccess(CommonRes result);

    public void onFail(int errorCode, String failJsonData) {
    }

    public void onFinish() {
    }
}
