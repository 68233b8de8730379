package com.dortefen.vshow.app.data

import android.os.Parcelable

import androidx.annotation.Keep

import j4.c

import kotlinx.parcelize.Parcelize

/**
 * Both type and text are required; neither has a default.
 */
@Keep
@Parcelize
data class ToolsCheck(
    @c("type")
    val type: Int,
    @c("text")
    val text: String
) : Parcelable
