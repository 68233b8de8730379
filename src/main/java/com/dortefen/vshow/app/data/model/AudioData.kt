package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * The url has no default, so every instance must supply one.
 */
@Keep
@Parcelize
data class AudioData(
    @c("url") val url: String,
) : Parcelable
