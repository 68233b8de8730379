/*
 * Holds the AI short-video creation screen's state and turns each Action into a state copy, a
 * network request or a one-off Event. Creating the view model starts a theme fetch, whose filtered
 * styles are kept in state and also sent to the UI as AiVideoStyle items. Choosing a business
 * direction then reads those stored styles together with the current videoScript.
 */
package com.dortefen.vshow.ui.new_ui.video.fragment.video

import androidx.lifecycle.viewModelScope
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.dto.CreateDramaDTO
import com.dortefen.vshow.app.data.model.Theme
import com.dortefen.vshow.app.net.Net
import kotlinx.coroutines.flow.update

class AiShortVideoCreationViewModel : VShowViewModel<State, Event, Action>(State()) {

    /**
     * Runs once per instance, so the theme styles are requested as soon as the view model is
     * created.
     */
    init {
        fetchDramaStyles()
    }

    override fun dispatchAction(action: Action) {
        when (action) {
            is Action.SelectBusinessDirection -> this.selectBusinessDirection()
            is Action.UpdateShopName -> mutableStateFlow.update { it.copy(shopName = action.shopName) }
            is Action.UpdateVideoScript -> mutableStateFlow.update { it.copy(videoScript = action.videoScript) }
            is Action.CreateDrama -> createDrama(action.createDramaDTO)
            is Action.SetThemeName -> mutableStateFlow.update { it.copy(themeName = action.themeName) }
            is Action.SetDirection -> mutableStateFlow.update { it.copy(themeName = action.themeName, themeId = action.themeId) }
        }
    }

    private fun createDrama(createDramaDTO: CreateDramaDTO){
        viewModelScope.doRequest({
            // LoadingShow is sent inside the request block, just before the call, and the
            // onFinally handler sends the matching LoadingHide.
            sendEvent(Event.LoadingShow)
            return@doRequest Net.apiService.createVideoText(createDramaDTO)
        }, onError = {
            it.message?.let {
                sendEvent(Event.Message(it))
            }
        }, onSuccess = {
            // A null data field sends no DramaCreated event.
            val data = it?.data
            if(data != null){
                sendEvent(Event.DramaCreated(data))
            }
        }, onFinally = {
            sendEvent(Event.LoadingHide)
        })
    }

    private fun fetchDramaStyles() {
        viewModelScope.doRequest({
            Net.apiService.fetchTheme()
        }, onSuccess = {
            val data = it?.data
            if(data != null){
                // Only styles with needMaterial equal to 0 are kept. For example, of three fetched
                // styles with 0, 1 and 0, two remain in both dramaStyles and the emitted list.
                val originList = data.filter { it.needMaterial == 0 }.toMutableList()

                // A missing thumbnail or url becomes an empty string, so each AiVideoStyle gets
                // non-null values there.
                val list =originList
                    .map { dramaStyle ->
                        AiVideoStyle(
                            dramaStyle.thumbnail?:"",
                            dramaStyle.url?:"",
                            dramaStyle.videoScript,
                            dramaStyle.scriptName
                        )
                    }.toMutableList()
                // The state receives its own new list built from originList.
                mutableStateFlow.update { state -> state.copy(dramaStyles = originList.toMutableList()) }
                sendEvent(Event.SyncVideoInfo(list))
            }
        })
    }

    private fun selectBusinessDirection() {
        // Picks the first style whose videoScript equals the current one. If there is no match or
        // no themeList, the event carries an empty list.
        val dramaStyle = state.dramaStyles.firstOrNull { it.videoScript == state.videoScript }
        val list: List<Theme> = dramaStyle?.themeList?: ArrayList()
        sendEvent(Event.ShowBusinessDirection(list))
    }

    val videoScript: String get() {
        return state.videoScript
    }

    val themeId: String get() {
        return state.themeId
    }

    val shopName: String get() {
        return state.shopName
    }

}
