/*
 * Holds everything known about one order: its identity, type and status, price and distance, the
 * customer's contact details, the two places, the time of each stage and any waiting. It is a
 * plain serializable holder, so every value is set and read through accessors with no checks and
 * no derived fields.
 */
package com.cyrevik.lj.driver.pojo;

import java.io.Serializable;

/**
 * 订单详情（app/364 的 data）
 */
public class OrderDetails implements Serializable {

    /**
     * orderId is an int and orderCode is text; both identify the same order, and nothing here
     * keeps them in step.
     */
    private int orderId;
    private String orderCode;
    private int orderType;
    /**
     * Status and type are ints that default to 0 when never set; what each number stands for is
     * not decided here.
     */
    private int orderStatus;
    /**
     * isWriteFeel is an int, not a boolean, so callers compare it with a number rather than
     * testing it as true or false.
     */
    private int isWriteFeel;
    /**
     * Price and distance are strings, so any sum or comparison needs parsing first, and no
     * rounding is done here.
     */
    private String orderPrice;
    private String distanceKm;
    private String customerName;
    private String customerMobile;
    private String customerPhoto;
    private String startPlace;
    private String endPlace;
    /**
     * Each stage time is a separate string; a time never set stays null, and no order between the
     * times is checked.
     */
    private String applyTime;
    private String arriveTime;
    private String startTime;
    private String endTime;
    private String payTime;
    private String cancelTime;
    /**
     * Waiting time and its cost are text too, so they are shown as given and never derived from
     * each other here.
     */
    private String waitTime;
    private String waitCost;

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

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getIsWriteFeel() {
        return isWriteFeel;
    }

    public void setIsWriteFeel(int isWriteFeel) {
        this.isWriteFeel = isWriteFeel;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getDistanceKm() {
        return distanceKm;
    }

    public void setDistanceKm(String distanceKm) {
        this.distanceKm = distanceKm;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getCustomerPhoto() {
        return customerPhoto;
    }

    public void setCustomerPhoto(String customerPhoto) {
        this.customerPhoto = customerPhoto;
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

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(String waitTime) {
        this.waitTime = waitTime;
    }

    public String getWaitCost() {
        return waitCost;
    }

    public void setWaitCost(String waitCost) {
        this.waitCost = waitCost;
    }
}
