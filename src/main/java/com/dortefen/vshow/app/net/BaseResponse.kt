package com.dortefen.vshow.app.net

import j4.c

/**
 * Holds only msg and status, with no result field for payload data.
 */
data class BaseResponse<T>(

    @c("msg")
    var msg: String,
    @c("status")
    var status: Int
)
