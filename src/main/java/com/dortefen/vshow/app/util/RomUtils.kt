package com.dortefen.vshow.app.util

import android.annotation.SuppressLint

/**
 * Reads system properties (ro.build.* and the like) that tell which vendor ROM runs.
 */
object RomUtils {

    /**
     * The value of the named system property, or null when it is unset or cannot be read.
     */
    @SuppressLint("PrivateApi")
    fun getSystemProperty(name: String): String? {
        return try {
            val clazz = Class.forName("android.os.SystemProperties")
            val value = clazz.getMethod("get", String::class.java).invoke(null, name) as? String
            value?.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            null
        }
    }
}
