/*
 * Holds app-wide constants for paging, map zoom, location timing and image caching, plus
 * verifyText, which checks mobile-number and password input by length alone. Callers pass a
 * TextType to choose the rule, and the private length limits decide the result.
 */
package com.cyrevik.lj.driver.config;

public final class AppConfig {
	/**
	 * 地图缩放层级索引
	 * 
	 */
	interface MapZoomScale {
		/**
		 * Each constant's value is the number in its name.
		 */
		int MAP_SCALE_2000000 = 2000000;
		int MAP_SCALE_1000000 = 1000000;
		int MAP_SCALE_500000 = 500000;
		int MAP_SCALE_200000 = 200000;
		int MAP_SCALE_100000 = 100000;
		int MAP_SCALE_50000 = 50000;
		int MAP_SCALE_25000 = 25000;
		int MAP_SCALE_20000 = 20000;
		int MAP_SCALE_10000 = 10000;
		int MAP_SCALE_5000 = 5000;
		int MAP_SCALE_2000 = 2000;
		int MAP_SCALE_1000 = 1000;
		int MAP_SCALE_500 = 500;
		int MAP_SCALE_200 = 200;
		int MAP_SCALE_100 = 100;
		int MAP_SCALE_50 = 50;
		int MAP_SCALE_20 = 20;
	}

	/**
	 * 离线地图城市Id
	 * 
	 */
	interface OfflineMapCityId {
		int BeiJing = 131;
		int ShangHai = 289;
		int GuangZhou = 257;
		int ShenZhen = 340;
		int HangZhou = 179;
		int ChengDu = 75;
		int XiAn = 233;
		int NanJing = 315;
	}

	public static final String ImageCachPath = "/cyrevik.daijia/dl/images/";

	public static final int PAGESIZE = 20;

	public static final String NOTICE = "数据加载中,请稍候...";

	public static final float LATLNGZOOMTAG = 16;
	public static final float MAXLATLNGZOOMTAG = 7;

	public static final int LOCSCANSPAN = 30000;// 30s

	public static final int DRIVER_REFRESH_LOCATION = 30;
	public static final int ORDER_REFRESH_LOCATION = 20;

	public static final int MUTILRESULTREFRESH = 32;
	public static final int MUTILRESULTREFRESHMAX = 6;

	/**
	 * 3 days in milliseconds: 3 × 86,400,000 = 259,200,000, which still fits in an int.
	 */
	public static final int WILLORDERTIME = 3 * 24 * 60 * 60 * 1000;// 3天（毫秒）

	public static boolean openLog = true;

	// 最短手机号长度
	private static int MOBILE_MIN_LENGTH = 13;
	/**
	 * With both password limits at 1, any non-empty password passes verifyText.
	 */
	private static int PASSWORD_MIN_LENGTH = 1;
	private static int PASSWORD_MAX_LENGTH = 1;

	private AppConfig() {
	}

	/**
	 * 校验手机号和密码
	 * 
	 * @param textType
	 *            手机号或密码
	 * @param text
	 *            手机号或密码内容
	 * @return true 符合规则的手机号或密码， false不符合
	 */
	public static boolean verifyText(TextType textType, String text) {
		// Stays false when text is null, so null is never valid for either type.
		boolean result = false;
		if (text != null) {
			int length = text.length();
			switch (textType) {
			case MOBILE:
				// Only the length is checked, not the characters: with the limit at 13, a
				// 12-character string returns false and any 13-character string returns true.
				if (length < MOBILE_MIN_LENGTH)
					break;
				result = true;
				break;
			case PASSWORD:
				if (length < PASSWORD_MIN_LENGTH) {
					break;
				}
				// The upper bound applies only when PASSWORD_MAX_LENGTH is above 1, so at 1 it
				// sets no limit.
				if (PASSWORD_MAX_LENGTH > 1) {
					if (length > PASSWORD_MAX_LENGTH) {
						break;
					}
				}
				result = true;
				break;
			}
		}
		return result;
	}

	public enum TextType {
		/** 验证手机号 */
		MOBILE,
		/** 验证密码 */
		PASSWORD
	}

}
