package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable and defaults to null, so an empty card is valid. Readers must null-check
 * each field, including the nested conf.
 */
@Parcelize
data class InspirationCard(
    @c("id")
    val id: String? = null,

    @c("subject")
    val subject: String? = null,

    @c("thumbnail")
    val thumbnail: String? = null,

    @c("videoUrl")
    val videoUrl: String? = null,

    @c("preview")
    val preview: String? = null,

    @c("conf")
    val conf: InspirationConf? = null
) : Parcelable
