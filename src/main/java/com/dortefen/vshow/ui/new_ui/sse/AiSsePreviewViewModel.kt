/*
 * Turns server-sent event streams into chat-style message items for a preview screen. Actions
 * passed to dispatchAction either set the needToast flag in state, open a GET stream for a task
 * id, or parse a JSON parameter string into nested maps and open a workflow-run stream. Both
 * streams share one sseClient field: each new request disconnects the previous client first, and
 * onCleared disconnects the last one. Each non-empty text payload is classified as a video URL, an
 * image URL or plain text and sent as an AddMessageItem event, with ShowLoading and HideLoading
 * marking the connection's life.
 */
package com.dortefen.vshow.ui.new_ui.sse

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.net.sse.AiMessage
import com.dortefen.vshow.app.net.sse.ChildProjectEvent
import com.dortefen.vshow.app.net.sse.SSEClient
import com.dortefen.vshow.app.net.sse.extractTextFromMessage
import com.dortefen.vshow.app.net.sse.parseChildProjectEvent
import com.dortefen.vshow.ui.new_ui.sse.model.MessageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update

class AiSsePreviewViewModel : VShowViewModel<State, Event, Action>(State()) {
    /**
     * At most one client is held at a time; it is replaced on every fetch or submit and set to
     * null when the workflow finishes or the ViewModel is cleared.
     */
    private var sseClient: SSEClient? = null
    override fun dispatchAction(action: Action) {
        when (action) {
            is Action.UpdateNeedToast -> {
                // update applies the copy atomically, so a concurrent state change is not lost.
                mutableStateFlow.update {
                    it.copy(
                        needToast = action.needToast
                    )
                }
            }

            is Action.FetchDifyWorkFlow -> {
                fetchDifyWorkFlowByTask(action.taskId)
            }

            is Action.SubmitToWorkFlow -> {
                submitToWorkFlow(action.params)
            }


        }
    }


    /**
     * Opens a GET stream whose only parameter is the task id; each payload is parsed with Gson as
     * an AiMessage.
     */
    private fun fetchDifyWorkFlowByTask(taskId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Disconnecting first keeps an earlier stream from still adding items alongside the
            // new one.
            sseClient?.disconnect()
            sseClient = SSEClient(object : SSEClient.SSEListener {
                override fun onConnected() {
                    Log.i("AI-SSE", "Connected to server")
                }

                override fun onDisconnect() {
                    // Pairs with the ShowLoading sent from onStartConnect, so the loading
                    // indicator closes whenever the stream ends.
                    sendEvent(Event.HideLoading)
                    Log.i("AI-SSE", "disconnect")
                }

                override fun onError(error: String) {
                    Log.e("AI-SSE", "Error！！！！: $error")
                    // Unlike the submit stream, the error text is only logged; the event carries
                    // none.
                    sendEvent(Event.PreviewError)
                }

                override fun onMessage(
                    event: String,
                    data: String
                ) {
                    Log.w("AI-SSE", "data: $data")
                    try {
                        // Malformed JSON throws here and lands in the catch below, so that payload
                        // is dropped and the stream keeps going.
                        val aiMessage = Gson().fromJson(data, AiMessage::class.java)
                        // Payloads with empty text, such as status-only messages, add no item.
                        if (aiMessage.text.isNotEmpty()) {
                            Log.w("AI-SSE", "message: $aiMessage")
                            val item = when {
                                // The two extension lists do not overlap, so the check order does
                                // not change the result; for example an http string ending in
                                // ".MP4?t=1" is a video because case is ignored.
                                isVideoUrl(aiMessage.text) -> {
                                    MessageItem.VideoMessageItem(videoUrl = aiMessage.text)
                                }

                                isImageUrl(aiMessage.text) -> {
                                    MessageItem.ImageMessageItem(imageUrl = aiMessage.text)
                                }

                                else -> {
                                    // Text items built from stream data always get needShow = true.
                                    MessageItem.StringMessageItem(
                                        text = aiMessage.text,
                                        needShow = true
                                    )
                                }
                            }
                            sendEvent(Event.AddMessageItem(item))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onStartConnect() {
                    Log.e("AI-SSE", "onStartConnect: ")
                    sendEvent(Event.ShowLoading)
                }
            })
            sseClient?.connect(
                url = System.getProperty("vshow.workflow.aiSse", "https://hylive.58.com/") + "workflows/run/result",
                jsonParams = mapOf("taskId" to taskId),
                method = "GET"
            )
        }
    }

    /**
     * The whole string must match: an http or https scheme, then an image extension at the very
     * end or just before a query; a trailing fragment such as "#x" makes it fail.
     */
    fun isImageUrl(url: String): Boolean {
        val pattern = Regex(
            "^https?://.*\\.(jpg|jpeg|png|webp|gif)(\\?.*)?$",
            RegexOption.IGNORE_CASE
        )
        return pattern.matches(url)
    }

    fun isVideoUrl(url: String): Boolean {
        val pattern = Regex(
            "^https?://.*\\.(mp4|mov|mkv|webm|avi|flv|wmv|3gp)(\\?.*)?$",
            RegexOption.IGNORE_CASE
        )
        return pattern.matches(url)
    }

    /**
     * 把jsonElement解析成MAP结构
     */
    private fun jsonElementToRealMap(jsonElement: JsonElement): Any? {
        return when {
            jsonElement.isJsonObject -> {
                // 处理一个 JSON 对象 (即 Map)
                jsonElement.asJsonObject.entrySet().associate { (key, value) ->
                    key to jsonElementToRealMap(value)
                }
            }


            jsonElement.isJsonArray -> {
                // 处理一个 JSON 数组 (即 List)
                jsonElement.asJsonArray.map {
                    jsonElementToRealMap(it)
                }
            }

            jsonElement.isJsonPrimitive -> {
                // 处理原始类型 (String, Number, Boolean)
                val primitive = jsonElement.asJsonPrimitive
                when {
                    primitive.isBoolean -> primitive.asBoolean
                    primitive.isString -> primitive.asString
                    primitive.isNumber -> {
                        // The type is chosen from the number's text: "3" gives Int 3, "3.0" gives
                        // Double 3.0, and "5000000000" exceeds Int range so it stays a Long.
                        val stringValue = primitive.asString
                        if (stringValue.contains('.')) {
                            primitive.asDouble // Double
                        } else {
                            // Long is kept only when the value does not fit in Int, so small whole
                            // numbers keep Int type in the map.
                            try {
                                val longValue = primitive.asLong
                                if (longValue in Int.MIN_VALUE.toLong()..Int.MAX_VALUE.toLong()) {
                                    longValue.toInt() // Int
                                } else {
                                    longValue
                                }
                            } catch (e: Exception) {
                                primitive.asLong // Fallback to Long
                            }
                        }
                    }

                    else -> null
                }
            }

            else -> null // 处理 JSON null
        }
    }

    /**
     * Stops any open stream so its listener does not keep sending events after the ViewModel is
     * gone.
     */
    override fun onCleared() {
        sseClient?.disconnect()
        sseClient = null
        super.onCleared()
    }

    /**
     * The JSON is parsed on the caller's thread before the coroutine starts, so a malformed string
     * is caught below and no connection is opened.
     */
    fun submitToWorkFlow(paramsJson: String) {
        try {
            val jsonElement = JsonParser.parseString(paramsJson)
            val regularMap = jsonElementToRealMap(jsonElement)
            // 在协程中发起网络请求
            viewModelScope.launch(Dispatchers.IO) {
                sseClient?.disconnect()
                sseClient = SSEClient(object : SSEClient.SSEListener {
                    override fun onConnected() {
                        Log.i("AI-SSE", "Connected to server")
                    }

                    override fun onDisconnect() {
                        sendEvent(Event.HideLoading)
                        Log.i("AI-SSE", "disconnect")
                    }

                    override fun onError(error: String) {
                        // Unlike the preview stream, the server's error text is forwarded so the
                        // screen can show it.
                        sendEvent(Event.SubmitError(error))
                        Log.e("AI-SSE", "Error！！！！: $error")
                    }

                    override fun onMessage(
                        event: String,
                        data: String
                    ) {
                        Log.w("AI-SSE", "data: $data")
                        // Each payload is parsed into a ChildProjectEvent and its text extracted;
                        // an empty result adds no item but the finish check below still runs.
                        val message = parseChildProjectEvent(data)
                        val content = extractTextFromMessage(message)
                        if (content.isNotEmpty()) {
                            Log.w("AI-SSE", "message: $content")
                            val item = when {
                                isVideoUrl(content) -> {
                                    MessageItem.VideoMessageItem(videoUrl = content)
                                }

                                isImageUrl(content) -> {
                                    MessageItem.ImageMessageItem(imageUrl = content)
                                }

                                else -> {
                                    MessageItem.StringMessageItem(
                                        text = content,
                                        needShow = true
                                    )
                                }
                            }
                            sendEvent(Event.AddMessageItem(item))
                        }
                        // On the finish event the stream is closed from inside its own listener
                        // and the field cleared, so a later submit starts from a fresh client.
                        if (message is ChildProjectEvent.WorkflowFinished) {
                            //  工作流完成，断开连接
                            sseClient?.disconnect()
                            sseClient = null
                            // 发送toast
                            if (state.needToast) {
                                sendEvent(Event.Message("任务已提交，请稍后到作品库中查看"))
                            }


                        }
                    }

                    override fun onStartConnect() {
                        Log.e("AI-SSE", "onStartConnect: ")
                        sendEvent(Event.ShowLoading)
                    }
                })

                // 将转换好的 map 作为 connect 调用的参数
                sseClient?.connect(
                    url = System.getProperty("vshow.workflow.aiSse", "https://hylive.58.com/") + "workflows/run",
                    jsonParams = regularMap as Map<String, Any>
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
