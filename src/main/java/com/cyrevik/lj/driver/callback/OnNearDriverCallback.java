/*
 * Implementers must provide all three methods: success with a NearDriverResult, failure with a
 * code and message, and finish.
 */
package com.cyrevik.lj.driver.callback;

import com.cyrevik.lj.driver.pojo.driver.NearDriverResult;

public interface OnNearDriverCallback {
    void onSuccess(NearDriverResult nearDriverResult);

    void onFail(int errCode, String message);

    void onFinish();
}
