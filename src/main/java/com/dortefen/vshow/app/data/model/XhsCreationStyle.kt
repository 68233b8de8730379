package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import j4.c

import kotlinx.parcelize.Parcelize

/**
 * 内容风格对象
 */
@Keep
@Parcelize
data class XhsCreationStyle(
    @c("name") val name: String,
    @c("thumbnail") val thumbnail: String
) : Parcelable
