package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * There are no defaults, so every instance needs both cateName and dispCateId.
 */
@Parcelize
@Keep
data class ChildCate(
    @c("cateName") val cateName: String,
    @c("dispCateId") val dispCateId: Int
): Parcelable
