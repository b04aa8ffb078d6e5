/*
 * Carries one feedback entry: the text plus the sender's driver id and mobile, each set and read
 * without checks.
 */
package com.cyrevik.lj.driver.pojo;

import java.io.Serializable;

/**
 * 意见反馈
 */
public class DriverFeedBack implements Serializable {

    private String content;
    /**
     * Boxed Long, so the id may stay null instead of defaulting to 0.
     */
    private Long driverId;
    private String mobile;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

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
}
