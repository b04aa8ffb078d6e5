/*
 * Holds the login details returned by the server: mobile number, process number, driver id and a
 * list of ProvinceInfo entries. Each getter and setter reads or replaces its field directly, with
 * no copying or checks.
 */
package com.cyrevik.lj.driver.pojo.driver;

import com.cyrevik.lj.driver.pojo.register.ProvinceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 登录信息
 */
public class LoginInfo {

    /**
     * Starts as an empty list rather than null, so a caller can iterate it before anything is set.
     * setProvinceInfo replaces the whole list and will store null if given null.
     */
    private List<ProvinceInfo> provinceInfo=new ArrayList<ProvinceInfo>();
    private String mobile=null;
    private String processNum = null;
    private String driverId=null;

    public List<ProvinceInfo> getProvinceInfo() {
        return provinceInfo;
    }

    public void setProvinceInfo(List<ProvinceInfo> provinceInfo) {
        this.provinceInfo = provinceInfo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProcessNum() {
        return processNum;
    }

    public void setProcessNum(String processNum) {
        this.processNum = processNum;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }
}
