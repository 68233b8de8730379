/*
 * Backs an industry notes screen: on creation it loads industry types from the server and splits
 * them into user-defined and system entries, and it lets the user check, add or delete custom text
 * and fetch keywords for an industry. UI actions enter through dispatchAction, and most of them
 * start a network call through fetch on viewModelScope. Results go back as one-off events, except
 * the fetched keyword list, which is also kept in the state. Hiding the loader is sent from both
 * the failure callback and finally, so HideLoading can arrive more than once per call.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry

import androidx.lifecycle.viewModelScope
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.AddText
import com.dortefen.vshow.app.data.DeleteText
import com.dortefen.vshow.app.extension.fetch
import com.dortefen.vshow.app.net.Net
import com.dortefen.vshow.ui.new_ui.xhs.XhsPage
import com.dortefen.vshow.ui.new_ui.xhs.industry.data.IndustryKeyword
import com.dortefen.vshow.ui.new_ui.xhs.industry.data.IndustryKeywordRequest
import com.dortefen.vshow.ui.new_ui.xhs.industry.data.IndustryType
import kotlinx.coroutines.flow.update
import java.util.UUID

class XhsIndustryNotesViewModel : VShowViewModel<
        State,
        Event,
        Action>(State()) {

    init {
        // Loads the type lists at once, so the screen has data without dispatching an action
        // first.
        fetchIndustryType()
    }

    override fun dispatchAction(action: Action) {
        when (action) {
            is Action.AddText -> addTextCheck(action.text)
            is Action.DeleteText -> deleteUserCustom(action.id, action.position)
            is Action.FetchKeyword -> fetchKeyword(action.type, action.taskId)
            is Action.CheckText -> checkText(action.text)
            // Only the state is cleared and no event is sent, so views fed by SetSystemKeyword
            // keep their items until they clear themselves.
            Action.ClearKeyword -> mutableStateFlow.update {
                it.copy(systemKeyword = ArrayList())
            }

            // No network call; the action is just forwarded to the UI as an event.
            Action.UpdateKeywordSelection -> sendEvent(Event.UpdateKeywordSelection)
        }
    }

    /**
     * Adding takes two steps: the text must first pass the check endpoint, and only then is
     * addUserCustom called to store it.
     */
    private fun addTextCheck(text: String) {
        sendEvent(Event.ShowLoading)
        val addTextData = AddText(text = text)
        viewModelScope.fetch({
            Net.apiService.check(addTextData)
        }, {
            // Both conditions must hold; for example, status 0 with data "0" counts as rejected
            // and shows the server message.
            if (it.status == 0 && it.result?.data == "1") {
                addUserCustom(addTextData)
            } else {
                sendEvent(Event.Message(it.msg))
                sendEvent(Event.HideLoading)
            }
        }, {
            sendEvent(Event.HideLoading)
        }, finally = {
            sendEvent(Event.HideLoading)
        })
    }

    /**
     * After a successful add, the type list is cleared and fetched again, so entries carry the ids
     * the server gives them.
     */
    private fun addUserCustom(addTextData: AddText) {
        viewModelScope.fetch({
            Net.apiService.addText(addTextData)
        }, {
            if (it.status == 0) {
                sendEvent(Event.ClearIndustryType)
                fetchIndustryType()
            } else {
                sendEvent(Event.Message(it.msg))
            }
        }, {
            sendEvent(Event.HideLoading)
        }, finally = {
            sendEvent(Event.HideLoading)
        })
    }

    /**
     * Runs the same check as addTextCheck but stores nothing on the server; an approved text
     * becomes a local entry sent to the UI.
     */
    private fun checkText(text: String) {
        sendEvent(Event.ShowLoading)
        val addTextData = AddText(text = text)
        viewModelScope.fetch({
            Net.apiService.check(addTextData)
        }, {
            if (it.status == 0 && it.result?.data == "1") {
                val uuid = UUID.nameUUIDFromBytes(text.toByteArray()).toString()
                // The name-based UUID is the same for equal text, so the current time in
                // milliseconds is appended to keep repeated adds of the same text apart.
                val id = "$uuid-${System.currentTimeMillis()}"
                val newCustomIndustryData = IndustryType(
                    id = id, text = text
                )
                sendEvent(Event.AddUserCustomKeyword(newCustomIndustryData))
            } else {
                sendEvent(Event.Message(it.msg))
            }
        }, finally = {
            sendEvent(Event.HideLoading)
        })
    }

    /**
     * The item at position is removed from the UI right away, and then the lists are reloaded from
     * the server.
     */
    private fun deleteUserCustom(id: String, position: Int) {
        sendEvent(Event.ShowLoading)
        val deleteTextData = DeleteText(id = id)
        viewModelScope.fetch({
            Net.apiService.delText(deleteTextData)
        }, {
            if (it.status == 0) {
                sendEvent(Event.RemoveItem(position))
                fetchIndustryType()
            } else {
                sendEvent(Event.Message(it.msg))
            }
        }, {
            sendEvent(Event.HideLoading)
        }, finally = {
            sendEvent(Event.HideLoading)
        })
    }

    private fun fetchIndustryType() {
        viewModelScope.fetch({
            Net.apiService.fetchIndustryType()
        }, {
            // If the status is not 0 or there is no data, no event is sent and the lists keep
            // their earlier contents.
            if (it.status == 0 && it.result?.data != null) {
                val list = it.result?.data ?: emptyList()
                // entries with an id are user-defined, entries without one are system types
                val userCustomData = list.filter { item ->
                    item.id.isNotEmpty()
                }.toMutableList()
                val systemCustomData = list.filter { item ->
                    item.id.isEmpty()
                }.toMutableList()
                sendEvent(Event.SetUserCustomData(userCustomData))
                sendEvent(Event.SetSystemData(systemCustomData))
            }
        }, {
            sendEvent(Event.HideLoading)
        }, finally = {
            sendEvent(Event.HideLoading)
        })
    }

    private fun fetchKeyword(type: String, taskId: String) {
        val keyword = IndustryKeyword(
            inputs = IndustryKeywordRequest(
                taskId = taskId,
                industry = type
            ), pageFrom = XhsPage.INDUSTRY.tag
        )
        viewModelScope.fetch(
            {
                // ShowLoading is sent inside the request lambda, so it fires when the coroutine
                // runs rather than when the action is dispatched.
                sendEvent(Event.ShowLoading)
                Net.apiService.fetchIndustryKeyword(industryKeyword = keyword)
            },
            {
                val list = if (it.status == 0 && it.result?.data != null) {
                    it.result?.data?.data
                } else {
                    null
                }
                if (list != null) {
                    val newKeyword = it.result?.data?.data ?: listOf()
                    val newData = newKeyword.mapIndexed { index, item ->
                        val uuid = UUID.nameUUIDFromBytes(item.toByteArray()).toString()
                        // The index makes ids unique even for repeated keywords; "a" at index 0
                        // and index 2 gives the same UUID with suffixes -0 and -2.
                        val id = "$uuid-${index}"
                        IndustryType(id, item)
                    }.toMutableList()
                    // The list is written to the state and also sent as an event, so ClearKeyword
                    // can later reset what is held here.
                    mutableStateFlow.update { state ->
                        state.copy(systemKeyword = newData)
                    }
                    sendEvent(Event.SetSystemKeyword(newData))
                }
            },
            {
                sendEvent(Event.HideLoading)
            },
            finally = {
                sendEvent(Event.HideLoading)
            })
    }
}
