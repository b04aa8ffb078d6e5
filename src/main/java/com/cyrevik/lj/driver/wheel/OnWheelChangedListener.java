package com.cyrevik.lj.driver.wheel;

/**
 * 
 * @Description TODO(轮子 值改变的监听接口)
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * 滚动一次
     * @param wheel the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
