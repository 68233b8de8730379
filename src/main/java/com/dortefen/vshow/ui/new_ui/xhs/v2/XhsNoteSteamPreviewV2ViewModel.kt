/*
 * Runs a two-step AI note generation for a preview screen, plus a separate image generation
 * request that leads to a publish event. The first step is a title and tag request; the second is
 * a workflow run streamed as server-sent events, whose text is forwarded to the UI as events.
 * doAiGen starts the chain. fetchTitleTagCreation stores the returned TitleTag in state and, only
 * on success, calls submitToWorkFlow with the title copied into the inputs. The stream listener
 * sets isStreamingDone and genDone in the shared state flow and appends the stored tags once the
 * workflow finishes.
 */
package com.dortefen.vshow.ui.new_ui.xhs.v2

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.dto.GenerateImageDTO
import com.dortefen.vshow.app.data.model.AiGenV2
import com.dortefen.vshow.app.data.model.AiGenV2Inputs
import com.dortefen.vshow.app.data.model.PhoGen
import com.dortefen.vshow.app.data.model.TitleTag
import com.dortefen.vshow.app.extension.fetch
import com.dortefen.vshow.app.net.Net
import com.dortefen.vshow.app.net.sse.DifyEvent
import com.dortefen.vshow.app.net.sse.EventNet
import com.dortefen.vshow.app.net.sse.extractTextFromTextChunk
import com.dortefen.vshow.app.net.sse.parseDifyEvent
import kotlinx.coroutines.flow.update
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import org.json.JSONObject

class XhsNoteSteamPreviewV2ViewModel : VShowViewModel<State, Event, Action>(State()) {

    /**
     * Current SSE connection. It is set when the stream is requested and again in onOpen, set to
     * null in onClosed, and cancelled in onCleared.
     */
    private var eventSource: EventSource? = null

    /**
     * PageFrom only changes state; the other two actions start network calls whose results come
     * back as events.
     */
    override fun dispatchAction(action: Action) {
        when (action) {
            is Action.DoAiGen -> {
                doAiGen(action.aiGen)
            }

            is Action.GenerateImage -> {
                generateImage(action.dto)
            }

            is Action.PageFrom -> {
                mutableStateFlow.update { it.copy(pageFrom = action.pageFrom) }
            }
        }
    }

    private fun doAiGen(aiGen: AiGenV2) {
        // The title step is requested with type "标题标签"; pageFrom is passed through unchanged.
        fetchTitleTagCreation(
            AiGenV2(
                inputs = aiGen.inputs.copy(type = "标题标签"),
                pageFrom = aiGen.pageFrom
            )
        )
    }

    private fun fetchTitleTagCreation(aiGen: AiGenV2) {
        viewModelScope.fetch(
            { Net.apiService.fetchTitleTagV2(aiGen) },
            { resp ->
                val titleTag = resp.result?.data
                // Success needs both a TitleTag payload and status 0. For example, status 0 with
                // null data falls to the else branch, which shows the server msg and hides both
                // loaders.
                if (titleTag is TitleTag && resp.status == 0) {
                    mutableStateFlow.update { it.copy(titleTag = titleTag) }
                    sendEvent(
                        Event.SetTitle(titleTag.title)
                    )
                    sendEvent(Event.TitleLoadingHide)
                    // The workflow starts only after the title arrives, because its inputs carry
                    // the generated title.
                    submitToWorkFlow(
                        aiGen.copy(
                            inputs = aiGen.inputs.copy(
                                title = titleTag.title
                            )
                        )
                    )
                } else {
                    sendEvent(Event.Message(resp.msg))
                    sendEvent(Event.TitleLoadingHide)
                    sendEvent(Event.GenLoadingHide)
                }
            },
            { exception -> // 出错时也重置
                exception.printStackTrace()
                sendEvent(Event.Message(exception.message ?: "网络异常，请稍后重试"))
                sendEvent(Event.TitleLoadingHide)
                sendEvent(Event.GenLoadingHide)
                // genDone is set on an exception so the screen treats generation as ended even
                // though no stream was opened.
                mutableStateFlow.update { it.copy(genDone = true) }
            }
        )
    }

    private fun generateImage(dto: GenerateImageDTO) {
        // The loader shown here is hidden in the finally block, so it goes away after success, a
        // bad status and an exception alike.
        sendEvent(Event.ShowLoading)

        viewModelScope.fetch(
            {
                Net.apiService.generateImage(dto)
            },
            { resp ->
                val list = resp.result?.data
                if (list is List<*> && resp.status == 0) {
                    // The cast is unchecked and expects every element to be a PhoGen; the dto that
                    // produced the images travels with them.
                    sendEvent(Event.LaunchPublish(list as List<PhoGen>, dto))
                } else {
                    sendEvent(Event.Message(resp.msg))
                }
            },
            { exception ->
                handleError(exception)
            },
            finally = {
                sendEvent(Event.HideLoading)
            }
        )
    }

    private fun handleError(exception: Exception) {
        exception.printStackTrace()
        sendEvent(Event.Message(exception.message ?: "Unknown error"))
    }

    /**
     * Builds a JSON POST to the workflow endpoint and opens an SSE stream through OkHttp's
     * EventSources. Results reach the ViewModel only through the listener callbacks below.
     */
    private fun submitToWorkFlow(aiGen: AiGenV2) {
        val repository = EventNet.okHttpClient
        val mediaType = "application/json; charset=utf-8".toMediaType()
        // type is overridden to "内容" here, replacing the "标题标签" set for the title request.
        val json = Gson().toJson(
            AiGenV2(
                inputs = aiGen.inputs.copy(type = "内容"),
                pageFrom = aiGen.pageFrom
            )
        )
        val requestBody = json.toRequestBody(mediaType)

        // The base URL comes from a system property with a default, and it has to end with a slash
        // because "workflows/run" is appended directly.
        val url = System.getProperty("vshow.workflow.xhsNoteV2", "https://api.example/") + "workflows/run"

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .header("Accept", "text/event-stream, application/json")
            .header("Connection", "keep-alive")
            .build()

        val factory = EventSources.createFactory(repository)
        val eventSourceListener = object : EventSourceListener() {
            override fun onOpen(eventSource: EventSource, response: Response) {
                Log.d("新日志", "SSE 连接已打开")
                // Stored again once the stream opens, so onCleared can cancel it; callbacks arrive
                // on OkHttp's threads, not the main thread.
                this@XhsNoteSteamPreviewV2ViewModel.eventSource = eventSource
                mutableStateFlow.update { it.copy(isStreamingDone = false) }
            }

            override fun onEvent(
                eventSource: EventSource,
                id: String?,
                type: String?,
                data: String
            ) {
                Log.d("新日志", "data: $data")
                // Every event, whatever its kind, is turned into a StreamResponse carrying
                // whatever text the extractor returns for it.
                val event = parseDifyEvent(data)
                val text = extractTextFromTextChunk(event)
                sendEvent(Event.StreamResponse(text))

                if (event is DifyEvent.WorkflowStarted) {
                    Log.d("SSE", "工作流开始")
                    // The generation loader stays visible from the title request until the
                    // workflow reports that it has started.
                    sendEvent(Event.GenLoadingHide)
                }

                if (event is DifyEvent.WorkflowFinished) {
                    Log.d("SSE", "工作流结束")
                    // isStreamingDone goes false while the stream is open and back to true when the
                    // workflow finishes or the connection closes.
                    mutableStateFlow.update { it.copy(isStreamingDone = true) }

                    // titleTag was stored by fetchTitleTagCreation before the stream began. If it
                    // is null, no tags are appended and genDone is not set here.
                    state.titleTag?.let {
                        sendEvent(
                            Event.StreamResponse("\n\n")
                        )
                        sendEvent(
                            Event.StreamResponse(it.tags)
                        )
                        mutableStateFlow.update { it.copy(genDone = true) }
                    }
                }
            }

            // A null response, an empty body or unparsable JSON all give the generic network
            // message. A JSON body yields its "message" field, or "未知错误" when that field is
            // absent.
            private fun parseErrorResponse(response: Response?): String {
                if (response == null) return "网络异常，请稍后重试"
                return try {
                    // Reading the body as a string consumes it, so it can be read only once here.
                    val errorBody = response.body?.string()
                    if (errorBody.isNullOrEmpty()) {
                        return "网络异常，请稍后重试"
                    }

                    val jsonObject = JSONObject(errorBody)
                    jsonObject.optString("message", "未知错误")
                } catch (e: Exception) {
                    Log.e("新日志", "解析错误响应失败: ${e.message}")
                    "网络异常，请稍后重试" // Fallback to a generic message
                }
            }

            override fun onClosed(eventSource: EventSource) {
                Log.d("新日志", "SSE 连接已关闭")
                // Clearing the field means onCleared has nothing left to cancel once the server
                // has closed the stream.
                this@XhsNoteSteamPreviewV2ViewModel.eventSource = null
                mutableStateFlow.update { it.copy(isStreamingDone = true) }
            }

            override fun onFailure(
                eventSource: EventSource,
                t: Throwable?,
                response: Response?
            ) {
                val errorMessage = parseErrorResponse(response)
                t?.printStackTrace()
                Log.e(
                    "新日志",
                    "SSE 连接失败: response=$response, 错误信息=$errorMessage, eventSource=$eventSource"
                )
                // A failure marks genDone but leaves isStreamingDone as it was.
                sendEvent(Event.StreamError)
                mutableStateFlow.update { it.copy(genDone = true) }
            }
        }

        // newEventSource connects asynchronously. The returned source is stored at once, so
        // onCleared can cancel it even before onOpen runs.
        eventSource = factory.newEventSource(request, eventSourceListener)
    }

    override fun onCleared() {
        // Cancelling stops listener callbacks from updating state or sending events after the
        // ViewModel is gone.
        eventSource?.cancel()
        eventSource = null
        super.onCleared()
    }
}
