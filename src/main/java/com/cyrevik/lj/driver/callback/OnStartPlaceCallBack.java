/*
 * Subclasses must handle a StartPlaceResult; the failure and finish hooks are optional.
 */
package com.cyrevik.lj.driver.callback;

import com.cyrevik.lj.driver.pojo.StartPlaceResult;

public abstract class OnStartPlaceCallBack extends OnBaseCallBack {
    public abstract void onSuccess(StartPlaceResult startPlaces);
}
