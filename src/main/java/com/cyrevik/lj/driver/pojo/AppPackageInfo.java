package com.cyrevik.lj.driver.pojo;

/**
 * 本应用的版本和包名
 */
public class AppPackageInfo {

    private int versionCode;
    private String versionName;
    private String packageName;

    public AppPackageInfo(int versionCode, String versionName, String packageName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.packageName = packageName;
    }

    public String getVersionName() {
        return versionName;
    }
}
