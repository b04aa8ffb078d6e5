// Stand-in for the Baidu map SDK: makes marker icons. Neither needs a context nor keeps the
// resource id or a snapshot of the view, since nothing reads them.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }
}
