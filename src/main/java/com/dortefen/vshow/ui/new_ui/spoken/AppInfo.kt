package com.dortefen.vshow.ui.new_ui.spoken

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * 应用信息
 */
@Keep
@Parcelize
data class AppInfo(
    val name: String = "",
    val desc: String = "",
    val bizId: Int = 0
) : Parcelable
