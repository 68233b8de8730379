/*
 * Keeps the clue radar settings state in a shared state flow. On creation it loads the child
 * categories and the province list from the API into that state. The selection actions copy the
 * chosen category, city or province into the state. Save builds a request from those selections
 * and reports loading and the result through events. Save reads the selected city with !!, so a
 * city must be chosen before saving.
 */
package com.dortefen.vshow.ui.new_ui.clue_radar.settings

import androidx.lifecycle.viewModelScope

import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.SaveClueRadar
import com.dortefen.vshow.app.extension.fetch
import com.dortefen.vshow.app.net.Net

import kotlinx.coroutines.flow.update

class ClueRadarSettingsViewModel : VShowViewModel<State, Event, Action>(State()) {

    init {
        fetchChildCategory()
        fetchCity()
    }

    override fun dispatchAction(action: Action) {
        when (action) {
            is Action.Save -> saveSettings(action.cateName, action.id)
            is Action.SetSelectionCate -> mutableStateFlow.update {
                it.copy(
                    selectionCate = action.childCate
                )
            }
            is Action.SetSelectionCity -> mutableStateFlow.update {
                it.copy(selectedCity = action.city)
            }
            is Action.SetSelectionProvince -> mutableStateFlow.update {
                it.copy(selectedProvince = action.province)
            }
        }
    }

    private fun fetchChildCategory() {
        viewModelScope.fetch(Net.apiService::fetchChildCate, done = { response ->
            if (response.status == 0 && response.result != null) {
                // A list is replaced only when the status is zero and the result is non-null; any
                // other response leaves the previous list in place.
                mutableStateFlow.update { it.copy(childCategory = response.result ?: arrayListOf()) }
            }
        })
    }

    private fun fetchCity() {
        viewModelScope.fetch(Net.apiService::fetchCity, done = { response ->
            if (response.status == 0 && response.result != null) {
                // The result of the city endpoint is stored in the province field of the state.
                mutableStateFlow.update { it.copy(province = response.result ?: arrayListOf()) }
            }
        })
    }

    private fun saveSettings(cateName: String, id: String?) {
        viewModelScope.fetch({
            sendEvent(Event.LoadingShow)
            // The display category id is sent only when the given name still matches the selected
            // category. For example, if category A is selected but the name given is B, only the
            // name is sent.
            val clueRadar = if (state.selectionCate == null || state.selectionCate!!.cateName != cateName) {
                SaveClueRadar(id, cateName, state.selectedCity!!.id)
            } else {
                SaveClueRadar(id, state.selectionCate!!.cateName, state.selectedCity!!.id, state.selectionCate!!.dispCateId)
            }
            Net.apiService.saveClueRadar(clueRadar)
        }, {
            sendEvent(Event.LoadingDismiss)
            // Success needs a zero status and non-null result data; any other response shows the
            // server message.
            if (it.status == 0 && it.result?.data != null) {
                sendEvent(Event.Done)
            } else {
                sendEvent(Event.Message(it.msg))
            }
        }, finally = {
            sendEvent(Event.LoadingDismiss)
        })
    }
}
