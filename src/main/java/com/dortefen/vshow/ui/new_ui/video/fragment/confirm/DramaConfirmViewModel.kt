/*
 * Turns confirm-screen actions into network calls on the IO dispatcher and reports every outcome
 * as an event; nothing in this class updates state. Creating a video merges the DTO's fields with
 * the chosen ids and dramas into a MakeShortVideoRequest. Fetching the package emits a pop-up
 * event carrying the remaining equity.
 */
package com.dortefen.vshow.ui.new_ui.video.fragment.confirm

import androidx.lifecycle.viewModelScope

import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.model.MakeShortVideoRequest
import com.dortefen.vshow.app.net.Net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DramaConfirmViewModel : VShowViewModel<State, Event, Action>(initialState = State()) {


    override fun dispatchAction(action: Action) {
        when(action) {
            is Action.CreateVideo -> createVideo(action)
            is Action.FetchVideoPackage -> fetchShortVideoPackage()
        }
    }

    private fun createVideo(action:Action.CreateVideo){
        // A null createDramaDTO makes this a no-op: no request is built and no event is sent, not
        // even LoadingShow.
        action.createDramaDTO?.let { model ->
            val request = MakeShortVideoRequest(
                model.shopName,
                model.themeId,
                model.videoScript,
                model.serviceItem,
                model.sellPoints,
                model.cityText,
                action.videoIds,
                action.drams,
            )
            viewModelScope.launch(Dispatchers.IO) {
                // An error with a null message sends no event. On success Message is sent before
                // Finish. LoadingHide is sent from onFinally.
                doRequest({
                    // LoadingShow sits inside the request block, so it is emitted only when
                    // doRequest runs that block, just before the call.
                    sendEvent(Event.LoadingShow)
                    Net.apiService.makeShortVideo(request)
                }, onError = { error ->
                    error.message?.let { message ->
                        sendEvent(Event.Message(message))
                    }
                }, onSuccess = { result ->
                    sendEvent(Event.Message("作品创建成功，请到作品库中查看"))
                    sendEvent(Event.Finish)
                }, onFinally = {
                    sendEvent(Event.LoadingHide)
                })
            }

        }

    }

    private fun fetchShortVideoPackage() {
        viewModelScope.launch(Dispatchers.IO) {
            doRequest({
                Net.apiService.fetchShortVideoPackage()
            }, onError = { error ->
                error.message?.let { message ->
                    sendEvent(Event.Message(message))
                }
            }, onSuccess = { result ->
                result?.data?.let {
                    // A null result or null data sends no event, so no pop-up appears.
                    sendEvent(Event.ShowCheckPop(it.leftEquity))
                }
            })
        }

    }

    /**
     * This returns the current state's tabs, which default to an empty list; nothing in this class
     * fills them.
     */
    fun getTabList() : List<String>{
        return state.tabs
    }

}
