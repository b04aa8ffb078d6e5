/*
 * Pairs the BaseBean fields with one OrderDetails payload in data. It is Serializable, so it can
 * be written whole only if its parts are serializable too.
 */
package com.cyrevik.lj.driver.pojo;

import java.io.Serializable;

public class OrderDetailResult extends BaseBean implements Serializable {
    public OrderDetails data;

    public OrderDetails getData() {
        return data;
    }

    public void setData(OrderDetails data) {
        this.data = data;
    }
}
