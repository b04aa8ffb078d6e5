/*
 * Holds one city's id, code, name and agent id, all as strings, set and read with no checks.
 */
package com.cyrevik.lj.driver.pojo;

import java.io.Serializable;

/**
 * 城市（api/area/location 的 data，也是省份下的城市）
 */
public class Location implements Serializable {

    /**
     * cityId and cityCode are separate strings; nothing here keeps them consistent or parses
     * either as a number.
     */
    private String cityId;
    private String cityCode;
    private String cityName;
    private String agentId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }
}
