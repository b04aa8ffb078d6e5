package com.cyrevik.lj.driver.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Short display form of a date string.
 */
public class Time {

	/**
	 * "今天 HH:mm" or "昨天 HH:mm" for the last two days, "MM-dd HH:mm" within the year, the date
	 * alone before it. A string that is not a date comes back unchanged.
	 */
	public static String detail(String date) {
		Date d;
		try {
			d = new SimpleDateFormat(DateUtil.PATTERN, Locale.CHINA).parse(date);
		} catch (ParseException | NullPointerException e) {
			return date;
		}
		Calendar then = Calendar.getInstance();
		then.setTime(d);
		Calendar now = Calendar.getInstance();
		String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(d);
		if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
			return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d);
		}
		int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
		if (days == 0) {
			return "今天 " + hm;
		} else if (days == 1) {
			return "昨天 " + hm;
		}
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(d);
	}
}
