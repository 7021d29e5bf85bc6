/*
 * Writes and reads single preference values through MyApplication's shared SharedPreferences,
 * picking the typed putter or getter from the runtime type of the value or of the default. A key
 * must be read with a default of the same type it was written with.
 */
package ixtatro.hsrd.com.ixtatro.utils;

import android.content.SharedPreferences;

import ixtatro.hsrd.com.ixtatro.application.MyApplication;

/**
 * Context-free key/value store over the application's shared preferences ("FCJD"). A value is
 * read back with the type of the default given.
 */
public class SpUtil {

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = MyApplication.getSharedPf().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as a Double, is stored as its toString text, so put("k", 2.5)
            // must be read back with a String default and gives "2.5"; a null value stores a null
            // string.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value.
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        SharedPreferences sp = MyApplication.getSharedPf();
        Object value;
        if (defaultValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = sp.getFloat(key, (Float) defaultValue);
        } else {
            value = sp.getString(key, (String) defaultValue);
        }
        return (T) value;
    }
}
