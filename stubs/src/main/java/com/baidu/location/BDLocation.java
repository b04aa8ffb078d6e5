// Stand-in for the Baidu location SDK: one fix. A failed fix has latitude and
// longitude Double.MIN_VALUE, as the app checks.
package com.baidu.location;

/**
 * The constructor fixes every value, and the getters only read them back; the class has no
 * setters.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String addrStr;
    private final String city;
    private final String province;
    private final String cityCode;

    public BDLocation(double latitude, double longitude, float radius, String addrStr,
                      String city, String province, String cityCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.addrStr = addrStr;
        this.city = city;
        this.province = province;
        this.cityCode = cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getCityCode() {
        return cityCode;
    }
}
