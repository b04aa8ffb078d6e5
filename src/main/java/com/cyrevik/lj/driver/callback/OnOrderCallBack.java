/*
 * Requires an OrderResult handler on top of the OnBaseCallBack from com.lg.common.
 */
package com.cyrevik.lj.driver.callback;

import com.cyrevik.lj.driver.pojo.OrderResult;

public abstract class OnOrderCallBack extends com.lg.common.callback.OnBaseCallBack{
    public abstract void onSuccess(OrderResult orderResult);
}
