/*
 * Adds a data block holding a recharge order code to the common result; the flag, code and message
 * come from BaseBean.
 */
package com.cyrevik.lj.driver.pojo;

import java.io.Serializable;

/**
 * 充值订单的返回（app/121）
 */
public class PayOrderBean extends BaseBean implements Serializable {

    /**
     * Null until set, so reading the order code needs a null check first.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * 充值订单编号
     */
    public static class Data implements Serializable {

        private String orderCode;

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }
    }
}
