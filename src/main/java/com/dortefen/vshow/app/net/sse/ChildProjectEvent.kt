package com.dortefen.vshow.app.net.sse

import j4.c

/**
 * Every variant except Unknown carries a taskId; Unknown keeps only the raw data.
 */
sealed class ChildProjectEvent {

    data class WorkflowStarted(
        @c("task_id")
        val taskId: String,
        @c("data")
        val data: ChildProjectNodeData
    ) : ChildProjectEvent()

    data class NodeStarted(
        @c("task_id")
        val taskId: String,
        @c("data")
        val data: ChildProjectNodeData
    ) : ChildProjectEvent()

    data class NodeFinished(
        @c("task_id")
        val taskId: String,
        @c("data")
        val data: ChildProjectNodeData
    ) : ChildProjectEvent()

    /**
     * Unlike the other task events, Message has a nullable answer and no node data.
     */
    data class Message(
        @c("task_id")
        val taskId: String,
        @c("answer")
        val answer: String?
    ) : ChildProjectEvent()

    data class WorkflowFinished(
        @c("task_id")
        val taskId: String,
        @c("data")
        val data: ChildProjectNodeData
    ) : ChildProjectEvent()

    // 未知事件类型
    data class Unknown(
        val rawData: String
    ) : ChildProjectEvent()
}
