/*
 * Holds the summary of one order as a list row: ids, status, type, creation time, the two places
 * and the customer's name and photo. It is a plain serializable holder with no logic.
 */
package com.cyrevik.lj.driver.pojo;

import java.io.Serializable;

/**
 * 订单列表的一行（app/365 的 data 元素）
 */
public class OrderBaseDetail implements Serializable {

    /**
     * The int fields default to 0, so a row built without them reads as order 0 with status 0 and
     * type 0.
     */
    private int orderId;
    private int orderStatus;
    private int orderType;
    /**
     * Times and places are text as received; no parsing or formatting happens here.
     */
    private String createdDate;
    private String startPlace;
    private String endPlace;
    private String customerName;
    /**
     * The photo is held as a string and is not loaded or checked here.
     */
    private String customerPhoto;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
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

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhoto() {
        return customerPhoto;
    }

    public void setCustomerPhoto(String customerPhoto) {
        this.customerPhoto = customerPhoto;
    }
}
