/*
 * Two-field reply of the driver-service calls. result is a primitive boolean, so it reads false
 * until set, and message stays null until set.
 */
package com.cyrevik.lj.driver.pojo.register;

import java.io.Serializable;

/**
 * api.driver-service 接口的通用返回 {result, message}
 */
public class CommonRes implements Serializable {

    private boolean result;
    private String message;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
