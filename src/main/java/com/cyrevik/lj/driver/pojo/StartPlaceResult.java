/*
 * Extends the common result with a data block holding the arrival time as text and the new order
 * status as an int.
 */
package com.cyrevik.lj.driver.pojo;

import java.io.Serializable;

/**
 * 到达出发地点的返回（app/359）
 */
public class StartPlaceResult extends BaseBean implements Serializable {

    /**
     * Null until set; reading arriveTime through a missing block throws.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * 到达时间和新的订单状态
     */
    public static class Data implements Serializable {

        private String arriveTime;
        /**
         * Defaults to 0 when never set.
         */
        private int orderStatus;

        public String getArriveTime() {
            return arriveTime;
        }

        public void setArriveTime(String arriveTime) {
            this.arriveTime = arriveTime;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }
    }
}
