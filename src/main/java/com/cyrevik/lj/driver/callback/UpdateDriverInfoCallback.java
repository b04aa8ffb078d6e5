/*
 * Subclasses must implement success with CommonRes; the failure and finish hooks are optional and
 * empty by default.
 */
package com.cyrevik.lj.driver.callback;

import com.cyrevik.lj.driver.pojo.register.CommonRes;

public abstract class UpdateDriverInfoCallback {
    public abstract void onSuccess(CommonRes result);

    public void onFail(int errorCode, String failJsonData) {
    }

    public void onFinish() {
    }
}
