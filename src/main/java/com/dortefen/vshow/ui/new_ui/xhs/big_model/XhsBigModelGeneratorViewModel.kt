/*
 * Turns a GenerateNote action into a note-generation network call and reports the outcome as
 * one-shot events. Loading is shown before the request starts and hidden in the finally callback.
 */
package com.dortefen.vshow.ui.new_ui.xhs.big_model

import androidx.lifecycle.viewModelScope
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.dto.GenerateNoteDTO
import com.dortefen.vshow.app.extension.fetch
import com.dortefen.vshow.app.net.Net

class XhsBigModelGeneratorViewModel :
    VShowViewModel<Unit, Event, Action>(Unit){
    override fun dispatchAction(action: Action) {
        when (action) {
            is Action.GenerateNote -> {
                generateNote(action.input)
            }
        }
    }

    private fun generateNote(input: String) {
        sendEvent(Event.ShowLoading)
        // Success needs both non-null result data and status 0; otherwise the server's msg is
        // shown. For example, status 0 with null data still goes to Message.
        viewModelScope.fetch(
            load = {
                Net.apiService.generateNote(GenerateNoteDTO(2, input))
            },
            done = { response ->
                val notes = response.result?.data
                if (notes != null && response.status == 0) {
                    sendEvent(Event.LaunchNotePreview(notes))
                } else {
                    sendEvent(Event.Message(response.msg))
                }
            },
            failure = { handleError(it) },
            finally = { sendEvent(Event.HideLoading) }
        )
    }

    private fun handleError(exception: Exception) {
        exception.printStackTrace()
        // Falls back to "Unknown error" when the exception has no message.
        sendEvent(Event.Message(exception.message ?: "Unknown error"))
    }
}
