/*
 * Gson-mapped envelope keyed by androidStatus, msg, result and status, where result is a nullable
 * GenericsObjectResult<T>.
 */
package com.dortefen.vshow.app.net

import com.google.gson.annotations.SerializedName

data class ApiResponse<T>(@SerializedName("androidStatus") var androidStatus: Int,
                          @SerializedName("msg") var msg: String,
                          @SerializedName("result") var result: GenericsObjectResult<T>?,
                          @SerializedName("status") var status: Int)
