package com.cyrevik.lj.driver.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cyrevik.lj.driver.pojo.AppPackageInfo;

public class PackgeTool {
	
	public static AppPackageInfo getAppPackageInfo(Context context){
		PackageManager p = context.getPackageManager(); // 包管理操作管理类
        PackageInfo pak = null;
        AppPackageInfo appPackageInfo = null;
		try {
			pak = p.getPackageInfo(context.getPackageName(), 0);
			String appDescription = pak.versionName ;
			int appVerision = pak.versionCode;
			String packgeName = pak.packageName;
			appPackageInfo = new AppPackageInfo(appVerision, appDescription, packgeName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        return appPackageInfo;
	}
}
