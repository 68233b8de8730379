/*
 * GenerateNoteDTO is a Parcelable, Gson-mapped request with an integer type, input text and a
 * remark that defaults to empty.
 */
package com.dortefen.vshow.app.data.dto

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class GenerateNoteDTO(
    @SerializedName("type")
    val type: Int,
    @SerializedName("input")
    val input: String,
    @SerializedName("remark")
    val remark: String= "",
) : Parcelable
