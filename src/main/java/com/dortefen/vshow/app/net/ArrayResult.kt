package com.dortefen.vshow.app.net

import j4.c

/**
 * 用于解决后台返回结果外面一层data的没奈何的解析
 */
data class ArrayResult<T>(
    @c("data") var data: List<T>? = listOf()
)
