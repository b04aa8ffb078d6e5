/*
 * Ordered list of form fields, each holding a String or a File. put removes every entry with the
 * same key before adding, add appends so a key may repeat, and hasFile reports whether any File
 * entry exists. getEntries returns the live list, so changes made through it change the params.
 */
package com.lg.common.libary.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 表单参数，按放入顺序发送；有文件时以 multipart/form-data 发送
 */
public class RequestParams {

    /**
     * 一个表单项：value 为 String 或 File
     */
    public static class Entry {
        public final String key;
        public final Object value;
        public final String contentType;

        /**
         * contentType is set only by the file put overload; text entries carry null.
         */
        Entry(String key, Object value, String contentType) {
            this.key = key;
            this.value = value;
            this.contentType = contentType;
        }
    }

    private final List<Entry> entries = new ArrayList<Entry>();

    public RequestParams() {
    }

    /**
     * 替换同名参数
     */
    public void put(String key, String value) {
        // Removing first moves the key to the end. After put("a","1"), put("b","2"), put("a","3"),
        // the order is b then a.
        remove(key);
        add(key, value);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, File file) throws FileNotFoundException {
        put(key, file, null);
    }

    public void put(String key, File file, String contentType) throws FileNotFoundException {
        // The file is checked when it is added, so a missing file fails here rather than later
        // when the request is sent.
        if (file == null || !file.exists()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        remove(key);
        entries.add(new Entry(key, file, contentType));
    }

    /**
     * 追加参数
     */
    public void add(String key, String value) {
        // Null keys or values are dropped silently, so put with a null value only deletes the key.
        if (key != null && value != null) {
            entries.add(new Entry(key, value, null));
        }
    }

    private void remove(String key) {
        for (Iterator<Entry> it = entries.iterator(); it.hasNext(); ) {
            if (it.next().key.equals(key)) {
                it.remove();
            }
        }
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public boolean hasFile() {
        for (Entry entry : entries) {
            if (entry.value instanceof File) {
                return true;
            }
        }
        return false;
    }
}
