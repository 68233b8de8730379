/*
 * Fetches the clue radar setting when created and uses the result to pick the first page. A
 * successful response whose category name, city name and display city id are all non-null is
 * stored in state and selects the list page. Any other response, or a failure, selects the
 * settings page. UI actions become events, a repeat of that first fetch, or a refresh that only
 * updates the stored setting.
 */
package com.dortefen.vshow.ui.new_ui.clue_radar

import androidx.lifecycle.viewModelScope
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.model.ClueRadarSetting
import com.dortefen.vshow.app.extension.fetch
import com.dortefen.vshow.app.net.Net
import com.dortefen.vshow.ui.new_ui.clue_radar.data.ClueRadarPage
import kotlinx.coroutines.flow.update

class ClueRadarViewModel : VShowViewModel<State, ParentEvent, ParentAction>(State()) {

    /**
     * The fetch starts when the view model is created, so the activity gets a root page without
     * sending any action.
     */
    init {
        fetchClueRadarSettings()
    }

    override fun dispatchAction(action: ParentAction) {
        when (action) {
            is ParentAction.Navigate -> sendEvent(ParentEvent.Navigate(action.page))
            ParentAction.Finish -> sendEvent(ParentEvent.Finish)
            // This repeats the first fetch, so it sends a root-page event again.
            ParentAction.FetchSettings -> fetchClueRadarSettings()
            ParentAction.Refresh -> refresh()
        }
    }

    private fun fetchClueRadarSettings() {
        viewModelScope.fetch(
            load = Net.apiService::fetchClueRadarSetting,
            done = {
                if (it.status == 0 && it.result?.data != null) {
                    val data = it.result?.data as ClueRadarSetting
                    // A complete setting opens the list; otherwise the settings page is shown
                    if (data.cateName != null && data.cityName != null && data.dispCityId != null) {
                        mutableStateFlow.update { s -> s.copy(clueRadarSettings = it.result?.data as ClueRadarSetting) }

                        sendEvent(ParentEvent.SetRootPage(ClueRadarPage.List))
                        // Returning skips the settings fallback below; for example, status 0 with
                        // a null city name falls through and opens settings.
                        return@fetch
                    }
                }
                sendEvent(ParentEvent.SetRootPage(ClueRadarPage.Setting))
            },
            failure = {
                sendEvent(ParentEvent.SetRootPage(ClueRadarPage.Setting))
            }
        )
    }

    /**
     * Unlike the first fetch, this sends no event, and an incomplete or failed response leaves the
     * stored setting unchanged.
     */
    private fun refresh() {
        viewModelScope.fetch(
            load = Net.apiService::fetchClueRadarSetting,
            done = {
                if (it.status == 0 && it.result?.data != null) {
                    val data = it.result?.data as ClueRadarSetting
                    if (data.cateName != null && data.cityName != null && data.dispCityId != null) {
                        mutableStateFlow.update { s -> s.copy(clueRadarSettings = it.result?.data as ClueRadarSetting) }
                    }
                }
            },
            failure = {
            }
        )
    }

}
