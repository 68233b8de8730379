package com.dortefen.vshow.app.net

import j4.c

/**
 * 动态结构处理
 * @param result String和json对象
 */
data class ApiResponseWithDynamic<T>(
    @c("androidStatus") var code: Int,
    @c("result") var result: T?,
    @c("msg") var message: String,
    @c("status") var status: Int = 0
)
