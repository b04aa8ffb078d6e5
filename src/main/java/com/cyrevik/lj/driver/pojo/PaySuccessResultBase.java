/*
 * Adds a data block with the payment time and the new order status to the common result flag, code
 * and message.
 */
package com.cyrevik.lj.driver.pojo;

import java.io.Serializable;

/**
 * 用户已付款的返回（app/362）
 */
public class PaySuccessResultBase extends BaseBean implements Serializable {

    /**
     * Null until set; getData().getPayTime() throws when no block was set.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * 付款时间和新的订单状态
     */
    public static class Data implements Serializable {

        private String payTime;
        /**
         * Defaults to 0 when the status is absent.
         */
        private int orderStatus;

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }
    }
}
