package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 行业、登录状态
 */
@Keep
@Parcelize
data class UserState(
    @SerializedName("industry") val industry: String,
    @SerializedName("login") val login: Boolean,
) : Parcelable
