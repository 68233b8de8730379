package com.dortefen.vshow.app.net

import j4.c

/**
 * Same fields as ApiDataObjectResponse, but result wraps GenericsObjectResult.
 */
data class ApiResponse<T>(@c("androidStatus") var androidStatus: Int,
                          @c("msg") var msg: String,
                          @c("result") var result: GenericsObjectResult<T>?,
                          @c("status") var status: Int)
