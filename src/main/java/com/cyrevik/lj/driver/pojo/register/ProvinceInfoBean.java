/*
 * Pairs a driver id with a list of ProvinceInfo. driverId is a boxed Long, so it is null until
 * set.
 */
package com.cyrevik.lj.driver.pojo.register;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 注册第一步的返回数据（app/101 的 data）
 */
public class ProvinceInfoBean implements Serializable {

    private Long driverId;
    /**
     * Starts as an empty list so callers can iterate before any set, but setProvinceInfo(null)
     * brings null back.
     */
    private List<ProvinceInfo> provinceInfo = new ArrayList<ProvinceInfo>();

    public Long getDriverId() {
        return driverId;
    }

    public void setDriverId(Long driverId) {
        this.driverId = driverId;
    }

    public List<ProvinceInfo> getProvinceInfo() {
        return provinceInfo;
    }

    public void setProvinceInfo(List<ProvinceInfo> provinceInfo) {
        this.provinceInfo = provinceInfo;
    }
}
