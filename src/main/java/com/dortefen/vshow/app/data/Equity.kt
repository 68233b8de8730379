package com.dortefen.vshow.app.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 权益
 */
@Keep
@Parcelize
data class Equity(
    @SerializedName("key") val key: String = "",
    @SerializedName("unit") val unit: String = "",
    @SerializedName("value") val value: String = "",
    @SerializedName("name") val name: String = ""
) : Parcelable
