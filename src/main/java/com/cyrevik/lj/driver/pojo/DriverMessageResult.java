/*
 * Holds a list of DriverMessageItem in a public data field, reachable directly or through its
 * accessors.
 */
package com.cyrevik.lj.driver.pojo;

import java.util.List;

public class DriverMessageResult {

    public List<DriverMessageItem> data;

    public List<DriverMessageItem> getData() {
        return data;
    }

    public void setData(List<DriverMessageItem> data) {
        this.data = data;
    }
}
