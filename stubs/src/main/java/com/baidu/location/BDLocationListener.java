// Stand-in for the Baidu location SDK: the fix listener of LocationClient.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
