/*
 * Holds only an order code as text, set and read with no checks.
 */
package com.cyrevik.lj.driver.pojo;

import java.io.Serializable;

/**
 * 推送来的订单
 */
public class OrderMessageBase implements Serializable {

    private String orderCode;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
