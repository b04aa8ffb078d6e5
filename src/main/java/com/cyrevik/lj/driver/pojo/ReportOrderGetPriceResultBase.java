/*
 * Extends the common result with a data block holding the order id, the distance in kilometres and
 * the price, all numeric.
 */
package com.cyrevik.lj.driver.pojo;

import java.io.Serializable;

/**
 * 报单结束计价的返回（app/353）
 */
public class ReportOrderGetPriceResultBase extends BaseBean implements Serializable {

    /**
     * Null until set, so check it before reading the figures.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * 订单 id、里程（公里）和价格
     */
    public static class Data implements Serializable {

        private int orderId;
        /**
         * Both are doubles, unlike the string distance in the arrival response, so they work in
         * arithmetic directly but carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double distanceKm;
        private double price;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public double getDistanceKm() {
            return distanceKm;
        }

        public void setDistanceKm(double distanceKm) {
            this.distanceKm = distanceKm;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
