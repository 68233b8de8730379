package com.dortefen.vshow.app.bootstrap

import android.content.Context
import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.loginsdk.external.LoginSdk
import com.dortefen.vshow.app.sdk.Passport
import com.dortefen.vshow.app.util.ProcessUtils

object PassportBootstrap {

    private const val PASSPORT_APP_ID = "YOUR_PASSPORT_APP_ID"
    private const val BIZ_PATH = "58"
    private const val BIZ_DOMAIN = "58.com"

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
                LoginSdk.register(
                    context,
                    LoginSdk.LoginConfig()
                        .setAppId(PASSPORT_APP_ID)
                        .setBizPath(BIZ_PATH)
                        .setBizDomain(BIZ_DOMAIN)
                        // initialize() runs only after the privacy notice is agreed to.
                        .setPrivacyRestricted(false)
                )
                LoginClient.setPrivacyGranted(true)
                // Login results reach Passport from the start, also for logins begun by the SDK.
                Passport.register()
                // The biometric key service starts in the background, for biometric login and its guide.
                LoginClient.getLazyInitTaskService().startInitBiometricTask()
                inited = true
            }
        }
    }
}
