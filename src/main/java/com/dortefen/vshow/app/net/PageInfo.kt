/*
 * Holds the paging details the server sends with a list (total rows, current page, page size,
 * first and last page flags), filled by Gson from matching field names and passable as a
 * Parcelable.
 */
package com.dortefen.vshow.app.net

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PageInfo (
    @field:SerializedName("totalRows")
    val totalRows: Int,
    @field:SerializedName("page")
    val page: Int,
    @field:SerializedName("pageSize")
    val pageSize: Int,
    @field:SerializedName("isFirstPage")
    val isFirstPage: Boolean,
    @field:SerializedName("isLastPage")
    val isLastPage: Boolean
): Parcelable
