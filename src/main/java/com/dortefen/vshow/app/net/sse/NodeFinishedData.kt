/*
 * Gson maps a node's finished fields into this record, which adds outputs, status, error, timing
 * and parallel or iteration links to the start fields. @SerializedName binds the snake_case JSON
 * keys to camelCase properties.
 */
package com.dortefen.vshow.app.net.sse

import com.google.gson.annotations.SerializedName

/**
 * The Any? properties inputs, processData, outputs and executionMetadata hold whatever Gson builds
 * for the JSON value, such as maps, lists, strings, doubles or booleans. The list elements in
 * files are untyped in the same way.
 */
data class NodeFinishedData(
    val id: String,
    @SerializedName("node_id") val nodeId: String,
    val index: Int,
    @SerializedName("predecessor_node_id") val predecessorNodeId: String?,
    val inputs: Any?,
    @SerializedName("process_data") val processData: Any?,
    val outputs: Any?,
    val status: String,
    val error: String?,
    @SerializedName("elapsed_time") val elapsedTime: Float?,
    @SerializedName("execution_metadata") val executionMetadata: Any?,
    @SerializedName("created_at") val createdAt: Long,
    @SerializedName("finished_at") val finishedAt: Long,
    val files: List<Any>?,
    @SerializedName("parallel_id") val parallelId: String?,
    @SerializedName("parallel_start_node_id") val parallelStartNodeId: String?,
    @SerializedName("parent_parallel_id") val parentParallelId: String?,
    @SerializedName("parent_parallel_start_node_id") val parentParallelStartNodeId: String?,
    @SerializedName("iteration_id") val iterationId: String?
)
