/*
 * Appends an image-size suffix to a URL, so a.jpg with 80 and 60 gives a.jpg@80w_60h; empty stays.
 */
package com.lg.common.util;

import android.text.TextUtils;

public class Utils {

    /**
     * 图片服务器的缩略图地址：原地址@宽w_高h
     */
    public static String createPriUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url + "@" + width + "w_" + height + "h";
    }
}
