package com.dortefen.vshow.app.net

import j4.c

/**
 * Unlike the object variants, result is declared non-null here.
 */
data class ApiDataArrayResponse<T>(
    @c("androidStatus")
    var androidStatus: Int,
    @c("msg")
    var msg: String,
    @c("result")
    var result: ArrayResult<T>,
    @c("status")
    var status: Int
)
