package com.dortefen.vshow.app.net.sse

import com.google.gson.annotations.SerializedName

/**
 * 工作流数据
 */
data class WorkflowData(
    val id: String,
    @SerializedName("workflow_id") val workflowId: String,
    @SerializedName("sequence_number") val sequenceNumber: Int,
    @SerializedName("created_at") val createdAt: Long
)
