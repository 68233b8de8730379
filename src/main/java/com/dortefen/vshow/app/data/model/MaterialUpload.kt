package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import j4.c

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MaterialUpload (
    @c("type") val type: String,
    @c("tip") val tip: String,
) : Parcelable
