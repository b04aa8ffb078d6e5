// Stand-in for the Baidu navigation SDK: a point of a route, longitude first.
package com.baidu.navisdk.adapter;

import java.io.Serializable;

public class BNRoutePlanNode implements Serializable {
    public enum CoordinateType { GCJ02, BD09_MC }

    private final double longitude;
    private final double latitude;
    private final String name;

    /**
     * The description and coordinate type are dropped here, unlike the SDK's node, which keeps
     * both.
     */
    public BNRoutePlanNode(double longitude, double latitude, String name, String description,
                           CoordinateType coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getName() {
        return name;
    }
}
