/*
 * Pairs a text with a type that defaults to 1 when omitted.
 */
package com.dortefen.vshow.app.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Kept whole through code shrinking for Gson.
 */
@Keep
@Parcelize
data class AddText(
    @SerializedName("type")
    val type: Int = 1,
    @SerializedName("text")
    val text: String,
) : Parcelable
