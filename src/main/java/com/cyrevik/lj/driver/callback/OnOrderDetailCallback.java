/*
 * Requires an OrderDetailResult handler; the other hooks are inherited no-ops from the local
 * OnBaseCallBack.
 */
package com.cyrevik.lj.driver.callback;

import com.cyrevik.lj.driver.pojo.OrderDetailResult;

public abstract class OnOrderDetailCallback extends OnBaseCallBack {
    public abstract void onSuccess(OrderDetailResult orderDetailResult);
}
