package com.dortefen.vshow.app.util

import android.app.Application
import android.content.Context

/**
 * An Application whose base context is the device protected storage context of the given context.
 */
class DeviceStorageApp(context: Context) : Application() {

    /**
     * Returning this keeps callers on the device protected storage context.
     */
    override fun getApplicationContext() = this

    init {
        attachBaseContext(context.createDeviceProtectedStorageContext())
    }
}
