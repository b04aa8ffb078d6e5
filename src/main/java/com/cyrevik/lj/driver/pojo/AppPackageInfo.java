/*
 * Keeps only the version name from the three values its constructor takes; the code and package
 * name are dropped.
 */
package com.cyrevik.lj.driver.pojo;

/**
 * 本应用的版本和包名
 */
public class AppPackageInfo {

    private String versionName;

    /** 只有版本名有人读（设置页） */
    public AppPackageInfo(int versionCode, String versionName, String packageName) {
        this.versionName = versionName;
    }

    public String getVersionName() {
        return versionName;
    }
}
