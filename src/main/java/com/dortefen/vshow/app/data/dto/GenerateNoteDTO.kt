package com.dortefen.vshow.app.data.dto

import android.os.Parcelable
import androidx.annotation.Keep
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * remark defaults to an empty string; type and input are required.
 */
@Parcelize
@Keep
data class GenerateNoteDTO(
    @c("type")
    val type: Int,
    @c("input")
    val input: String,
    @c("remark")
    val remark: String= "",
) : Parcelable
