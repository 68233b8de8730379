package com.dortefen.vshow.app.extension

import android.util.Log

// Logging is a no-op in this build.
fun Any.logger(
    type: VLogger = VLogger.DEBUG
) {
}

fun Any.logger(
    type: VLogger = VLogger.DEBUG,
    tag: String = TAG
) {
}

/**
 * With type left at its default, throwable must be passed by name.
 */
fun Any.loggerWithThrowable(
    type: VLogger = VLogger.DEBUG,
    throwable: Throwable?
) {
}

private const val TAG = "VSHOW-LOGGER"

/**
 * Log levels of logger().
 */
enum class VLogger {
    DEBUG
}

/**
 * The app's log: writes to logcat under the given tag.
 */
object VLog {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    fun e(msg: String, throwable: Throwable?, tag: String) {
        Log.e(tag, msg, throwable)
    }
}
