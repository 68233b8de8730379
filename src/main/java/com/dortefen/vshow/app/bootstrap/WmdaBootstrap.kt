package com.dortefen.vshow.app.bootstrap

import android.content.Context
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.util.ProcessUtils
import com.dortefen.wmda.api.WMDA

object WmdaBootstrap {

    private const val WMDA_APP_ID = "YOUR_WMDA_APP_ID"
    private const val WMDA_APP_KEY = "YOUR_WMDA_APP_KEY"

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
                WMDA.init(context, WMDA_APP_ID, WMDA_APP_KEY)
                // initialize() runs only after the privacy notice is agreed to.
                WMDA.setPrivacyGranted(true)
                WMDA.setUserID(DataStore.uid)
                inited = true
            }
        }
    }
}
