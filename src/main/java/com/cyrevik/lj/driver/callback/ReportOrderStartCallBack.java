/*
 * Implementers provide success with a ReportOrderStart, failure with an error code and message,
 * and a finish hook.
 */
package com.cyrevik.lj.driver.callback;

import com.cyrevik.lj.driver.pojo.ReportOrderStart;

public interface ReportOrderStartCallBack {
    void onSuccess(ReportOrderStart reportOrderStart);
    void onFail(int errorCode, String errorMessage);
    void onFinish();
}
