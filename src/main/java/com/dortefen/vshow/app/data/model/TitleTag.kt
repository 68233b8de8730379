package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import j4.c

import kotlinx.parcelize.Parcelize

/**
 * All fields default to empty, so an instance can be built without arguments.
 */
@Keep
@Parcelize
data class TitleTag(
    @c("tags")var tags : String = "",
    @c("title")var title : String = "",
    @c("keywords")var keywords : List<String> = listOf(),
): Parcelable
