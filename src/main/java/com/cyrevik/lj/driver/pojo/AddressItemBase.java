/*
 * Holds one address as a title, a street address and a coordinate pair, serializable so it can be
 * stored or passed as one object.
 */
package com.cyrevik.lj.driver.pojo;

import java.io.Serializable;

/**
 * 地址搜索结果或历史地址
 */
public class AddressItemBase implements Serializable {

    private String title;
    private String address;
    /**
     * Coordinates are doubles that default to 0, so an item never given a position reads as
     * latitude 0, longitude 0.
     */
    private double latitude;
    private double longitude;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
