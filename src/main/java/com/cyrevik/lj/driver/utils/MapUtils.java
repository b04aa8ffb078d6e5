/*
 * Converts longitude and latitude in degrees to spherical Mercator meters, floored; longitude 180
 * gives x 20037508, latitude 0 gives y 0.
 */
package com.cyrevik.lj.driver.utils;

public class MapUtils {
	static double M_PI = 3.14159265358979324;  
	
	// 经纬度转墨卡托坐标
	public static double[] lonLat2Mercator(double lon, double lat) {
		double[] xy = new double[2];
		double x = lon * 20037508.342789 / 180;
		double y = Math.log( Math.tan((90+lat)*M_PI/360)) / (M_PI / 180);
		y = y * 20037508.34789 / 180;
		xy[0] = Math.floor(x);
		xy[1] = Math.floor(y);

		return xy;
	}
}
