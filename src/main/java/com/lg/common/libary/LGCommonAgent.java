/*
 * Thin forwarding of Activity resume and pause to Umeng's MobclickAgent; call both so sessions
 * pair up.
 */
package com.lg.common.libary;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Activity 级别的统计，交给友盟
 */
public class LGCommonAgent {

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }
}
