/*
 * Keeps the topic-preview screen's selected topic and asks the server to generate a note from
 * input text. Actions arrive through dispatchAction: selection changes rewrite the state flow in
 * place, while a generate request wraps a network fetch in loading events. The response then
 * becomes either a note-preview event or a message.
 */
package com.dortefen.vshow.ui.new_ui.xhs.topic.preview

import androidx.lifecycle.viewModelScope

import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.dto.GenerateNoteDTO
import com.dortefen.vshow.app.data.model.TxtGen
import com.dortefen.vshow.app.extension.fetch
import com.dortefen.vshow.app.net.ApiResponse
import com.dortefen.vshow.app.net.Net
import kotlinx.coroutines.flow.update

class XhsTopicPreviewViewModel : VShowViewModel<
        State,
        Event,
        Action>(
    initialState = State()
) {

    override fun dispatchAction(action: Action) {
        when (action) {
            Action.ClearSelection -> {
                mutableStateFlow.update {
                    it.copy(selected = "")
                }
            }
            is Action.SelectTopic -> {
                mutableStateFlow.update {
                    it.copy(selected = action.topic)
                }
            }

            is Action.GenerateNote -> {
                generateNote(action.input)
            }
        }

    }

    private fun generateNote(input: String) {
        // Loading is shown before the fetch starts, and the finally handler passed below hides it
        // again whether the call succeeds, returns an error status or throws.
        sendEvent(Event.ShowLoading)
        viewModelScope.fetch(
            load = {
                Net.apiService.generateNote(
                    GenerateNoteDTO(1, input)
                )
            },
            done = { it: ApiResponse<TxtGen> ->
                val data = it.result
                if (data?.data != null && it.status == 0) {
                    // A response counts as success only when status is 0 and data is non-null. Any
                    // other response shows the server's msg instead.
                    sendEvent(
                        Event.LaunchNotePreview(
                            data.data as TxtGen
                        )
                    )
                } else {
                    sendEvent(Event.Message(it.msg))
                }
            },
            failure = {
                handleError(it)
            },
            finally = {
                sendEvent(Event.HideLoading)
            }
        )
    }

    private fun handleError(exception: Exception) {
        exception.printStackTrace()
        // Uses a fixed text when the exception carries no message, so the user still sees
        // something.
        sendEvent(Event.Message(exception.message ?: "Unknown error"))
    }
}
