/*
 * Looks up resource ids by name and type through Resources.getIdentifier, so library code can
 * reach layouts, ids, strings and colours without compile-time R fields.
 */
package com.lg.common.libary.util;

import android.content.Context;

/**
 * 按名字取资源 id，找不到时为 0
 */
public class ResUtils {

    private static int getId(Context context, String name, String type) {
        // The lookup uses context.getPackageName(), so the resource has to exist in the package of
        // the app that runs the code.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getStringResIDByName(Context context, String name) {
        return getId(context, name, "string");
    }

    public static int getDrawableResIDByName(Context context, String name) {
        return getId(context, name, "drawable");
    }

    public static int getStyleIDByName(Context context, String name) {
        return getId(context, name, "style");
    }

    public static int getLayoutResIDByName(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getIdResIDByName(Context context, String name) {
        return getId(context, name, "id");
    }

    public static int getColorResIDByName(Context context, String name) {
        return getId(context, name, "color");
    }
}
