package com.cyrevik.lj.driver.utils;

public  interface NotifyDone {
	
	/***
	 * 下载完成的时候调用
	 * 
	 * @param obj
	 *            : 可能是InputStream 可能是Bitmap
	 * @param type
	 *            : 图片类型
	 * @param zoomWidth
	 *            : 显示宽度
	 */
	public  void notifyDone(Object obj, int type, int zoomWidth);
	

}
