package com.dortefen.vshow.app.net

import com.google.gson.annotations.SerializedName

/**
 * 使用 MutableList 作为 data 类型的数据返回方法
 */
data class ApiResponseWithMutableList<T>(
    @SerializedName("code")
    var code: Int,

    @SerializedName("result")
    var data: MutableList<T>? = arrayListOf(),

    @SerializedName("message")
    var message: String,

    @SerializedName("total")
    var total: Int = 0
)
