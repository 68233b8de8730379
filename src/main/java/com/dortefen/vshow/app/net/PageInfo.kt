package com.dortefen.vshow.app.net

import android.os.Parcelable
import serialization.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class PageInfo (
    @field:Json("totalRows")
    val totalRows: Int,
    @field:Json("page")
    val page: Int,
    @field:Json("pageSize")
    val pageSize: Int,
    @field:Json("isFirstPage")
    val isFirstPage: Boolean,
    @field:Json("isLastPage")
    val isLastPage: Boolean
): Parcelable
