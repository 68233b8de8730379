/*
 * Reads one manifest meta-data value as a string, and any failure gives "" with the error logged.
 */
package com.dortefen.wbpush;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the vendor keys from the app's manifest meta-data.
 */
public final class PUtils {

    /**
     * Returns "" when the key or the context is missing.
     */
    public static String getMetaValue(Context context, String metaKey) {
        if (context == null || metaKey == null) {
            return "";
        }
        try {
            // getApplicationInfo throws PackageManager.NameNotFoundException for an unknown
            // package; the catch below turns that into "".
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(metaKey);
            // Meta-data that is not a string comes back as its text, so an integer 123 gives
            // "123".
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("getMetaValue error: "), "PUtils");
            return "";
        }
    }
}
