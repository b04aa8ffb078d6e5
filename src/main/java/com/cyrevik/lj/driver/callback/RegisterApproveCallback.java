/*
 * Only the CommonRes success handler is required; the failure and finish hooks default to doing
 * nothing.
 */
package com.cyrevik.lj.driver.callback;

import com.cyrevik.lj.driver.pojo.register.CommonRes;

public abstract class RegisterApproveCallback {
    public abstract void onSuccess(CommonRes result);

    public void onFail(int errorCode, String failJsonData) {
    }

    public void onFinish() {
    }
}
