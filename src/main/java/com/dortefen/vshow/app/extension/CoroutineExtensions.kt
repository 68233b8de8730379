/*
 * Runs a suspending load on the IO dispatcher under a timeout, passes its result or a generic
 * error to callbacks on the main thread, then runs a cleanup callback there.
 */
package com.dortefen.vshow.app.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

fun <T> CoroutineScope.fetch(
    load: suspend () -> T,
    done: (T) -> Unit,
    failure: (Exception) -> Unit = {},
    timeoutDuration: Long = 15 * 1000,
    finally: () -> Unit = {}
) {
    launch(Dispatchers.IO) {
        runCatching {
            // Exceeding timeoutDuration milliseconds (15000 by default) throws, and runCatching
            // routes that to the failure path.
            withTimeout(timeoutDuration) {
                load.invoke()
            }
        }.onSuccess {
            /* done data */
            withContext(Dispatchers.Main) {
                done.invoke(it)
            }
        }.onFailure {
            withContext(Dispatchers.Main) {
                it.printStackTrace()
                // Callers get a fixed message, never the original cause.
                failure.invoke(Exception("网络异常，请稍后重试"))
            }
        }
        /* finish */
        runCatching {
            // Runs after either outcome; its own errors are only printed.
            withContext(Dispatchers.Main) {
                finally.invoke()
            }
        }.onFailure {
            it.printStackTrace()
        }
    }
}
