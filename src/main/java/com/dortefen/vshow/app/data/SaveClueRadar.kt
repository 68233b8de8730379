package com.dortefen.vshow.app.data

import android.os.Parcelable

import androidx.annotation.Keep

import j4.c

import kotlinx.parcelize.Parcelize

/**
 * Only id and dispCateId may be omitted; both then default to null.
 */
@Keep
@Parcelize
data class SaveClueRadar(
    @c("id")
    val id: String? = null,
    @c("cateName")
    val cateName: String,
    @c("dispCityId")
    val dispCityId: Int,
    @c("dispCateId")
    val dispCateId: Int? = null
) : Parcelable
