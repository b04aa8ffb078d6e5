// Stand-in for the Baidu map SDK's DistanceUtil: the great-circle distance in metres
// (haversine, earth radius 6378137 m); -1 when a point is missing.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

import stub.places.PlaceTable;

public class DistanceUtil {
    public static double getDistance(LatLng a, LatLng b) {
        if (a == null || b == null) {
            return -1;
        }
        return PlaceTable.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }
}
