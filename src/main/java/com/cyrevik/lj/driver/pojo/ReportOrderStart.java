/*
 * Extends the common result with a data block naming the new order by numeric id and text code.
 */
package com.cyrevik.lj.driver.pojo;

import java.io.Serializable;

/**
 * 报单开始的返回（app/352）
 */
public class ReportOrderStart extends BaseBean implements Serializable {

    /**
     * Null until set, so reading the id needs a null check first.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * 新建订单的 id 和编号
     */
    public static class Data implements Serializable {

        /**
         * orderId defaults to 0 when absent, while orderCode stays null.
         */
        private int orderId;
        private String orderCode;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }
    }
}
