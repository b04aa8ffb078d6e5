package com.lg.common.http;

/**
 * 公共模块自己的接口地址
 */
public class LgCommonHttpSetting {

    /**
     * 公共模块的页面不发请求，地址无处可用，所以不记下
     */
    public static void setServerUrl(String serverUrl) {
    }
}
