/*
 * Node payload that holds only an optional title, read from the JSON key "title".
 */
package com.dortefen.vshow.app.net.sse

import com.google.gson.annotations.SerializedName

data class ChildProjectNodeData(
    @SerializedName("title")
    val title: String?
)
