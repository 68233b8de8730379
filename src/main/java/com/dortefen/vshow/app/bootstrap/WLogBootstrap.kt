package com.dortefen.vshow.app.bootstrap

import android.content.Context
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.util.ProcessUtils
import com.dortefen.wblog.WLog
import com.dortefen.wblog.WLogConfig

object WLogBootstrap {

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
                WLog.init(
                    context,
                    WLogConfig.Builder()
                        .setEnvironment(WLogConfig.WLogEnvironment.ENVIRONMENT_ONLINE)
                        .setDebugLogEnable(false)
                        .build()
                )
                // A user logged in on an earlier run is tagged at once; Passport tags later logins.
                val uid = DataStore.uid
                if (uid.isNotEmpty()) {
                    WLog.saveUserInfo(uid)
                }
                inited = true
            }
        }
    }
}
