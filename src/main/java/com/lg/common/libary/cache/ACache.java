/*
 * Stores Serializable values on disk with Java serialization, one file per key, in the ACache
 * folder of the app's cache directory. get() keeps one instance per directory path in a static
 * map, so callers that resolve to the same directory share one object and its lock. Because put
 * and getAsObject synchronize on that instance, reads and writes through it never interleave.
 * Storing null deletes the file for that key.
 */
package com.lg.common.libary.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件缓存：每个 key 一个文件，放在应用缓存目录的 ACache 下，进程重启后仍在
 */
public class ACache {

    /**
     * Keyed by the absolute path of the cache folder, and guarded by synchronizing on the map
     * itself.
     */
    private static final Map<String, ACache> sInstances = new HashMap<String, ACache>();
    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static ACache get(Context ctx) {
        File dir = new File(ctx.getCacheDir(), "ACache");
        synchronized (sInstances) {
            ACache cache = sInstances.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                sInstances.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    private File fileOf(String key) {
        // The file name is the decimal text of the key's hashCode; for example, key "a" maps to
        // file "97", and a negative hash gives a name starting with "-".
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        put(key, (Serializable) value);
    }

    public synchronized void put(String key, Serializable value) {
        if (value == null) {
            fileOf(key).delete();
            return;
        }
        // Creates the folder on the first write; reads don't need it, because a missing file
        // returns null.
        mCacheDir.mkdirs();
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(fileOf(key)));
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 读出 put 存入的对象，没有时为 null
     */
    public synchronized Object getAsObject(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        // Objects that are not strings come back as their toString() text.
        return value == null ? null : value.toString();
    }
}
