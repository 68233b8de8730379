package com.dortefen.vshow.app.net

import com.google.gson.annotations.SerializedName

/**
 * 动态结构处理
 * @param result String和json对象
 */
data class ApiResponseWithDynamic<T>(
    @SerializedName("androidStatus") var code: Int,
    @SerializedName("result") var result: T?,
    @SerializedName("msg") var message: String,
    @SerializedName("status") var status: Int = 0
)
