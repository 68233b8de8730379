/*
 * Typed get, put and remove helpers over a private flag file, opened through
 * LoginConfig.appContext on every call. While that context is null, reads return the caller's
 * default and writes and removals are dropped without notice. Writes go through apply, so they
 * reach disk later, but later reads in the same process already see them.
 */
package com.dortefen.loginsdk.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preference file for small flags. Reads before LoginSdk.register give the default.
 */
public final class PreferenceUtils {

    private static final String PREFS_NAME = "loginsdk_prefs";

    private PreferenceUtils() {
    }

    /**
     * Looks the file up anew on each call, so it becomes usable as soon as LoginSdk.register has
     * set the context.
     */
    private static SharedPreferences prefs() {
        Context context = LoginConfig.appContext;
        return context != null ? context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) : null;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences prefs = prefs();
        return prefs != null ? prefs.getBoolean(key, defValue) : defValue;
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public static String getString(String key, String defValue) {
        SharedPreferences prefs = prefs();
        return prefs != null ? prefs.getString(key, defValue) : defValue;
    }

    public static void putString(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public static long getLong(String key, long defValue) {
        SharedPreferences prefs = prefs();
        return prefs != null ? prefs.getLong(key, defValue) : defValue;
    }

    public static void putLong(String key, long value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        }
    }

    /**
     * Removing a key that is not stored changes nothing.
     */
    public static void remove(String key) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove(key).apply();
        }
    }
}
