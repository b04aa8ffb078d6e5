/*
 * Plain serializable holder of one pushed order: identifiers, type, start time, the two places and
 * the creation time, all set and read through accessors with no checks.
 */
package com.cyrevik.lj.driver.msg;

import java.io.Serializable;

/**
 * 推送的新订单（OrderPush 的 data）；msgId 是本地数据库的行号
 */
public class MsgBean implements Serializable {

    /**
     * Zero until set, as for every int field here, so an instance built without a database row
     * keeps 0.
     */
    private int msgId;
    /**
     * The numeric order id and the text order code are held side by side, and nothing here keeps
     * them consistent.
     */
    private int orderId;
    private String orderCode;
    private int orderType;
    /**
     * Times are kept as the text they arrive in; no parsing or formatting happens in this class.
     */
    private String startTime;
    private String startPlace;
    private String endPlace;
    private String createdDate;

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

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

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public void setStartPlace(String startPlace) {
        this.startPlace = startPlace;
    }

    public String getEndPlace() {
        return endPlace;
    }

    public void setEndPlace(String endPlace) {
        this.endPlace = endPlace;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
