package com.dortefen.vshow.app.net

import j4.c

/**
 * result is nullable, so callers must handle a missing payload.
 */
data class ApiDataObjectResponse<T>(
    @c("androidStatus")
    var androidStatus: Int,
    @c("msg")
    var msg: String,
    @c("result")
    var result: ObjectResult<T>?,
    @c("status")
    var status: Int
)
