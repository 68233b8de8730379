/*
 * Keeps the option-setting screen's State and routes each Action: three actions overwrite a single
 * State field, while FetchSellPoint records its keyword as serviceType and then queries
 * Net.apiService for sell points. Lookup results reach the UI as Events and are never written into
 * State.
 */
package com.dortefen.vshow.ui.new_ui.video.fragment.setting

import androidx.lifecycle.viewModelScope
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.model.Spot
import com.dortefen.vshow.app.net.Net
import kotlinx.coroutines.flow.update

class OptionSettingViewModel(

) : VShowViewModel<State, Event, Action>(State()){
    /**
     * Each update action replaces one field through update, which leaves the other fields
     * unchanged.
     */
    override fun dispatchAction(action: Action) {
        when (action) {
            is Action.UpdateCityName -> {
                mutableStateFlow.update {
                    it.copy(
                        cityName = action.cityName
                    )
                }
            }

            is Action.UpdateSellPoint -> {
                mutableStateFlow.update {
                    it.copy(
                        sellPoints = action.sellPoints
                    )
                }
            }

            is Action.UpdateServiceType -> {
                mutableStateFlow.update {
                    it.copy(
                        serviceType = action.serviceType
                    )
                }
            }

            is Action.FetchSellPoint -> {
                fetchSellPoint(
                    keyword = action.keyword,
                    city = action.city
                )
            }
        }
    }

    private fun fetchSellPoint(keyword: String, city: String) {
        // The keyword is stored even when it is empty, so serviceType follows the latest keyword
        // before any lookup.
        updateServiceType(keyword)
        if (keyword.isNotEmpty()) {
            viewModelScope.doRequest(onCall = { Net.apiService.fetchSellPoint(keyword, city) },
                onSuccess = {
                    it?.let {
                        it.data?.let {
                            // Each returned string becomes a Spot that carries only its name; a
                            // null response or null data sends no event.
                            sendEvent(Event.UpdateSellPoint(it.spots.map { point -> Spot(name = point) }.toMutableList()))
                        }
                    }
                }
            )
        } else {
            // An empty keyword skips the network call and tells the UI to clear its sell-point
            // list.
            sendEvent(Event.ClearSellPoint)
        }
    }

    private fun updateServiceType(keyword: String) {
        mutableStateFlow.update {
            it.copy(serviceType = keyword)
        }
    }
}
