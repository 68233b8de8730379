/*
 * Turns one Preview action into a single server-sent-event connection and turns its callbacks into
 * screen events. Loading is shown when the connection starts and hidden on disconnect, a failure
 * shows a fixed error message, and each parsed message becomes one list item. The client stays in
 * sseClient from the time it is created until onCleared disconnects it, so the stream ends along
 * with the view model.
 */
package com.dortefen.vshow.ui.new_ui.ai.preview

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.extension.isImageUrl
import com.dortefen.vshow.app.extension.isVideoUrl
import com.dortefen.vshow.app.net.sse.AiMessage
import com.dortefen.vshow.app.net.sse.SSEClient
import com.dortefen.vshow.ui.new_ui.sse.model.MessageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Streams the messages of one submitted task (GET workflows/run/result?taskId=) and hands each
 * non-empty one to the screen as a text, image or video item.
 */
class AiTaskPreviewViewModel : VShowViewModel<Unit, Event, Action>(Unit) {
    /**
     * Set inside the coroutine launched by preview and read by onCleared. It is null before the
     * first preview and after clearing.
     */
    private var sseClient: SSEClient? = null

    override fun dispatchAction(action: Action) {
        when (action) {
            is Action.Preview -> preview(action.taskId)
        }
    }

    private fun preview(taskId: String) {
        // The client is built and connected on Dispatchers.IO, so connect runs off the main
        // thread.
        viewModelScope.launch(Dispatchers.IO) {
            sseClient = SSEClient(object : SSEClient.SSEListener {
                override fun onConnected() {
                    Log.i("AI-PREVIEW", "Connected to server")
                }

                override fun onDisconnect() {
                    sendEvent(Event.HideLoading)
                }

                override fun onError(error: String) {
                    Log.e("AI-PREVIEW", "Error: $error")
                    sendEvent(Event.Error("网络异常，请重试"))
                }

                // The event name is ignored. Only the text field of the JSON data decides which
                // item is made.
                override fun onMessage(event: String, data: String) {
                    try {
                        val aiMessage = Gson().fromJson(data, AiMessage::class.java)
                        if (aiMessage.text.isNotEmpty()) {
                            // Video is checked before image, so a URL that passes both checks
                            // becomes a video item. Anything else, such as plain prose, becomes a
                            // string item.
                            val item = when {
                                aiMessage.text.isVideoUrl() -> MessageItem.VideoMessageItem(videoUrl = aiMessage.text)
                                aiMessage.text.isImageUrl() -> MessageItem.ImageMessageItem(imageUrl = aiMessage.text)
                                else -> MessageItem.StringMessageItem(text = aiMessage.text)
                            }
                            sendEvent(Event.AddMessageItem(item))
                        }
                    } catch (e: Exception) {
                        // A malformed payload is only printed. No item is added, and later
                        // messages are still handled.
                        e.printStackTrace()
                    }
                }

                override fun onStartConnect() {
                    sendEvent(Event.ShowLoading)
                }
            })
            // The base comes from the system property vshow.workflow.aiSse, with a built-in
            // default. taskId is passed as a parameter of the GET request.
            sseClient?.connect(
                url = System.getProperty("vshow.workflow.aiSse", "https://hylive.58.com/") + "workflows/run/result",
                jsonParams = mapOf("taskId" to taskId),
                method = "GET"
            )
        }
    }

    override fun onCleared() {
        // Disconnects the stream before the reference is dropped, so the connection does not
        // outlive the view model.
        sseClient?.disconnect()
        sseClient = null
        super.onCleared()
    }
}
