/*
 * Turns actions into state updates and one-off events. SetTxtGen stores the text in state.
 * GenerateImage calls the image API and reports the outcome as a publish launch, a message or a
 * loading change.
 */
package com.dortefen.vshow.ui.new_ui.xhs.note

import androidx.lifecycle.viewModelScope
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.dto.GenerateImageDTO
import com.dortefen.vshow.app.extension.fetch
import com.dortefen.vshow.app.net.Net
import kotlinx.coroutines.flow.update

class XhsNotePreviewViewModel : VShowViewModel<State, Event, Action>(State()) {

    override fun dispatchAction(action: Action) {
        when (action) {
            is Action.GenerateImage -> generateImage(action.dto)
            is Action.SetTxtGen -> mutableStateFlow.update { it.copy(txtGen = action.txtGen) }
        }
    }

    private fun generateImage(dto: GenerateImageDTO) {
        // A null txtGen makes GenerateImage do nothing: no loading event and no request. SetTxtGen
        // must be dispatched first.
        if (state.txtGen == null) return
        sendEvent(Event.ShowLoading)
        viewModelScope.fetch(
            load = { Net.apiService.generateImage(dto) },
            done = { response ->
                val results = response.result?.data
                if (results != null && response.status == 0) {
                    sendEvent(Event.LaunchPublish(results, dto))
                } else {
                    sendEvent(Event.Message(response.msg))
                }
            },
            failure = { handleError(it) },
            finally = { sendEvent(Event.HideLoading) }
        )
    }

    /**
     * Exceptions are printed and shown to the user. A null message falls back to "Unknown error".
     */
    private fun handleError(exception: Exception) {
        exception.printStackTrace()
        sendEvent(Event.Message(exception.message ?: "Unknown error"))
    }
}
