/*
 * Gson maps a node's start fields into this record. @SerializedName binds the snake_case JSON keys
 * to camelCase properties.
 */
package com.dortefen.vshow.app.net.sse

import com.google.gson.annotations.SerializedName

data class NodeData(
    val id: String,
    @SerializedName("node_id") val nodeId: String,
    @SerializedName("node_type") val nodeType: String,
    val title: String,
    val index: Int,
    @SerializedName("predecessor_node_id") val predecessorNodeId: String?,
    val inputs: Any?,
    @SerializedName("created_at") val createdAt: Long
)
