/*
 * Wraps an AiGenV3Inputs payload with a business name and an optional page origin, serialized by
 * Gson and passable between components as a Parcelable.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Leaving out bizname sends the fixed default string; pageFrom stays null unless supplied.
 */
@Keep
@Parcelize
data class AiGenV3(
    @SerializedName("bizname")
    val bizname: String = "dsx_xhs_marketing_notes",
    @SerializedName("inputs")
    val inputs: AiGenV3Inputs,
    @SerializedName("pageFrom")
    val pageFrom: String? = null
) : Parcelable
