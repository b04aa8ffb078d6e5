/*
 * Unlike its siblings, onSuccess here has an empty body, so subclasses may skip it; the base class
 * comes from com.lg.common.
 */
package com.cyrevik.lj.driver.callback;

import com.cyrevik.lj.driver.pojo.TransactionRecordResult;

public abstract class OnTransactionRecordCallback extends com.lg.common.callback.OnBaseCallBack {

    public  void onSuccess(TransactionRecordResult transactionRecordResult){}
}
