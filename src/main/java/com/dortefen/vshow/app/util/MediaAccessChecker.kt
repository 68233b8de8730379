/*
 * Checks whether a content Uri can really be opened for reading. The check only runs on devices
 * whose manufacturer or brand passes the needAccessCheck test; on all other devices every Uri
 * counts as readable. isReadable looks in a shared LRU cache keyed by the Uri string, then calls
 * tryOpen, which tries an input stream and then a file descriptor. It stores the result in the
 * cache and, when the open fails, records a Sentry breadcrumb with the error label.
 */
package com.dortefen.vshow.app.util

import android.net.Uri
import android.os.Build
import android.util.LruCache
import com.dortefen.vshow.app.extension.app
import io.sentry.Breadcrumb
import io.sentry.SentryLevel
import java.io.FileNotFoundException

/**
 * 媒体可读性检查（LRU 缓存）。
 */
object MediaAccessChecker {
    /**
     * Capacity counts entries, so at most 512 Uri strings are kept before the least recently used
     * one is evicted.
     */
    private val cache = LruCache<String, Boolean>(512)

    /**
     * Lazy because the Build values are fixed for the process, so the test runs only once.
     */
    private val needAccessCheck: Boolean by lazy {
        val manufacturer = Build.MANUFACTURER?.lowercase().orEmpty()
        val brand = Build.BRAND?.lowercase().orEmpty()
        manufacturer.contains("huawei") || manufacturer.contains("honor") ||
            brand.contains("huawei") || brand.contains("honor")
    }

    fun isReadable(uri: Uri, allowCache: Boolean = true): Boolean {
        if (!needAccessCheck) {
            return true
        }

        val key = uri.toString()
        if (allowCache) {
            val hit = cache.get(key)
            if (hit != null) {
                return hit
            }
        }

        val (success, errorLabel) = tryOpen(uri)
        // With allowCache false, only a success is stored, so a forced recheck can replace a
        // cached false with true but never writes a new false.
        if (allowCache || success) {
            cache.put(key, success)
        }
        if (!success) {
            addAccessBreadcrumb(
                message = "媒体可读性检查失败",
                data = mapOf(
                    "uri" to uri.toString(),
                    "allow_cache" to allowCache,
                    "error" to (errorLabel ?: "unknown"),
                )
            )
        }
        return success
    }

    private fun addAccessBreadcrumb(
        message: String,
        data: Map<String, Any?> = emptyMap(),
    ) {
        // runCatching keeps a breadcrumb failure from affecting the result; a null value is stored
        // as "null" and values other than numbers, booleans and strings as their toString.
        runCatching {
            val builder = Breadcrumb().apply {
                setMessage(message)
                setCategory("media.access")
                setLevel(SentryLevel.INFO)
                data.forEach { (key, value) ->
                    when (value) {
                        null -> setData(key, "null")
                        is Number, is Boolean, is String -> setData(key, value)
                        else -> setData(key, value.toString())
                    }
                }
            }
            SentryBreadcrumbLogger.record(builder)
        }
    }

    private fun tryOpen(uri: Uri): Pair<Boolean, String?> {
        try {
            val stream = app.contentResolver.openInputStream(uri)
            if (stream != null) {
                // One read of up to 1024 bytes checks that data can be read, not just opened; the
                // count is ignored, so an empty stream counts as readable, and use closes the
                // stream.
                return stream.use {
                    it.read(ByteArray(1024))
                    true to null
                }
            }
        } catch (e: SecurityException) {
            return false to "SecurityException(openInputStream)"
        } catch (e: FileNotFoundException) {
            return false to "FileNotFound(openInputStream)"
        } catch (_: Throwable) {
            return false to "Throwable(openInputStream)"
        }
        // No input stream available: fall back to opening a file descriptor
        return try {
            // The descriptor is closed right away by use; a null descriptor gives the label
            // "Unknown".
            app.contentResolver.openFileDescriptor(uri, "r")
                ?.use { true to null } ?: (false to "Unknown")
        } catch (e: SecurityException) {
            false to "SecurityException(openFileDescriptor)"
        } catch (e: FileNotFoundException) {
            false to "FileNotFound(openFileDescriptor)"
        } catch (_: Throwable) {
            false to "Throwable(openFileDescriptor)"
        }
    }
}
