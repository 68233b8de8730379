package com.dortefen.vshow.app.net.sse

import j4.c

/**
 * 工作流数据
 */
data class WorkflowData(
    val id: String,
    @c("workflow_id") val workflowId: String,
    @c("sequence_number") val sequenceNumber: Int,
    @c("created_at") val createdAt: Long
)
