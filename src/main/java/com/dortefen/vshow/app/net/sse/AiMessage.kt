/*
 * Gson maps each JSON key onto these fields and renames "_id" to id, while done stays a string
 * rather than a boolean.
 */
package com.dortefen.vshow.app.net.sse

import com.google.gson.annotations.SerializedName

data class AiMessage(
    @SerializedName("nodeName") val nodeName: String,
    @SerializedName("createTime") val createTime: String,
    @SerializedName("_id") val id: String,
    @SerializedName("text") val text: String,
    @SerializedName("done") val done: String,
    @SerializedName("taskId") val taskId: String
)
