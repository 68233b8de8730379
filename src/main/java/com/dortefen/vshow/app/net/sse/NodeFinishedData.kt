package com.dortefen.vshow.app.net.sse

import j4.c

/**
 * Shares id, nodeId, index and createdAt with NodeData, adding status and finishedAt; error,
 * elapsedTime, files and the parallel and iteration ids are nullable.
 */
data class NodeFinishedData(
    val id: String,
    @c("node_id") val nodeId: String,
    val index: Int,
    @c("predecessor_node_id") val predecessorNodeId: String?,
    val inputs: Any?,
    @c("process_data") val processData: Any?,
    val outputs: Any?,
    val status: String,
    val error: String?,
    @c("elapsed_time") val elapsedTime: Float?,
    @c("execution_metadata") val executionMetadata: Any?,
    @c("created_at") val createdAt: Long,
    @c("finished_at") val finishedAt: Long,
    val files: List<Any>?,
    @c("parallel_id") val parallelId: String?,
    @c("parallel_start_node_id") val parallelStartNodeId: String?,
    @c("parent_parallel_id") val parentParallelId: String?,
    @c("parent_parallel_start_node_id") val parentParallelStartNodeId: String?,
    @c("iteration_id") val iterationId: String?
)
