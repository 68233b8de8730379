/*
 * Shares a single Boolean LiveData app-wide; every caller posts to and observes the same instance.
 */
package com.dortefen.vshow.app.util

import androidx.lifecycle.MutableLiveData

object GlobalNotificationManager {
    private val notificationLiveData = MutableLiveData<Boolean>()

    // 获取 LiveData
    fun getNotificationLiveData(): MutableLiveData<Boolean> = notificationLiveData
}
