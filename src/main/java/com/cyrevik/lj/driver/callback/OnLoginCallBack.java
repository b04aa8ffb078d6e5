/*
 * Subclasses must handle LoginInfoRes, and they inherit optional fail and finish hooks from the
 * local base class.
 */
package com.cyrevik.lj.driver.callback;

import com.cyrevik.lj.driver.pojo.driver.LoginInfoRes;

public abstract class OnLoginCallBack extends OnBaseCallBack{
    public abstract void onSuccess(LoginInfoRes loginInfoRes);
}
