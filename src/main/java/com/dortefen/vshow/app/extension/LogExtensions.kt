package com.dortefen.vshow.app.extension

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
