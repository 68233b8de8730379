package com.dortefen.vshow.app.bootstrap

import android.content.Context
import com.dortefen.vshow.app.util.ProcessUtils
import io.sentry.Sentry

object SentryBootstrap {

    @Volatile
    private var inited = false

    fun init(context: Context) {
        if (inited) return

        // 只在主进程初始化
        if (!ProcessUtils.isMainProcess(context)) {
            return
        }

        synchronized(this) {
            if (!inited) {
                Sentry.init { options ->
                    // No DSN is set by default, so events and breadcrumbs stay on the device.
                    options.dsn = System.getProperty("vshow.sentry.dsn", "")
                    options.environment = "production"
                    options.release = "${context.packageName}@4.1.0+37"
                }
                inited = true
            }
        }
    }
}
