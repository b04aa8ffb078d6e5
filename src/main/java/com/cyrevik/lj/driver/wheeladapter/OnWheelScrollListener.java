/*
 * Pair of callbacks, each receiving the WheelView, that mark where scrolling starts and where it
 * finishes.
 */
package com.cyrevik.lj.driver.wheeladapter;

import com.cyrevik.lj.driver.wheel.WheelView;

/**
 * 
 * @Description TODO(滚轮转动 -  开始，结束 监听)
 */
public interface OnWheelScrollListener {
	public void onScrollingStarted(WheelView wheel);
	public void onScrollingFinished(WheelView wheel);
}
