package com.dortefen.vshow.app.data

import android.os.Parcelable
import androidx.annotation.Keep
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * 直播数量
 */
@Keep
@Parcelize
data class LiveCount(
    @c("0") val reservedNum: Int = 0,   // 预约数量
    @c("1") val ongoingNum: Int = 0,   // 进行中
    @c("2") val completedNum: Int = 0,
) : Parcelable
