/*
 * Pairs an id with a type that defaults to 1 when omitted.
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
data class DeleteText(
    @SerializedName("type")
    val type: Int = 1,
    @SerializedName("id")
    val id: String
) : Parcelable
