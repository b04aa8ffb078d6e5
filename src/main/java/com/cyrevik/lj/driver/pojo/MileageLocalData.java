/*
 * Holds a list of ChainageBean entries in data; it may be null until set.
 */
package com.cyrevik.lj.driver.pojo;

import java.util.List;

public class MileageLocalData {

    public List<ChainageBean> data;

    public List<ChainageBean> getData() {
        return data;
    }

    public void setData(List<ChainageBean> data) {
        this.data = data;
    }
}
