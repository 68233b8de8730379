package com.dortefen.vshow.app.net.sse

import j4.c

/**
 * Only outputs, error, elapsed time and the token and step counts are nullable.
 */
data class WorkflowFinishedData(
    val id: String,
    @c("workflow_id") val workflowId: String,
    val status: String,
    val outputs: Any?,
    val error: String?,
    @c("elapsed_time") val elapsedTime: Float?,
    @c("total_tokens") val totalTokens: Int?,
    @c("total_steps") val totalSteps: Int?,
    @c("created_at") val createdAt: Long,
    @c("finished_at") val finishedAt: Long
)
