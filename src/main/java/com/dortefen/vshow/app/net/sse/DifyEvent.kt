/*
 * Models each kind of streamed event as one closed type, so a `when` over `DifyEvent` can be
 * checked for every case. `Ping` carries no data. The data classes use `@SerializedName` to map
 * snake_case JSON keys such as `task_id` onto camelCase properties when Gson reads a payload.
 * Workflow and node events share the task and run ids but each has its own payload class.
 */
package com.dortefen.vshow.app.net.sse

import com.google.gson.annotations.SerializedName

/**
 * 密封类，表示所有可能的事件类型
 */
sealed class DifyEvent {
    // 基础事件
    object Ping : DifyEvent()

    /**
     * Holds the event text as an unparsed string, so an event that fits none of the other shapes
     * can still be passed along and inspected.
     */
    data class Unknown(val rawData: String) : DifyEvent()

    // 文本消息块事件
    data class TextChunk(
        @SerializedName("task_id")
        val taskId: String,
        @SerializedName("workflow_run_id")
        val workflowRunId: String,
        val data: TextChunkData
    ) : DifyEvent()

    // TTS 消息事件
    data class TtsMessage(
        @SerializedName("task_id")
        val taskId: String,
        @SerializedName("message_id")
        val messageId: String,
        val audio: String,
        @SerializedName("created_at")
        val createdAt: Long
    ) : DifyEvent()

    // TTS 消息结束事件
    data class TtsMessageEnd(
        @SerializedName("task_id")
        val taskId: String,
        @SerializedName("message_id")
        val messageId: String,
        val audio: String,
        @SerializedName("created_at")
        val createdAt: Long
    ) : DifyEvent()

    // Workflow 事件
    data class WorkflowStarted(
        @SerializedName("task_id")
        val taskId: String,
        @SerializedName("workflow_run_id")
        val workflowRunId: String,
        val data: WorkflowData
    ) : DifyEvent()

    /**
     * Reads the same `task_id` and `workflow_run_id` keys as `WorkflowStarted`, but its `data` is
     * parsed as `WorkflowFinishedData` rather than `WorkflowData`.
     */
    data class WorkflowFinished(
        @SerializedName("task_id")
        val taskId: String,
        @SerializedName("workflow_run_id")
        val workflowRunId: String,
        val data: WorkflowFinishedData
    ) : DifyEvent()

    // Node 事件
    data class NodeStarted(
        @SerializedName("task_id")
        val taskId: String,
        @SerializedName("workflow_run_id")
        val workflowRunId: String,
        val data: NodeData
    ) : DifyEvent()

    /**
     * Pairs with `NodeStarted` through the shared `workflow_run_id` key, and parses `data` into
     * `NodeFinishedData` instead of `NodeData`.
     */
    data class NodeFinished(
        @SerializedName("task_id")
        val taskId: String,
        @SerializedName("workflow_run_id")
        val workflowRunId: String,
        val data: NodeFinishedData
    ) : DifyEvent()
}
