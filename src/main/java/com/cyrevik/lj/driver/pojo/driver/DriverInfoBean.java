/*
 * Serializable holder for the driver profile that is shown and edited. It has eleven String
 * fields, each with a plain getter and setter and no checks, so every field is null until set and
 * keeps whatever text it is given.
 */
package com.cyrevik.lj.driver.pojo.driver;

import java.io.Serializable;

/**
 * 编辑资料用的司机信息（app/150 的 data）
 */
public class DriverInfoBean implements Serializable {

    private String name;
    /**
     * A String rather than a code type, so the value is kept in whatever form the server sends it.
     */
    private String gender;
    private String photo;
    /**
     * Kept as text, not a number, so leading zeros or letters in the value survive.
     */
    private String idNumber;
    /**
     * licenseType and licenseNum are independent fields; nothing here ties one to the other or
     * checks a format.
     */
    private String licenseType;
    private String archiveNum;
    private String address;
    private String familiarCarType;
    private String ecName;
    private String ecMobile;
    private String licenseNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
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

    public String getFamiliarCarType() {
        return familiarCarType;
    }

    public void setFamiliarCarType(String familiarCarType) {
        this.familiarCarType = familiarCarType;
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

    public String getLicenseNum() {
        return licenseNum;
    }

    public void setLicenseNum(String licenseNum) {
        this.licenseNum = licenseNum;
    }
}
