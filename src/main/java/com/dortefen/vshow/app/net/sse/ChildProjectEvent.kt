/*
 * Workflow progress events form a closed set of variants, and the Gson-mapped ones each carry the
 * JSON task_id. Four variants share one shape: a task id plus a ChildProjectNodeData under "data".
 * Message carries a nullable answer instead. Unknown has no JSON mapping and keeps the raw text as
 * it arrived.
 */
package com.dortefen.vshow.app.net.sse

import com.google.gson.annotations.SerializedName

sealed class ChildProjectEvent {

    data class WorkflowStarted(
        @SerializedName("task_id")
        val taskId: String,
        @SerializedName("data")
        val data: ChildProjectNodeData
    ) : ChildProjectEvent()

    data class NodeStarted(
        @SerializedName("task_id")
        val taskId: String,
        @SerializedName("data")
        val data: ChildProjectNodeData
    ) : ChildProjectEvent()

    data class NodeFinished(
        @SerializedName("task_id")
        val taskId: String,
        @SerializedName("data")
        val data: ChildProjectNodeData
    ) : ChildProjectEvent()

    /**
     * answer is nullable, so a message event that lacks the "answer" key still parses.
     */
    data class Message(
        @SerializedName("task_id")
        val taskId: String,
        @SerializedName("answer")
        val answer: String?
    ) : ChildProjectEvent()

    data class WorkflowFinished(
        @SerializedName("task_id")
        val taskId: String,
        @SerializedName("data")
        val data: ChildProjectNodeData
    ) : ChildProjectEvent()

    // 未知事件类型
    data class Unknown(
        val rawData: String
    ) : ChildProjectEvent()
}
