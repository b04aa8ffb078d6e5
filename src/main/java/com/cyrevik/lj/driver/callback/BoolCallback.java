/*
 * One-method callback that hands back a BooleanResult when the work ends.
 */
package com.cyrevik.lj.driver.callback;

public interface BoolCallback {
    void onFinish(BooleanResult result);
}
