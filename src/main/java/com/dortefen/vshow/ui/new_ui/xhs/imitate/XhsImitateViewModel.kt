/*
 * Turns a GenerateNote action into one network call and reports the outcome as events for the
 * imitation screen. generateNote sends ShowLoading first and HideLoading from fetch's finally
 * block, with either a preview event or a message event sent in between.
 */
package com.dortefen.vshow.ui.new_ui.xhs.imitate

import androidx.lifecycle.viewModelScope
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.dto.GenerateNoteDTO
import com.dortefen.vshow.app.data.model.TxtGen
import com.dortefen.vshow.app.extension.fetch
import com.dortefen.vshow.app.net.Net

class XhsImitateViewModel: VShowViewModel<Unit, Event, Action>(Unit) {

    override fun dispatchAction(action: Action){
        when(action) {
            is Action.GenerateNote -> generateNote(action.input, action.remark)
        }
    }

    // 网络请求成功时，发出网络请求成功事件
    private fun generateNote(input: String, remark: String) {
        sendEvent(Event.ShowLoading)
        viewModelScope.fetch(
            load = { Net.apiService.generateNote(GenerateNoteDTO(type = 2, input = input, remark = remark)) },
            done = { result ->
                if (result.result?.data is TxtGen && result.status == 0) {
                    sendEvent(Event.LaunchNotePreview(txtGen = result.result?.data as TxtGen))
                } else {
                    sendEvent(Event.Message(message = result.msg))
                }
            },
            failure = {
                handleError(it)
            },
            finally = { sendEvent(Event.HideLoading) },
        )
    }

    /**
     * Falls back to a fixed text when the exception has no message.
     */
    private fun handleError(exception: Exception) {
        exception.printStackTrace()
        sendEvent(Event.Message(exception.message ?: "Unknown error"))
    }
}
