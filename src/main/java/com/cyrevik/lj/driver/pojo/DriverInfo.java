/*
 * Holds the current driver's profile and account figures as one serializable object, plus two
 * boolean flags for login and order taking. Every field is reached through a plain getter and
 * setter with no checks, so nulls and any text pass through unchanged.
 */
package com.cyrevik.lj.driver.pojo;

import java.io.Serializable;

/**
 * 当前司机的资料和账户（app/111 的 data）；login、orderReceive 只在本地使用
 */
public class DriverInfo implements Serializable {

    /**
     * Boxed Long: an id never set is null, not 0, so comparing it needs a null check first.
     */
    private Long driverId;
    private String mobile;
    private String name;
    private String photo;
    /**
     * Score, balance, order count, ranking and comment rate are all text, so any sum or comparison
     * needs parsing first, and no rounding happens here.
     */
    private String score;
    private String balance;
    private String orderNum;
    private String ranking;
    private String commentRate;
    /**
     * Gender is an int that defaults to 0 when never set; what each value stands for is not
     * decided in this class.
     */
    private int gender;
    /**
     * Identity and licence details are kept as plain text with no format checks or masking.
     */
    private String idNumber;
    private String licenseType;
    private String licenseNum;
    private String archiveNum;
    private String address;
    /**
     * ecName and ecMobile form one name and number pair; nothing here requires both to be set.
     */
    private String ecName;
    private String ecMobile;
    private String familiarCarType;
    /**
     * Both flags default to false, so a freshly made object reads as not logged in and not
     * receiving orders until they are set.
     */
    private boolean login;
    private boolean orderReceive;

    public Long getDriverId() {
        return driverId;
    }

    public void setDriverId(Long driverId) {
        this.driverId = driverId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getCommentRate() {
        return commentRate;
    }

    public void setCommentRate(String commentRate) {
        this.commentRate = commentRate;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public String getLicenseNum() {
        return licenseNum;
    }

    public void setLicenseNum(String licenseNum) {
        this.licenseNum = licenseNum;
    }

    public String getArchiveNum() {
        return archiveNum;
    }

    public void setArchiveNum(String archiveNum) {
        this.archiveNum = archiveNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEcName() {
        return ecName;
    }

    public void setEcName(String ecName) {
        this.ecName = ecName;
    }

    public String getEcMobile() {
        return ecMobile;
    }

    public void setEcMobile(String ecMobile) {
        this.ecMobile = ecMobile;
    }

    public String getFamiliarCarType() {
        return familiarCarType;
    }

    public void setFamiliarCarType(String familiarCarType) {
        this.familiarCarType = familiarCarType;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean isOrderReceive() {
        return orderReceive;
    }

    public void setOrderReceive(boolean orderReceive) {
        this.orderReceive = orderReceive;
    }
}
