/*
 * Extends the common result with a nested data block, so the result flag, code and message come
 * from BaseBean and the trip figures sit in data.
 */
package com.cyrevik.lj.driver.pojo;

import java.io.Serializable;

/**
 * 到达目的地的返回（app/361）
 */
public class ArriveEndResultBase extends BaseBean implements Serializable {

    /**
     * Null until set, so reading any trip figure through getData() throws when no block was set.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * 结束时间、价格、新的订单状态和里程
     */
    public static class Data implements Serializable {

        private String endTime;
        /**
         * The price is a double while distanceKm is text, so the two need different handling
         * before they are shown or compared.
         */
        private double price;
        private int orderStatus;
        private String distanceKm;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getDistanceKm() {
            return distanceKm;
        }

        public void setDistanceKm(String distanceKm) {
            this.distanceKm = distanceKm;
        }
    }
}
