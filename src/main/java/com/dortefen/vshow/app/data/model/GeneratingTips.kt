package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import j4.c

import kotlinx.parcelize.Parcelize

/**
 * generatingTips defaults to null, so callers must handle a missing tip.
 */
@Parcelize
data class GeneratingTips(
    @c("generatingTips") val generatingTips: String? = null
) : Parcelable
