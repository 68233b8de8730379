package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 视频套餐信息
 */
@Keep
@Parcelize
data class VideoPackageInfo(
    @SerializedName("leftEquity") val leftEquity: Long // 剩余额度
) : Parcelable
