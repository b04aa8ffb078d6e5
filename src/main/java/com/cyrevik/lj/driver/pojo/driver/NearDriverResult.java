/*
 * Response bean for a nearby-driver query: the BaseBean fields plus a list of NearDriverForUser
 * entries.
 */
package com.cyrevik.lj.driver.pojo.driver;

import com.cyrevik.lj.driver.pojo.BaseBean;
import com.cyrevik.lj.driver.pojo.NearDriverForUser;

import java.util.List;

/**
 * @Description: 附近司机
 */
public class NearDriverResult extends BaseBean {

    public List<NearDriverForUser> getDrivers() {
        return drivers;
    }

    public void setDrivers(List<NearDriverForUser> drivers) {
        this.drivers = drivers;
    }

    /**
     * Public, so it can be read directly as well as through the accessors; it is null until set.
     */
    public List<NearDriverForUser> drivers;

}
