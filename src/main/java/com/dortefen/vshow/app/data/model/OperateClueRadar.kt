package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * No defaults here, so id and type must both be given when constructing.
 */
@Keep
@Parcelize
data class OperateClueRadar(
    @c("id")
    val id: String,
    @c("type")
    val type: Int
) : Parcelable
