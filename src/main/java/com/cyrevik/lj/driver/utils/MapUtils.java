package com.cyrevik.lj.driver.utils;

public class MapUtils {
	static double M_PI = 3.14159265358979324;  
	
	// 经纬度转墨卡托坐标
	public static double[] lonLat2Mercator(double lon, double lat) {
		double[] xy = new double[2];
		double A = lon * 20037508.342789 / 180;
		double B = Math.log( Math.tan((90+lat)*M_PI/360)) / (M_PI / 180);
		B = B * 20037508.34789 / 180;
		xy[0] = Math.floor(A);
		xy[1] = Math.floor(B);

		return xy;
	}
}
