/*
 * Wrapper over android.util.Log. The public DEBUG flag turns all output on or off at runtime, and
 * String.valueOf makes a null message print as "null".
 */
package com.lg.common.libary.log;

/**
 * 日志，可整体关闭
 */
public class Log {

    public static boolean DEBUG = true;

    public static void d(String tag, String msg) {
        if (DEBUG) {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            android.util.Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            android.util.Log.e(tag, String.valueOf(msg));
        }
    }
}
