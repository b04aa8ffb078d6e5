/*
 * Carries one Location in data, which stays null until set.
 */
package com.cyrevik.lj.driver.pojo;

public class LocationResult {
    public Location data;

    public Location getData() {
        return data;
    }

    public void setData(Location data) {
        this.data = data;
    }
}
