package com.cyrevik.lj.driver.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date strings in the form yyyy-MM-dd HH:mm:ss, the form the server's dates use too.
 */
public class DateUtil {
	public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

	public static String getCurDateTime() {
		return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
	}

	/**
	 * Returns later minus earlier in milliseconds, or 0 when either string cannot be parsed.
	 */
	public static long compareDateStr(String earlier, String later) {
		SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
		try {
			return format.parse(later).getTime() - format.parse(earlier).getTime();
		} catch (ParseException | NullPointerException e) {
			return 0;
		}
	}
}
