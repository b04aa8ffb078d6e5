/*
 * Built on OnBaseCallBack from com.lg.common; subclasses must handle a LocationResult.
 */
package com.cyrevik.lj.driver.callback;

import com.cyrevik.lj.driver.pojo.LocationResult;

public abstract class OnLocationCallBack extends com.lg.common.callback.OnBaseCallBack{
    public abstract void onSuccess(LocationResult locationResult);
}
