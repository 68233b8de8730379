/*
 * Turns a note-generation request into a network call and reports the outcome as one-shot events.
 * dispatchAction routes GenerateNote to generateNote, which sends ShowLoading, posts a
 * GenerateNoteDTO with type 1 through fetch, then sends either LaunchNotePreview or Message.
 * HideLoading is sent from the block passed as finally.
 */
package com.dortefen.vshow.ui.new_ui.xhs.create

import androidx.lifecycle.viewModelScope

import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.dto.GenerateNoteDTO
import com.dortefen.vshow.app.data.model.TxtGen
import com.dortefen.vshow.app.extension.fetch
import com.dortefen.vshow.app.net.Net

class XhsCreateViewModel: VShowViewModel<Unit, Event, Action>(Unit) {

    override fun dispatchAction(action: Action) {
        when(action) {
            is Action.GenerateNote -> generateNote(action.input)
        }
    }

    private fun generateNote(input: String) {
        sendEvent(Event.ShowLoading)
        viewModelScope.fetch(
            load = {
                val data = GenerateNoteDTO(type = 1, input = input)
                Net.apiService.generateNote(data)
            },
            done = {
                val txt: TxtGen? = it.result?.data
                if (txt != null && it.status == 0) {
                    // The preview opens only when data is present and status is 0. Otherwise the
                    // server msg is shown, even if data came back.
                    sendEvent(Event.LaunchNotePreview(txt))
                    return@fetch
                }
                sendEvent(Event.Message(it.msg))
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
        // A null exception message falls back to fixed text, so the user still sees a message.
        sendEvent(Event.Message(exception.message ?: "Unknown error"))
    }

}
