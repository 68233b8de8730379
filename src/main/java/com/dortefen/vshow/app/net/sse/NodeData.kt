package com.dortefen.vshow.app.net.sse

import j4.c

/**
 * One node record from the sse package; inputs stays untyped as Any?.
 */
data class NodeData(
    val id: String,
    @c("node_id") val nodeId: String,
    @c("node_type") val nodeType: String,
    val title: String,
    val index: Int,
    @c("predecessor_node_id") val predecessorNodeId: String?,
    val inputs: Any?,
    @c("created_at") val createdAt: Long
)
