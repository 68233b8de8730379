/*
 * Gson-mapped payload for a workflow-finished server-sent event. Snake_case JSON keys map to
 * camelCase fields, and outputs is typed Any? so it can hold any JSON shape.
 */
package com.dortefen.vshow.app.net.sse

import com.google.gson.annotations.SerializedName

data class WorkflowFinishedData(
    val id: String,
    @SerializedName("workflow_id") val workflowId: String,
    val status: String,
    val outputs: Any?,
    val error: String?,
    @SerializedName("elapsed_time") val elapsedTime: Float?,
    @SerializedName("total_tokens") val totalTokens: Int?,
    @SerializedName("total_steps") val totalSteps: Int?,
    @SerializedName("created_at") val createdAt: Long,
    @SerializedName("finished_at") val finishedAt: Long
)
