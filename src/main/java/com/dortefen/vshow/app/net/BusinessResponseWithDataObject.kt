package com.dortefen.vshow.app.net

import com.google.gson.annotations.SerializedName

/**
 * 新版本接口的响应数据基类
 *
 * 1、 只适用于 data 字段直接是 对象 的成功响应数据类的定义
 */
data class BusinessResponseWithDataObject<T>(
    @SerializedName("code") var code: Int,
    @SerializedName("data") var data: T? = null,
    @SerializedName("message") var message: String,
    @SerializedName("total") var total: Int = 0
)
