package com.dortefen.vshow.app.net.sse

/**
 * HTTP 流式输出事件的强类型表示
 */
sealed class StreamEvent {
    /**
     * 消息事件 - 包含实际的输出内容
     * 对应 SSE 格式中的 event: message
     */
    data class Message(val data: String) : StreamEvent()

    /**
     * 工作流开始事件
     */
    data object WorkflowStarted : StreamEvent()

    /**
     * 节点开始事件 - 标识一个处理阶段的开始
     */
    data class NodeStarted(val title: String, val nodeId: String = "") : StreamEvent()

    /**
     * 节点完成事件 - 标识一个处理阶段的结束
     */
    data class NodeFinished(val title: String, val nodeId: String = "", val status: String = "") :
        StreamEvent()

    /**
     * 工作流完成事件
     */
    data class WorkflowFinished(val status: String = "") : StreamEvent()
}
