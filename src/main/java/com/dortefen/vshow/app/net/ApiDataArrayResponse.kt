/*
 * Gson-mapped response envelope whose non-null result holds an ArrayResult<T> beside the status
 * codes and msg.
 */
package com.dortefen.vshow.app.net

import com.google.gson.annotations.SerializedName

data class ApiDataArrayResponse<T>(
    @SerializedName("androidStatus")
    var androidStatus: Int,
    @SerializedName("msg")
    var msg: String,
    @SerializedName("result")
    var result: ArrayResult<T>,
    @SerializedName("status")
    var status: Int
)
