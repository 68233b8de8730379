/*
 * Sends the user's text to the topic-generation endpoint and reports the outcome only as one-shot
 * events, because the view model keeps no state. Loading is shown before the request and hidden
 * again in the finally step.
 */
package com.dortefen.vshow.ui.new_ui.xhs.topic.generator

import androidx.lifecycle.viewModelScope

import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.dto.GenerateTopicDTO
import com.dortefen.vshow.app.extension.fetch
import com.dortefen.vshow.app.net.Net
import com.dortefen.vshow.ui.new_ui.xhs.XhsPage

class XhsTopicGeneratorViewModel : VShowViewModel<Unit, Event, Action>(Unit) {

    override fun dispatchAction(action: Action) {
        when (action) {
            is Action.GenerateTopic -> generateTopic(action.input)
        }
    }

    private fun generateTopic(input: String) {
        sendEvent(Event.ShowLoading)
        viewModelScope.fetch(
            load = {
                Net.apiService.generateTopic(GenerateTopicDTO(input, XhsPage.TOPIC.tag))
            },
            done = {
                val newTopic = it.result?.data
                if (newTopic != null && it.status == 0) {
                    // Success needs both non-null data and status 0; if either check fails, the
                    // server's message is shown instead.
                    sendEvent(Event.LaunchTopicPreview(newTopic, input))
                } else {
                    sendEvent(Event.Message(it.msg))
                }
            },
            failure = ::handleError,
            finally = {
                sendEvent(Event.HideLoading)
            }
        )
    }

    private fun handleError(exception: Exception) {
        exception.printStackTrace()
        // Falls back to a fixed text when the exception carries no message.
        sendEvent(Event.Message(exception.message ?: "Unknown error"))
    }
}
