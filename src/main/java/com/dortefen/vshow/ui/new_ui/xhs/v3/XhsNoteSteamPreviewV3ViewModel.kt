/*
 * Runs generation in two steps. doAiGen first requests the title and tags with the input type
 * switched. On success it stores them in state, shows the title and starts the content stream with
 * the same inputs plus the title step's referMessage. The stream is an OkHttp event source: its
 * events are parsed and forwarded as StreamResponse text, and the state flags isStreamingDone and
 * genDone tell the screen when streaming and generation end. generateImage is a separate request
 * that shows loading until it finishes, then sends the images and the request in a LaunchPublish
 * event. onCleared cancels any open stream.
 */
package com.dortefen.vshow.ui.new_ui.xhs.v3

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.dto.GenerateImageDTO
import com.dortefen.vshow.app.data.model.AiGenV3
import com.dortefen.vshow.app.data.model.PhoGen
import com.dortefen.vshow.app.data.model.TitleTagV3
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

/**
 * Marketing note preview: asks for the title and tags first, then streams the note body from the
 * workflow with the title step's referMessage, and finally turns the edited note into images.
 */
class XhsNoteSteamPreviewV3ViewModel : VShowViewModel<State, Event, Action>(State()) {

    /**
     * Set when the source is created and again on open, and cleared on close. onCleared cancels
     * whatever is held.
     */
    private var eventSource: EventSource? = null

    override fun dispatchAction(action: Action) {
        when (action) {
            is Action.DoAiGen -> doAiGen(action.aiGen)
            is Action.GenerateImage -> generateImage(action.dto)
            is Action.PageFrom -> mutableStateFlow.update { it.copy(pageFrom = action.pageFrom) }
        }
    }

    private fun doAiGen(aiGen: AiGenV3) {
        // Only the copy sent to the title request has its type changed. aiGen itself is passed on
        // unchanged to the content step.
        val titleGen = aiGen.copy(inputs = aiGen.inputs.copy(type = "标题标签"))
        viewModelScope.fetch(
            { Net.apiService.fetchTitleTagV3(titleGen) },
            { resp ->
                val titleTag = resp.result?.data
                // A response with status 0 but no data counts as a failure and takes the message
                // branch.
                if (titleTag != null && resp.status == 0) {
                    mutableStateFlow.update { it.copy(titleTag = titleTag) }
                    sendEvent(Event.SetTitle(titleTag.title))
                    sendEvent(Event.TitleLoadingHide)
                    // The content stream starts only after the title succeeds, because it needs
                    // titleTag.referMessage.
                    submitToWorkFlow(aiGen, titleTag)
                } else {
                    sendEvent(Event.Message(resp.msg))
                    sendEvent(Event.TitleLoadingHide)
                    // Both loaders are hidden here, since the content step will not run.
                    sendEvent(Event.GenLoadingHide)
                }
            },
            { exception ->
                exception.printStackTrace()
                sendEvent(Event.Message(exception.message ?: "网络异常，请稍后重试"))
                sendEvent(Event.TitleLoadingHide)
                sendEvent(Event.GenLoadingHide)
                mutableStateFlow.update { it.copy(genDone = true) }
            }
        )
    }

    private fun generateImage(dto: GenerateImageDTO) {
        // Loading is shown before the call, and the finally block hides it again after success,
        // failure or an exception.
        sendEvent(Event.ShowLoading)
        viewModelScope.fetch(
            { Net.apiService.generateImage(dto) },
            { resp ->
                val list: List<PhoGen>? = resp.result?.data
                if (list != null && resp.status == 0) {
                    // Carries the request dto along with the image list.
                    sendEvent(Event.LaunchPublish(list, dto))
                } else {
                    sendEvent(Event.Message(resp.msg))
                }
            },
            { exception ->
                exception.printStackTrace()
                sendEvent(Event.Message(exception.message ?: "Unknown error"))
            },
            finally = { sendEvent(Event.HideLoading) }
        )
    }

    private fun submitToWorkFlow(aiGen: AiGenV3, titleTag: TitleTagV3) {
        // The body is the same aiGen, with the content-step type set and the title step's
        // referMessage added.
        val json = Gson().toJson(
            aiGen.copy(inputs = aiGen.inputs.copy(type = "内容", referMessage = titleTag.referMessage))
        )
        // The base comes from the system property vshow.workflow.xhsNoteV2, with a default. The
        // Accept header allows either an event stream or a JSON reply.
        val request = Request.Builder()
            .url(System.getProperty("vshow.workflow.xhsNoteV2", "https://api.example/") + "workflows/run")
            .post(json.toRequestBody("application/json; charset=utf-8".toMediaType()))
            .header("Accept", "text/event-stream, application/json")
            .header("Connection", "keep-alive")
            .build()
        val listener = object : EventSourceListener() {
            override fun onOpen(eventSource: EventSource, response: Response) {
                // Stores the opened source so onCleared can cancel it, and resets isStreamingDone
                // for this run.
                this@XhsNoteSteamPreviewV3ViewModel.eventSource = eventSource
                mutableStateFlow.update { it.copy(isStreamingDone = false) }
            }

            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                val event = parseDifyEvent(data)
                // Every parsed event goes through extractTextFromTextChunk and is sent on,
                // whatever its type.
                sendEvent(Event.StreamResponse(extractTextFromTextChunk(event)))
                if (event is DifyEvent.WorkflowStarted) {
                    // The generation spinner is hidden once the workflow reports that it has
                    // started.
                    sendEvent(Event.GenLoadingHide)
                }
                if (event is DifyEvent.WorkflowFinished) {
                    // The screen appends the tags when the streamed body lacks them.
                    mutableStateFlow.update { it.copy(isStreamingDone = true, genDone = true) }
                    sendEvent(Event.CheckIfTagAlreadyAdd)
                }
            }

            override fun onClosed(eventSource: EventSource) {
                this@XhsNoteSteamPreviewV3ViewModel.eventSource = null
                // A close without a finished event still marks streaming done, so the screen stops
                // waiting after the close.
                mutableStateFlow.update { it.copy(isStreamingDone = true) }
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                Log.e("XhsNoteV3", "SSE failure: response=$response", t)
                // On failure only genDone is set; isStreamingDone keeps its value.
                sendEvent(Event.StreamError)
                mutableStateFlow.update { it.copy(genDone = true) }
            }
        }
        // Creating the source starts the request on the shared okHttpClient. The source is stored
        // at once, so it can be cancelled even before onOpen.
        eventSource = EventSources.createFactory(EventNet.okHttpClient).newEventSource(request, listener)
    }

    override fun onCleared() {
        eventSource?.cancel()
        eventSource = null
        super.onCleared()
    }
}
