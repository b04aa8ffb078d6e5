// Stand-in for Umeng analytics: page and session events are accepted and dropped; no
// analytics service is behind it and nothing in the app reads them back.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
