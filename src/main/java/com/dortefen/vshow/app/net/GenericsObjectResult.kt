package com.dortefen.vshow.app.net

import com.google.gson.annotations.SerializedName

/**
 * 响应数据基类
 *
 * 1、不适用于 data 字段是 CommonData<T> 的嵌套结构，
 *  args: data
 */
data class GenericsObjectResult<T>(
    @SerializedName("data") var data: T?
)
