// Stand-in for the Baidu map SDK: a marker icon. Nothing reads what it shows, so it holds
// nothing; a marker only needs one.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
