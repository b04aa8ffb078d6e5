/*
 * Adds a required onSuccess overload that takes DriverInfoRes, alongside the inherited BaseBean
 * version.
 */
package com.cyrevik.lj.driver.callback;

import com.cyrevik.lj.driver.pojo.DriverInfoRes;

public abstract class OnDriverInfoCallBack extends OnBaseCallBack{
    public abstract void onSuccess(DriverInfoRes driverInfoRes);
}
