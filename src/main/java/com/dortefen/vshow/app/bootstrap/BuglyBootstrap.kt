package com.dortefen.vshow.app.bootstrap

import android.content.Context
import com.dortefen.vshow.app.extension.channel
import com.dortefen.vshow.app.util.ProcessUtils
import com.tencent.bugly.crashreport.CrashReport

object BuglyBootstrap {

    private const val BUGLY_APP_ID = "YOUR_BUGLY_APP_ID"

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
                CrashReport.setAppChannel(context, channel)
                CrashReport.initCrashReport(context, BUGLY_APP_ID, false)
                inited = true
            }
        }
    }
}
