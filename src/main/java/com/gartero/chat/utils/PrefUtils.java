/*
 * Static helpers over a single private SharedPreferences file named "ilinkchat", looked up from
 * the application instance on every call. Each write opens its own editor and uses apply, so the
 * new value is visible in memory at once while the disk write happens asynchronously. Two typed
 * pairs of accessors sit on top for the first-start version code and the open-app marker, each
 * stored as a string with "" as the default.
 */
package com.gartero.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartero.chat.app.BaseApplication;

import java.util.Set;

public class PrefUtils {

    public static final String KEY_FIRST_START_VERSION_CODE = "first_startapp_versioncode";
    public static final String KEY_OPEN_APP_ONE_TIME = "open_app_one_time";

    public static void putBoolean2(String key, boolean value) {
        // One editor per value: several puts cost several separate applies, and there is no
        // batching through these helpers.
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static void putString2(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static void putInt2(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static void putLong2(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public static void putFloat2(String key, float value) {
        getPrefs().edit().putFloat(key, value).apply();
    }

    public static void putStringSet2(String key, Set<String> values) {
        // SharedPreferences expects a stored set not to be modified afterwards, and the same holds
        // for the set returned by getStringSet2.
        getPrefs().edit().putStringSet(key, values).apply();
    }

    public static boolean getBoolean2(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static String getString2(String key, String defaultValue) {
        // The default is returned only when the key is absent; a key stored under another type
        // makes the getter throw ClassCastException.
        return getPrefs().getString(key, defaultValue);
    }

    public static int getInt2(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    public static long getLong2(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public static float getFloat2(String key, float defaultValue) {
        return getPrefs().getFloat(key, defaultValue);
    }

    public static Set<String> getStringSet2(String key, Set<String> defaultValue) {
        return getPrefs().getStringSet(key, defaultValue);
    }

    public static void remove2(String key) {
        getPrefs().edit().remove(key).apply();
    }

    public static boolean containsKey(String key) {
        return getPrefs().contains(key);
    }

    public static void clearAll() {
        // Clears every key in the file, including the two launch keys below.
        getPrefs().edit().clear().apply();
    }

    public static SharedPreferences getPrefs() {
        // Android caches a SharedPreferences instance per file name, so calling this again for
        // each access does not reload the file.
        return BaseApplication.getInstance().getSharedPreferences("ilinkchat", Context.MODE_PRIVATE);
    }

    public static String getOpenAppOneTime() {

        // An empty string means the value has never been set.
        return getString2(KEY_OPEN_APP_ONE_TIME, "");

    }

    public static void setOpenAppOneTime(String openAppOneTime) {

        putString2(KEY_OPEN_APP_ONE_TIME, openAppOneTime);

    }

    public static void setFirstStartVersionCode(String firstStartVersionCode) {

        putString2(KEY_FIRST_START_VERSION_CODE, firstStartVersionCode);

    }

    public static String getFirstStartVersionCode() {

        return getString2(KEY_FIRST_START_VERSION_CODE, "");

    }

}
