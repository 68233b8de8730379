package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import j4.c

import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable and defaults to null, so an absent key leaves null; callers must
 * null-check.
 */
@Parcelize
data class InspirationRefer(
    @c("label") val label: String? = null,
    @c("image") val image: List<String>? = null,
    @c("text") val text: List<String>? = null,
) : Parcelable
