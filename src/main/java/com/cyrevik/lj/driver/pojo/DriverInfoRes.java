/*
 * Wraps a DriverInfo payload in data alongside CommonRes's fields; data stays null until set.
 */
package com.cyrevik.lj.driver.pojo;

import com.cyrevik.lj.driver.pojo.register.CommonRes;

public class DriverInfoRes extends CommonRes {

    private DriverInfo data = null;

    public DriverInfo getData() {
        return data;
    }

    public void setData(DriverInfo data) {
        this.data = data;
    }
}
