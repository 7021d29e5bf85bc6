/*
 * Every method opens the same private preference file by name, so a value written by a put method
 * is read back by the matching get method under the same key. Writes use commit, which saves
 * synchronously and returns whether it succeeded.
 */
package ixtatro.hsrd.com.ixtatro.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's preference file.
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "ixtatro_preferences";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        return prefs(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        // Null when the key was never stored.
        return prefs(context).getString(key, null);
    }

    public static boolean putInt(Context context, String key, int value) {
        return prefs(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        // A key that was never stored reads as -1.
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return prefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        // A key that was never stored reads as false.
        return prefs(context).getBoolean(key, false);
    }
}
