package com.dortefen.vshow.app.data

import android.os.Parcelable
import androidx.annotation.Keep
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * Like AddText, type defaults to 1, but this carries an id, not text.
 */
@Keep
@Parcelize
data class DeleteText(
    @c("type")
    val type: Int = 1,
    @c("id")
    val id: String
) : Parcelable
