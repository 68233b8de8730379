/*
 * Reads only the msg and status fields of a reply through Gson and carries no payload.
 */
package com.dortefen.vshow.app.net

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(

    @SerializedName("msg")
    var msg: String,
    @SerializedName("status")
    var status: Int
)
