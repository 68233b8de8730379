/*
 * Holds the creation flow's state and turns UI actions into one-off events for the activity or
 * into state updates. Construction starts a style fetch at once. Navigation and finish actions
 * only forward an event, while style selection rewrites the state.
 */
package com.dortefen.vshow.ui.new_ui.xhs.creation

import androidx.lifecycle.viewModelScope
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.model.XhsCreationStyle
import com.dortefen.vshow.app.extension.fetch
import com.dortefen.vshow.app.net.Net
import kotlinx.coroutines.flow.update

class XhsCreationViewModel : VShowViewModel<State, XhsCreationEvent, XhsCreationAction>(
    State()
) {
    init {
        fetchData()
    }

    override fun dispatchAction(action: XhsCreationAction) {
        when (action) {
            is XhsCreationAction.Navigate -> {
                sendEvent(XhsCreationEvent.Navigate(action.page))
            }

            XhsCreationAction.Finish -> {
                sendEvent(XhsCreationEvent.Finish)
            }

            is XhsCreationAction.SetStyle -> {
                // This only changes the selected style name and leaves xhsCreationStyle as it is.
                mutableStateFlow.update { it.copy(style = action.style) }
            }
        }
    }

    /**
     * Only a response with status 0 and a non-null result updates state. A non-empty list stores
     * the whole list and selects its first entry's name, while an empty list leaves the state
     * untouched. Failures are only printed.
     */
    private fun fetchData() {
        viewModelScope.fetch(
            load = { Net.apiService.fetchXhsCreationStyle() },
            done = { response ->
                if (response.result != null && response.status == 0) {
                    val data: ArrayList<XhsCreationStyle> = response.result?.data ?: arrayListOf()
                    if (data.isNotEmpty()) {
                        mutableStateFlow.update { it.copy(style = data[0].name, xhsCreationStyle = data) }
                    }
                }
            },
            failure = {
                it.printStackTrace()
            }
        )
    }
}
