/*
 * Posts a JSON body to a workflow endpoint, reads the server-sent event stream it returns, and
 * turns each event into UI events for the screen. A Submit action starts the request. The listener
 * parses each data line into a StreamEvent for "dify" or an AgentEvent otherwise, queues it, and
 * launches a coroutine that drains the queue one event at a time, sending events on Main. The
 * eventSource reference, both queues, isProcessing and isCancelledManually are shared between the
 * listener callbacks, the drain loops, cancelAllRequests and onCleared.
 */
package com.dortefen.vshow.ui.new_ui.ai.submit

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.extension.isImageUrl
import com.dortefen.vshow.app.extension.isVideoUrl
import com.dortefen.vshow.app.extension.parseAgentEvent
import com.dortefen.vshow.app.extension.parseStreamEvent
import com.dortefen.vshow.app.net.sse.AgentEvent
import com.dortefen.vshow.app.net.sse.EventNet
import com.dortefen.vshow.app.net.sse.StreamEvent
import com.dortefen.vshow.ui.new_ui.sse.model.MessageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import org.json.JSONObject

class AiTaskSubmitViewModel : VShowViewModel<Unit, Event, Action>(Unit) {
    /**
     * Set when the stream is created and again on open. Cleared on close, on WorkflowFinished, on
     * cancel and in onCleared; cancellation only reaches the stream through this reference.
     */
    private var eventSource: EventSource? = null
    /**
     * Reset to false on every Submit. While it is true, onFailure still hides loading but shows no
     * error message.
     */
    var isCancelledManually = false
    /**
     * One flag guards both drain loops. A coroutine that finds it true returns at once and leaves
     * its queued event for the loop that is already running.
     */
    private var isProcessing = false // 标记是否正在处理事件
    /**
     * Compared by exact, case-sensitive match, so "Succeeded" counts as a failure.
     */
    private val validStatuses = setOf("succeeded", "success", "succeed")
    /**
     * Holds the status of the most recent NodeFinished; stays null until one arrives.
     */
    var lastNodeStatus: String? = null
    /**
     * FIFO queues filled by onEvent and emptied from the front by the drain loops.
     */
    private val eventQueue = mutableListOf<StreamEvent>()
    private val agentQueue = mutableListOf<AgentEvent>()

    override fun dispatchAction(action: Action) {
        when (action) {
            is Action.Submit -> {
                isCancelledManually = false
                submitToWorkFlow(action.params, action.type, action.toast)
            }
        }
    }

    /**
     * Runs on viewModelScope. Each withContext call in processSingleAgent suspends, which lets
     * newly launched coroutines add their events and return; this loop then picks those events up,
     * so agents are handled serially in queue order.
     */
    private suspend fun processAgents(toast: Boolean) {
        if (isProcessing) return
        isProcessing = true
        while (agentQueue.isNotEmpty()) {
            // Taking from index 0 keeps events in the order they were queued.
            val event = agentQueue.removeAt(0)
            processSingleAgent(event, toast)
        }
        // Cleared so the next arriving event starts a fresh loop.
        isProcessing = false
    }

    /**
     * Same serial drain as processAgents, applied to workflow stream events.
     */
    private suspend fun processEvents(toast: Boolean) {
        if (isProcessing) return
        isProcessing = true
        while (eventQueue.isNotEmpty()) {
            val event = eventQueue.removeAt(0)
            processSingleEvent(event, toast)
        }
        isProcessing = false
    }

    /**
     * An answer becomes UpdateAgentAnswer, a thought shows progress and navigation, and message
     * end hides loading.
     */
    private suspend fun processSingleAgent(event: AgentEvent, toast: Boolean) {
        when (event) {
            is AgentEvent.AgentMessage -> {
                withContext(Dispatchers.Main) { // 主线程更新 UI
                    try {
                        // The answer text is passed as is. A thrown exception is logged and
                        // dropped so the drain loop keeps going.
                        sendEvent(Event.UpdateAgentAnswer(event.answer))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("新日志", "解析 outputs 失败: ${e.message}")
                    }
                }
            }

            AgentEvent.AgentThought -> {
                withContext(Dispatchers.Main) {
                    sendEvent(Event.ShowProgress)
                    sendEvent(Event.ShowNavigation)
                }
            }

            AgentEvent.MessageEnd -> {
                withContext(Dispatchers.Main) {
                    sendEvent(Event.HideLoading)
                }
            }
        }
    }

    private suspend fun processSingleEvent(event: StreamEvent, toast: Boolean) {
        when (event) {
            is StreamEvent.WorkflowStarted -> {
                withContext(Dispatchers.Main) {
                    sendEvent(Event.ShowProgress)
                    sendEvent(Event.ShowNavigation)
                }
            }

            is StreamEvent.NodeStarted, is StreamEvent.NodeFinished -> {
                // 仅在主线程更新 UI
                withContext(Dispatchers.Main) {
                    // NodeStarted enters this branch but produces no UI change.
                    if (event is StreamEvent.NodeFinished) {
                        lastNodeStatus = event.status
                        // For example, status "failed" hides progress and navigation, yet the node
                        // title is still added below.
                        if (!validStatuses.contains(event.status)) {
                            sendEvent(Event.HideProgress)
                            sendEvent(Event.HideNavigation)
                        }
                        try {
                            // The node title is treated as content. An empty title adds nothing.
                            val imgUrl = event.title
                            if (imgUrl.isNotEmpty()) {
                                // Video is tested before image, so a string that matches both
                                // becomes a video item.
                                val item = when {
                                    imgUrl.isVideoUrl() -> MessageItem.VideoMessageItem(imgUrl)
                                    imgUrl.isImageUrl() -> MessageItem.ImageMessageItem(imgUrl)
                                    else -> MessageItem.StringMessageItem(imgUrl, true)
                                }
                                sendEvent(Event.AddMessageItem(item))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("新日志", "解析 outputs 失败: ${e.message}")
                        }
                    }
                }
            }

            is StreamEvent.Message -> {
                //正常输出
                withContext(Dispatchers.Main) {
                    // Every branch yields an item, so, unlike node titles, empty data is still
                    // added.
                    val item = when {
                        event.data.isVideoUrl() -> MessageItem.VideoMessageItem(event.data)
                        event.data.isImageUrl() -> MessageItem.ImageMessageItem(event.data)
                        else -> MessageItem.StringMessageItem(event.data, true)
                    }
                    sendEvent(Event.AddMessageItem(item))
                }
            }

            is StreamEvent.WorkflowFinished -> {
                // Drops the reference without cancelling the stream.
                eventSource = null
                withContext(Dispatchers.Main) {
                    // toast only decides whether a result message is shown; loading is hidden
                    // either way. Status "success" gives the completion text, and "failed" gives
                    // the retry text.
                    if (toast) {
                        val message = if (validStatuses.contains(event.status)) {
                            "任务已提交完成，稍后请到作品库查看。"
                        } else {
                            "任务处理失败，请稍后重试。"
                        }
                        sendEvent(Event.Message(message))
                    }
                    sendEvent(Event.HideLoading)
                }
            }
        }
    }

    /**
     * makeType "dify" targets workflows/run, and any other value targets workflows/agent/run. The
     * path is appended directly to the base URL, so the base must end with a slash.
     */
    private fun submitToWorkFlow(params: String, makeType: String, toast: Boolean) {
        val endpoint = if (makeType == "dify") "run" else "agent/run"
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody = params.toRequestBody(mediaType)
        val request = Request.Builder()
            .url(System.getProperty("vshow.workflow.aiTask", "https://workflow-api.example/") + "workflows/$endpoint")
            .post(requestBody)
            .header("Accept", "text/event-stream, application/json")
            .header("Connection", "keep-alive")
            .build()
        // Loading is shown before the stream exists, on the caller's thread.
        sendEvent(Event.ShowLoading)

        val eventSourceListener = object : EventSourceListener() {
            override fun onOpen(eventSource: EventSource, response: Response) {
                Log.d("新日志", "SSE 连接已打开")
                // The stream is stored when it is created and again once it opens. cancelAllRequests
                // and onCleared cancel through this reference.
                this@AiTaskSubmitViewModel.eventSource = eventSource
            }

            // The id and type fields are ignored; only data is parsed. The captured makeType picks
            // the parser and the queue.
            override fun onEvent(
                eventSource: EventSource,
                id: String?,
                type: String?,
                data: String
            ) {
                Log.d("新日志", "data: $data")
                if (makeType == "dify") {
                    // 在 IO 线程中解析事件
                    // Parsing runs here, off the main thread and in arrival order. A line that
                    // parses to null is dropped without being queued.
                    val event = data.parseStreamEvent
                    // Each event gets its own coroutine. Queue changes happen inside these
                    // coroutines rather than on the OkHttp callback thread.
                    viewModelScope.launch {
                        if (event != null) {
                            eventQueue.add(event)
                            processEvents(toast) // 串行处理
                        }
                    }
                } else {
                    // 在 IO 线程中解析事件
                    val event = data.parseAgentEvent
                    viewModelScope.launch {
                        if (event != null) {
                            agentQueue.add(event)
                            processAgents(toast) // 串行处理
                        }
                    }
                }
            }

            // Hides loading and drops the reference. The queues are not cleared, so events already
            // queued still drain.
            override fun onClosed(eventSource: EventSource) {
                Log.d("新日志", "SSE 连接已关闭")
                viewModelScope.launch(Dispatchers.Main) {
                    sendEvent(Event.HideLoading)
                }
                this@AiTaskSubmitViewModel.eventSource = null
            }

            override fun onFailure(
                eventSource: EventSource,
                t: Throwable?,
                response: Response?
            ) {
                // If the body is JSON, its "message" field replaces this text. A body like {}
                // gives "未知错误", and a non-JSON body throws, so this default is kept.
                var errorMsg = "网络异常，请稍后重试"
                if (response != null) {
                    try {
                        // The response body can be read only once, and it is read here.
                        val responseBody = response.body?.string()
                        if (!responseBody.isNullOrEmpty()) {
                            val jsonObject = JSONObject(responseBody)
                            errorMsg = jsonObject.optString("message", "未知错误")
                        }
                    } catch (e: Exception) {
                        Log.e("新日志", "解析错误响应失败: ${e.message}")
                    }
                }
                t?.printStackTrace()
                Log.e(
                    "新日志",
                    "SSE 连接失败: response=$response, 错误信息=$errorMsg, eventSource=$eventSource"
                )
                viewModelScope.launch(Dispatchers.Main) {
                    // A failure reported after cancelAllRequests or onCleared shows no message,
                    // because both set this flag first.
                    if (!isCancelledManually) {
                        sendEvent(Event.Message(errorMsg))
                    }
                    sendEvent(Event.HideLoading)
                }
            }
        }

        // The reference is stored before onOpen fires, so cancelAllRequests can stop the stream
        // while it is still connecting.
        eventSource = EventSources.createFactory(EventNet.okHttpClient).newEventSource(request, eventSourceListener)
    }

    /**
     * Stops the stream, discards any pending events and resets the drain guard. It hides loading
     * and progress, but sends no HideNavigation.
     */
    fun cancelAllRequests() {
        isCancelledManually = true
        eventSource?.cancel()
        eventSource = null
        eventQueue.clear() // 清空事件队列
        agentQueue.clear()
        isProcessing = false // 重置处理状态
        sendEvent(Event.HideLoading)
        sendEvent(Event.HideProgress)
    }

    /**
     * Cancels the stream without sending UI events. The flag is set first so any failure callback
     * stays silent.
     */
    override fun onCleared() {
        isCancelledManually = true
        eventSource?.cancel()
        eventSource = null
        super.onCleared()
    }
}
