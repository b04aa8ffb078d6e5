/*
 * Extends the OnBaseCallBack from com.lg.common rather than this package's class, and requires a
 * DriverMessageResult handler.
 */
package com.cyrevik.lj.driver.callback;

import com.cyrevik.lj.driver.pojo.DriverMessageResult;

public abstract class OnDriverMessageListCallBack extends com.lg.common.callback.OnBaseCallBack {
    public abstract void onSuccess(DriverMessageResult driverMessage);
}
