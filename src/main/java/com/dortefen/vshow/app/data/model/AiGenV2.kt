/*
 * Holds an AI generation request body whose JSON keys come from the SerializedName annotations.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AiGenV2(
    @SerializedName("bizname")
    val bizname: String = "dsx_xhs_note",
    @SerializedName("inputs")
    val inputs: AiGenV2Inputs,
    @SerializedName("pageFrom")
    val pageFrom: String? = null,
) : Parcelable
