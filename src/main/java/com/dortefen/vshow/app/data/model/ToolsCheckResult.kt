package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import j4.c

import kotlinx.parcelize.Parcelize

/**
 * Not a data class, so equality is by identity; data has no default.
 */
@Keep
@Parcelize
class ToolsCheckResult(
    @c("data")
    val data: String
) : Parcelable
