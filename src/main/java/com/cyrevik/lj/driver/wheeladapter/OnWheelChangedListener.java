/*
 * Callback interface that receives a WheelView together with its old and new item values.
 */
package com.cyrevik.lj.driver.wheeladapter;

import com.cyrevik.lj.driver.wheel.WheelView;

/**
 * 
 * @Description TODO(滚轮转动 - 改变 监听)
 */
public interface OnWheelChangedListener {
	public void onChanged(WheelView wheel, int oldValue, int newValue);
}
