/*
 * Holds a JSON reply envelope read by Gson: androidStatus, msg and status codes, plus a nullable
 * result list.
 */
package com.dortefen.vshow.app.net

import com.google.gson.annotations.SerializedName

data class ApiResponseWithResultList<T>(

    @SerializedName("androidStatus")
    var androidStatus: Int,
    @SerializedName("msg")
    var msg: String,
    @SerializedName("result")
    var result: List<T>?,
    @SerializedName("status")
    var status: Int
)
