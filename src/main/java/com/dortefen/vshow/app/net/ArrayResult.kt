package com.dortefen.vshow.app.net

import com.google.gson.annotations.SerializedName

/**
 * 用于解决后台返回结果外面一层data的没奈何的解析
 */
data class ArrayResult<T>(
    @SerializedName("data") var data: List<T>? = listOf()
)
