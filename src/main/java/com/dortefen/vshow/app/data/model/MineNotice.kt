package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import j4.c
import kotlinx.parcelize.Parcelize

/**
 * Each section is nullable, so callers must handle any of them being absent.
 */
@Keep
@Parcelize
data class MineNotice(
    @c("myService")
    val myService: MyService?,
    @c("works")
    val works: Works?,
    @c("materialUpload")
    val materialUpload: MaterialUpload?
) : Parcelable
