/*
 * Success hands back an untyped Object, so the receiver must cast it.
 */
package com.cyrevik.lj.driver.callback;

public abstract class OnTransactionDetailCallBack extends OnBaseCallBack {
    public abstract void onSuccess(Object obj);
}
