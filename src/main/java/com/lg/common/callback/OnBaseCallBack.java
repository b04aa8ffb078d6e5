/*
 * Subclasses override onFail or onFinish only when they need them.
 */
package com.lg.common.callback;

/**
 * 回调基类，失败和结束默认不做处理
 */
public abstract class OnBaseCallBack {

    public void onFail(int code, String msg) {
    }

    public void onFinish() {
    }
}
