/*
 * One province with its id, its name and its cities as Location entries. cityModels is null until
 * setCityModels, unlike the province list in ProvinceInfoBean, which starts empty, so callers must
 * null-check it before iterating.
 */
package com.cyrevik.lj.driver.pojo.register;

import com.cyrevik.lj.driver.pojo.Location;
import java.io.Serializable;
import java.util.List;

/**
 * 省份和它的城市
 */
public class ProvinceInfo implements Serializable {

    private String provinceId;
    private String provinceName;
    private List<Location> cityModels;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public List<Location> getCityModels() {
        return cityModels;
    }

    public void setCityModels(List<Location> cityModels) {
        this.cityModels = cityModels;
    }
}
