/*
 * Holds the outcome of a status change as a success flag and a message, set and read only through
 * plain accessors.
 */
package com.cyrevik.lj.driver.callback;

/**
 * 上下班、回家状态修改的结果：result 和 message
 */
public class BooleanResult {

    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
