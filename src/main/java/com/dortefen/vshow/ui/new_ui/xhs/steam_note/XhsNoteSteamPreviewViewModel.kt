/*
 * Drives a note preview screen whose actions arrive through dispatchAction. A content request
 * first fetches a generated title and tags. That title then feeds a streamed workflow, and each
 * streamed chunk is forwarded to the UI as an event. Shared state carries titleTag, pageFrom,
 * isStreamingDone and genDone, and titleTag is stored before the stream starts so the finish
 * handler can append its tags. Image generation is a separate request wrapped in ShowLoading and
 * HideLoading events. The one live EventSource is kept in a field so onCleared can cancel it.
 */
package com.dortefen.vshow.ui.new_ui.xhs.steam_note

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.dto.DifyGenTitleTagDto
import com.dortefen.vshow.app.data.dto.GenTitleTagDto
import com.dortefen.vshow.app.data.dto.GenerateImageDTO
import com.dortefen.vshow.app.data.model.AiGen
import com.dortefen.vshow.app.data.model.AiGenRequestParam
import com.dortefen.vshow.app.data.model.PhoGen
import com.dortefen.vshow.app.data.model.TitleTag
import com.dortefen.vshow.app.extension.fetch
import com.dortefen.vshow.app.net.Net
import com.dortefen.vshow.app.net.sse.DifyEvent
import com.dortefen.vshow.app.net.sse.EventNet
import com.dortefen.vshow.app.net.sse.extractTextFromTextChunk
import com.dortefen.vshow.app.net.sse.parseDifyEvent
import kotlinx.coroutines.flow.update
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import org.json.JSONObject

class XhsNoteSteamPreviewViewModel : VShowViewModel<State, Event, Action>(State()) {
    private var eventSource: EventSource? = null
    /**
     * Routes each Action to its handler; only PageFrom changes state directly here.
     */
    override fun dispatchAction(action: Action) {
        when (action) {
            is Action.DoAiGen -> doAiGen(action.aiGen)

            is Action.GenerateImage -> generateImage(action.dto)
            is Action.PageFrom -> mutableStateFlow.update { it.copy(pageFrom = action.pageFrom) }
        }
    }

    /**
     * Mutates the caller's AiGen in place, setting its type to Content, before the title request
     * that then starts the stream.
     */
    private fun doAiGen(aiGen: AiGen) {
        aiGen.apply {
            type = AiGenRequestParam.Type.Content
        }
        fetchTitleTagCreation(aiGen)
    }

    /**
     * Differs from fetchTitleTagCreation: it sends no tk, starts no workflow, sends
     * CheckIfTagAlreadyAdd after setting the title, and its error path only shows a message
     * without hiding loaders.
     */
    private fun fetchTitleTag(aiGen: AiGen) {
        // The request type is always Title.tag, whatever type aiGen carries; style falls back to
        // an empty string while demand may stay null.
        val dto = GenTitleTagDto(
            aiGen.produce.tag,
            AiGenRequestParam.Type.Title.tag,
            aiGen.query.value,
            aiGen.style?.value ?: "",
            aiGen.demand?.value
        )
        viewModelScope.fetch({
            Net.apiService.fetchTitleTag(
                DifyGenTitleTagDto(dto = dto)
            )
        }, { response ->
            val data = response.result?.data as? TitleTag
            // Success needs both a TitleTag payload and status 0; a status-0 response whose data
            // is not a TitleTag still takes the message branch.
            if (data != null && response.status == 0) {
                mutableStateFlow.update {
                    it.copy(titleTag = data)
                }
                sendEvent(Event.TitleLoadingHide)
                sendEvent(Event.SetTitle(data.title))
                sendEvent(Event.CheckIfTagAlreadyAdd)
            } else {
                sendEvent(Event.Message(response.msg))
            }

        }, {
            handleError(it)
        })
    }

    private fun fetchTitleTagCreation(aiGen: AiGen) {
        val dto = GenTitleTagDto(
            aiGen.produce.tag,
            AiGenRequestParam.Type.Title.tag,
            aiGen.query.value,
            aiGen.style?.value ?: "",
            aiGen.demand?.value
        )
        viewModelScope.fetch({
            Net.apiService.fetchTitleTag(
                DifyGenTitleTagDto(dto = dto, tk = aiGen.pageFrom)
            )
        }, { response ->
            val data = response.result?.data as? TitleTag


            if (data != null && response.status == 0) {
                // titleTag is saved before submitToWorkFlow so the WorkflowFinished handler can
                // read state.titleTag and append its tags.
                mutableStateFlow.update {
                    it.copy(titleTag = data)
                }
                sendEvent(Event.SetTitle(data.title))
                sendEvent(Event.TitleLoadingHide)
                // The copy rebuilds query from its own value and carries the generated title, so
                // the workflow body includes the title just received.
                submitToWorkFlow(aiGen.copy(query = AiGenRequestParam.Query(aiGen.query.value), title = AiGenRequestParam.Title(data.title)))
            } else {
                // Hides both loaders but leaves genDone unchanged on this path.
                sendEvent(Event.Message(response.msg))
                sendEvent(Event.TitleLoadingHide)
                sendEvent(Event.GenLoadingHide)
            }
        }, {
            // Besides the message, this clears both loaders and sets genDone, so another
            // generation can be started.
            it.printStackTrace()
            sendEvent(Event.Message(it.message ?: "网络异常，请稍后重试"))
            sendEvent(Event.TitleLoadingHide)
            sendEvent(Event.GenLoadingHide)
            mutableStateFlow.update { it.copy(genDone = true) }
        })
    }

    private fun generateImage(dto: GenerateImageDTO) {
        // Paired with HideLoading in finally, so the loader closes after success, a bad status or
        // an exception.
        sendEvent(Event.ShowLoading)
        viewModelScope.fetch({
            Net.apiService.generateImage(dto)
        }, { response ->
            val data = response.result?.data as? List<PhoGen>
            if (data != null && response.status == 0) {
                // Passes the original dto along with the generated images so the publish screen
                // gets both.
                sendEvent(Event.LaunchPublish(data, dto))
            } else {
                sendEvent(Event.Message(response.msg))
            }
        }, {
            handleError(it)
        }, finally = {
            sendEvent(Event.HideLoading)
        })
    }

    private fun handleError(exception: Exception) {
        exception.printStackTrace()
        // Only shows a message; callers hide their own loaders.
        sendEvent(Event.Message(exception.message ?: "Unknown error"))
    }

    private fun submitToWorkFlow(aiGen: AiGen) {
        // The AiGen map is serialized with Gson and sent as a JSON POST body.
        val dto = aiGen.toMap()

        val jsonMediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val json = Gson().toJson(dto)
        val body = json.toRequestBody(jsonMediaType)
        // The base URL comes from a system property with a default, and "workflows/run" is
        // appended directly, so any override must end with "/".
        val request = Request.Builder()
            .url(System.getProperty("vshow.workflow.xhsNote", "https://api.workflow.example/") + "workflows/run")
            .post(body)
            .header("Accept", "text/event-stream, application/json")
            .header("Connection", "keep-alive")
            .build()
        // Connection and event delivery are asynchronous on the EventNet client, so the listener
        // callbacks below run after this method returns.
        val factory = EventSources.createFactory(EventNet.okHttpClient)
        val eventSourceListener = object : EventSourceListener() {
            // Also marks streaming done, which covers a stream that closes without a
            // WorkflowFinished event.
            override fun onClosed(eventSource: EventSource) {
                Log.d("新日志", "SSE 连接已关闭")
                this@XhsNoteSteamPreviewViewModel.eventSource = null
                mutableStateFlow.update { it.copy(isStreamingDone = true) }
            }

            override fun onEvent(
                eventSource: EventSource,
                id: String?,
                type: String?,
                data: String
            ) {
                Log.d("新日志", "data: $data")
                val event = parseDifyEvent(data)
                // StreamResponse is sent for every event, not only text chunks, with whatever
                // extractTextFromTextChunk returns.
                val text = extractTextFromTextChunk(event)

                sendEvent(Event.StreamResponse(text))
                if (event is DifyEvent.WorkflowStarted) {
                    Log.d("SSE", "工作流开始")
                    // The generation loader stays up until the workflow reports it has started.
                    sendEvent(Event.GenLoadingHide)
                }
                if (event is DifyEvent.WorkflowFinished) {
                    Log.d("SSE", "工作流结束")
                    mutableStateFlow.update { it.copy(isStreamingDone = true) }

                    // When the workflow ends, the tags are appended after a blank line. genDone is
                    // set on this path only when a titleTag is present.
                    state.titleTag?.let {
                        sendEvent(Event.StreamResponse("\n\n"))
                        sendEvent(Event.StreamResponse(it.tags))
                        mutableStateFlow.update { it.copy(genDone = true) }
                    }
                }
            }

            override fun onFailure(
                eventSource: EventSource,
                t: Throwable?,
                response: Response?
            ) {
                // Picks the user-facing text: a JSON body {"message":"quota"} gives "quota", {}
                // gives "未知错误", and an empty or unparsable body or no response gives the network
                // message.
                val errorMessage = if (response != null) {
                    try {
                        // string() consumes the body, so it can be read only once here.
                        val responseBody = response.body?.string()
                        if (!responseBody.isNullOrEmpty()) {
                            JSONObject(responseBody).optString("message", "未知错误")
                        } else {
                            "网络异常，请稍后重试"
                        }
                    } catch (e: Exception) {
                        Log.e("新日志", "解析错误响应失败: ${e.message}")
                        "网络异常，请稍后重试"
                    }
                } else {
                    "网络异常，请稍后重试"
                }

                t?.printStackTrace()
                Log.e(
                    "新日志",
                    "SSE 连接失败: response=$response, 错误信息=$errorMessage, eventSource=$eventSource"
                )

                // Only StreamError reaches the UI; errorMessage goes to the log alone.
                sendEvent(Event.StreamError)
                // genDone lets the user retry, but isStreamingDone is not changed here.
                mutableStateFlow.update { it.copy(genDone = true) }
            }

            override fun onOpen(eventSource: EventSource, response: Response) {
                Log.d("新日志", "SSE 连接已打开")
                // eventSource is held from its creation until onClosed, so onCleared can cancel a
                // stream before or after it has opened.
                this@XhsNoteSteamPreviewViewModel.eventSource = eventSource
                // Resets streaming-done in case an earlier run left it true.
                mutableStateFlow.update { it.copy(isStreamingDone = false) }
            }
        }
        eventSource = factory.newEventSource(request, eventSourceListener)
    }

    override fun onCleared() {
        // Cancelling before super.onCleared stops callbacks from updating a cleared ViewModel's
        // state.
        eventSource?.cancel()
        eventSource = null
        super.onCleared()
    }

}
