/*
 * All three hooks have empty default bodies, so subclasses override only the ones they need.
 */
package com.cyrevik.lj.driver.callback;

import com.cyrevik.lj.driver.pojo.BaseBean;

public abstract class OnBaseCallBack {
    public void onSuccess(BaseBean baseBean){}
    public void onFail(int errCode, String errMessage){};
    public void onFinish(){};
}
