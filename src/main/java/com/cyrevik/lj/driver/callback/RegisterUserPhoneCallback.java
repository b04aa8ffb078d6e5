/*
 * Success delivers a RegisterPhoneRes and must be implemented; onFail and onFinish have empty
 * default bodies.
 */
package com.cyrevik.lj.driver.callback;

import com.cyrevik.lj.driver.pojo.register.RegisterPhoneRes;

public abstract class RegisterUserPhoneCallback {
    public abstract void onSuccess(RegisterPhoneRes result);

    public void onFail(int errorCode, String failJsonData) {
    }

    public void onFinish() {
    }
}
