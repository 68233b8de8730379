package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * Keep stops shrinking from stripping or renaming this class and its fields.
 */
@Keep
@Parcelize
data class AbGuide(
    @c("ab")
    val ab:AB,
    @c("guide")
    val guide:Guide
): Parcelable
