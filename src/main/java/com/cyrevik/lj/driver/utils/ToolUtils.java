/*
 * Asks the system LocationManager whether the GPS provider is enabled; the answer reflects the
 * device setting, not whether a fix is available.
 */
package com.cyrevik.lj.driver.utils;

import android.content.Context;
import android.location.LocationManager;

public class ToolUtils {

	/**
	 * Whether the GPS location provider is switched on.
	 */
	public static boolean isGpsEnable(Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
}
