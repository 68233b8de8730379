package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import j4.c

import kotlinx.parcelize.Parcelize

/**
 * Callers that omit bizname get the fixed default, and pageFrom stays null unless set.
 */
@Keep
@Parcelize
data class AiGenV2(
    @c("bizname")
    val bizname: String = "dsx_xhs_note",
    @c("inputs")
    val inputs: AiGenV2Inputs,
    @c("pageFrom")
    val pageFrom: String? = null,
) : Parcelable
