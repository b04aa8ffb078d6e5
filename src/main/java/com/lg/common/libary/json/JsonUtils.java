/*
 * Lazily created singleton that shares one Gson instance for converting JSON text to objects and
 * back. parseJson2Obj turns any parsing exception into a logged null, so callers cannot tell bad
 * input apart from a JSON null. parseObj2Json uses Gson's default output.
 */
package com.lg.common.libary.json;

import com.google.gson.Gson;
import com.lg.common.libary.log.Log;

/**
 * JSON 与对象互转（按字段映射，含父类字段，忽略静态字段）
 */
public class JsonUtils {

    private static final String TAG = "JsonUtils";
    private static JsonUtils instance;
    private final Gson mGson = new Gson();

    public static synchronized JsonUtils shareJsonUtils() {
        if (instance == null) {
            instance = new JsonUtils();
        }
        return instance;
    }

    /**
     * 解析失败或输入为空时返回 null（空输入 Gson 自己就给 null）
     */
    public <T> T parseJson2Obj(String json, Class<T> cls) {
        try {
            return mGson.fromJson(json, cls);
        } catch (Exception e) {
            // Logged through the switchable Log, so nothing appears when Log.DEBUG is false.
            Log.e(TAG, "parse " + cls.getName() + " failed: " + e);
            return null;
        }
    }

    public String parseObj2Json(Object obj) {
        return mGson.toJson(obj);
    }
}
