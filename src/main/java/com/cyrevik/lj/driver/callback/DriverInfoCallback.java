/*
 * Subclasses must handle the EditDriverInfoRes, while onFail and onFinish are optional no-op
 * hooks.
 */
package com.cyrevik.lj.driver.callback;

import com.cyrevik.lj.driver.pojo.driver.EditDriverInfoRes;

public abstract class DriverInfoCallback {

    public abstract void onSuccess(EditDriverInfoRes result);

    public void onFail(int errorCode, String failJsonData) {
    }

    public void onFinish() {
    }
}
