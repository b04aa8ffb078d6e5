/*
 * Holds the key names of a JSON response envelope (result, message, data) and the result value
 * that signals success.
 */
package com.cyrevik.lj.driver.pojo.register;

public class BaseParam {
    public static final String CODE_RES = "result";
    public static final String CODE = "message";
    public static final String OBJ = "data";
    public static final boolean RES_SUCCESS=true;
}
