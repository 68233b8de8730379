/*
 * Initializes the upload manager at most once per process, and only in the main process, using a
 * volatile flag with double-checked locking so repeat callers return without taking the lock.
 */
package com.dortefen.vshow.app.bootstrap

import android.content.Context
import com.dortefen.vshow.app.util.ProcessUtils
import com.dortefen.wos.WUploadManager

object WosBootstrap {

    @Volatile
    private var inited = false

    fun init(context: Context) {
        if (inited) return

        // 只在主进程初始化
        if (!ProcessUtils.isMainProcess(context)) {
            return
        }

        synchronized(this) {
            // Rechecked under the lock so a thread that waited behind another initializer does not
            // run init a second time.
            if (!inited) {
                WUploadManager.setOpenLog(false)
                WUploadManager.get().init(context, false)
                inited = true
            }
        }
    }
}
