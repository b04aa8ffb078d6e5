// Stand-in for the Baidu map SDK: a change of the map status (new centre or zoom step).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    final LatLng target;
    final float zoomBy;

    MapStatusUpdate(LatLng target, float zoomBy) {
        this.target = target;
        this.zoomBy = zoomBy;
    }

    MapStatus applyTo(MapStatus s) {
        float zoom = Math.max(3f, Math.min(21f, s.zoom + zoomBy));
        return new MapStatus(zoom, target != null ? target : s.target);
    }
}
