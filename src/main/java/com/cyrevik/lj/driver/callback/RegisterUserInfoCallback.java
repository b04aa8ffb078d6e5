/*
 * Subclasses implement the CommonRes success handler, and may override onFail, which gets a code
 * plus JSON text, and onFinish.
 */
package com.cyrevik.lj.driver.callback;

import com.cyrevik.lj.driver.pojo.register.CommonRes;

public abstract class RegisterUserInfoCallback {
    public abstract void onSuccess(CommonRes result);

    public void onFail(int errorCode, String failJsonData) {
    }

    public void onFinish() {
    }
}
