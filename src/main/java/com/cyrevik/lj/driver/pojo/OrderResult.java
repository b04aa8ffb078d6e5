/*
 * Pairs the BaseBean fields with a list of OrderBaseDetail in data. The list may be null or empty,
 * depending on what was set.
 */
package com.cyrevik.lj.driver.pojo;

import java.io.Serializable;
import java.util.List;

public class OrderResult extends BaseBean implements Serializable {

    public List<OrderBaseDetail> data;


    public List<OrderBaseDetail> getData() {
        return data;
    }

    public void setData(List<OrderBaseDetail> data) {
        this.data = data;
    }


}
