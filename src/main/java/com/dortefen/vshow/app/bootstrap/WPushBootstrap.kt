package com.dortefen.vshow.app.bootstrap

import android.content.Context
import com.dortefen.vshow.app.extension.createNotificationChannel
import com.dortefen.vshow.app.push.PushDispatcher
import com.dortefen.vshow.app.util.ProcessUtils
import com.dortefen.wbpush.Push
import com.dortefen.wbpush.PushConfig
import com.dortefen.wbpush.suppliers.getui.PushSupplierForGetui
import com.dortefen.wbpush.suppliers.hms.PushSupplierForHuawei
import com.dortefen.wbpush.suppliers.honor.PushSupplierForHonor
import com.dortefen.wbpush.suppliers.mob.PushSupplierForMob
import com.dortefen.wbpush.suppliers.oppo.PushSupplierForOppo
import com.dortefen.wbpush.suppliers.vivo.PushSupplierForVivo
import com.dortefen.wbpush.suppliers.xiaomi.PushSupplierForXiaomi

object WPushBootstrap {

    private const val WPUSH_APP_ID = "YOUR_WPUSH_APP_ID"
    private const val WPUSH_APP_KEY = "YOUR_WPUSH_APP_KEY"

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
                // Pass-through messages are posted on this channel by PushDispatcher.
                context.createNotificationChannel()
                val config = PushConfig()
                    .addSupplier(PushSupplierForXiaomi())
                    .addSupplier(PushSupplierForHuawei())
                    .addSupplier(PushSupplierForHonor())
                    .addSupplier(PushSupplierForOppo())
                    .addSupplier(PushSupplierForVivo())
                    .addSupplier(PushSupplierForGetui())
                    .addSupplier(PushSupplierForMob())
                Push.getInstance().init(context, WPUSH_APP_ID, WPUSH_APP_KEY, config, PushDispatcher)
                // initialize() runs only after the privacy notice is agreed to.
                Push.getInstance().setPrivacyGranted(true)
                inited = true
            }
        }
    }
}
