/*
 * Holds one page of list items together with its page information.
 */
package com.dortefen.vshow.app.net

import com.google.gson.annotations.SerializedName

data class NocoCommonData<T>(
    @SerializedName("list") val list: List<T>,
    @SerializedName("pageInfo") val pageInfo: PageInfo
)
