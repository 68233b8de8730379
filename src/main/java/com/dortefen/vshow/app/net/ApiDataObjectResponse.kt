/*
 * Same envelope, but result is a nullable ObjectResult<T>, so callers must handle its absence.
 */
package com.dortefen.vshow.app.net

import com.google.gson.annotations.SerializedName

data class ApiDataObjectResponse<T>(
    @SerializedName("androidStatus")
    var androidStatus: Int,
    @SerializedName("msg")
    var msg: String,
    @SerializedName("result")
    var result: ObjectResult<T>?,
    @SerializedName("status")
    var status: Int
)
