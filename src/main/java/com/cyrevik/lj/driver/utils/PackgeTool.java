/*
 * Reads this app's own version code, version name and package name from the PackageManager and
 * wraps them in an AppPackageInfo.
 */
package com.cyrevik.lj.driver.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cyrevik.lj.driver.pojo.AppPackageInfo;

public class PackgeTool {
	
	public static AppPackageInfo getAppPackageInfo(Context context){
		PackageManager packageManager = context.getPackageManager(); // 包管理操作管理类
        PackageInfo packageInfo = null;
        AppPackageInfo appPackageInfo = null;
		try {
			// Flags 0 requests only basic package info. On NameNotFoundException the stack trace
			// is printed and the method returns null instead of throwing.
			packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			String versionName = packageInfo.versionName ;
			int versionCode = packageInfo.versionCode;
			String packageName = packageInfo.packageName;
			appPackageInfo = new AppPackageInfo(versionCode, versionName, packageName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        return appPackageInfo;
	}
}
