package com.cyrevik.lj.driver.callback;

import com.baidu.location.BDLocation;

/**
 * EventBus event carrying a new location fix.
 */
public class OnBDLocationCallBack {
    private BDLocation bdLocation;

    public OnBDLocationCallBack(BDLocation bdLocation) {
        this.bdLocation = bdLocation;
    }

    public BDLocation getBdLocation() {
        return bdLocation;
    }
}
