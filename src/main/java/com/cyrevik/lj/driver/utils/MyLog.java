/*
 * Wraps android.util.Log so that each call does nothing unless AppConfig.openLog is true. The
 * one-argument methods log under the fixed TAG, and the two-argument overloads log under the tag
 * the caller passes.
 */
package com.cyrevik.lj.driver.utils;

import android.util.Log;

import com.cyrevik.lj.driver.config.AppConfig;

public final class MyLog {

    /**
     * Tag for the one-argument variants only; the tag-taking overloads do not use it.
     */
    public static final String TAG = "lejie-log";

    public static void d(String msg) {
        if (AppConfig.openLog) {
            Log.d(TAG, msg);
        }
    }

    public static void v(String msg) {
        if (AppConfig.openLog) {
            Log.v(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (AppConfig.openLog) {
            Log.e(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (AppConfig.openLog) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (AppConfig.openLog) {
            Log.w(TAG, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (AppConfig.openLog) {
            Log.d(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (AppConfig.openLog) {
            Log.v(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (AppConfig.openLog) {
            Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (AppConfig.openLog) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (AppConfig.openLog) {
            Log.w(tag, msg);
        }
    }
}
