package com.dortefen.vshow.app.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 直播数量
 */
@Keep
@Parcelize
data class LiveCount(
    @SerializedName("0") val reservedNum: Int = 0,   // 预约数量
    @SerializedName("1") val ongoingNum: Int = 0,   // 进行中
    @SerializedName("2") val completedNum: Int = 0,
) : Parcelable
