package com.dortefen.vshow.app.net

import j4.c

/**
 * Unlike the other responses, result has no default and is nullable, so callers must handle null.
 */
data class ApiResponseWithResultList<T>(

    @c("androidStatus")
    var androidStatus: Int,
    @c("msg")
    var msg: String,
    @c("result")
    var result: List<T>?,
    @c("status")
    var status: Int
)
