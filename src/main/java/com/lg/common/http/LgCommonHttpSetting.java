package com.lg.common.http;

/**
 * 公共模块自己的接口地址
 */
public class LgCommonHttpSetting {

    private static String sServerUrl;

    public static void setServerUrl(String serverUrl) {
        sServerUrl = serverUrl;
    }
}
