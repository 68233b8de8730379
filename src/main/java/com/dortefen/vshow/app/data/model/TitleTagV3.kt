package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import j4.c

import kotlinx.parcelize.Parcelize

/**
 * Same fields as TitleTag plus referMessage, and all default to empty values.
 */
@Keep
@Parcelize
data class TitleTagV3(
    @c("tags")var tags : String = "",
    @c("title")var title : String = "",
    @c("referMessage") var referMessage : String = "",
    @c("keywords")var keywords : List<String> = listOf(),
): Parcelable
