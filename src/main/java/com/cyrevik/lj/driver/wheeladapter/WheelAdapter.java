/*
 * Item source for a wheel: the item count, the text at an index and the longest length.
 */
package com.cyrevik.lj.driver.wheeladapter;

/**
 * 
 * @Description TODO(滚轮转动  适配)
 */
public interface WheelAdapter {
	public int getItemsCount();
	public String getItem(int i);
	public int getMaximumLength();
}
