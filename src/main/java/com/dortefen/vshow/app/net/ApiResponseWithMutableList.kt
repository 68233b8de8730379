package com.dortefen.vshow.app.net

import j4.c

/**
 * 使用 MutableList 作为 data 类型的数据返回方法
 */
data class ApiResponseWithMutableList<T>(
    @c("code")
    var code: Int,

    @c("result")
    var data: MutableList<T>? = arrayListOf(),

    @c("message")
    var message: String,

    @c("total")
    var total: Int = 0
)
