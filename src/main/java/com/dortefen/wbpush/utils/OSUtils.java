package com.dortefen.wbpush.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells the vendor ROMs apart for the channels that only run on them.
 */
public final class OSUtils {

    /**
     * Huawei EMUI (or HarmonyOS), known by its version property or by the maker.
     */
    public static boolean isEmui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))
                || "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * An Honor device with Honor's own MagicOS push service, made after Honor left Huawei.
     */
    public static boolean isHonorNewDevice() {
        return "honor".equalsIgnoreCase(Build.MANUFACTURER)
                && !TextUtils.isEmpty(getSystemProperty("ro.build.version.magic"));
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Throwable t) {
            return "";
        }
    }
}
