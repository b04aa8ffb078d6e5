package com.cyrevik.lj.driver.wheel;

/**
 * 
 * @Description TODO(添加适配器接口)
 */
public interface WheelAdapter {
	
	/**
	 * Gets items count
	 * @return the count of wheel items
	 */
	public abstract int getItemsCount();
	
	/**
	 * Gets a wheel item by index.
	 *
	 * @param index the item index
	 * @return the wheel item text or null
	 */
	public abstract String getItem(int index);
	
	/**
	 * Gets maximum item length.
	 * 
	 * @return the maximum item length
	 */
	public abstract int getMaximumLength();
}
