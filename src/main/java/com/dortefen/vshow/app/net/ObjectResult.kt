/*
 * Wraps a response whose data field holds a CommonData list.
 */
package com.dortefen.vshow.app.net

import com.google.gson.annotations.SerializedName

data class ObjectResult<T>(
    @SerializedName("data")
    var data: CommonData<T>?
)
