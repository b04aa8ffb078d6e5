/*
 * Common base for server responses: subclasses inherit the result flag, numeric code and message
 * and add their own data.
 */
package com.cyrevik.lj.driver.pojo;

import java.io.Serializable;

/**
 * 通用返回 {result, code, message}
 */
public class BaseBean implements Serializable {

    /**
     * Defaults to false, so an instance whose result was never set reads as not successful.
     */
    private boolean result;
    private int code;
    private String message;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
