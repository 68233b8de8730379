package com.dortefen.vshow.app.data.dto

import android.os.Parcelable
import androidx.annotation.Keep
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * keywords and pageFrom default to null, so callers may omit them.
 */
@Parcelize
@Keep
data class GenerateImageDTO(
    @c("tags")
    val tags: String,
    @c("title")
    val title: String,
    @c("docs")
    val docs: List<DocDTO>,

    @c("keywords")
    val keywords: List<String>? = null,

    @c("pageFrom")
    val pageFrom: String? = null,
): Parcelable
