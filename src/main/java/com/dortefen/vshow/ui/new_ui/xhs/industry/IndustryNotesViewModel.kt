/*
 * Turns screen actions into state updates or one-off events. Creating the model starts a style
 * fetch that fills the style list and preselects its first entry. Setter actions each overwrite
 * one field through mutableStateFlow.update. Create reads the current state and packs type, style,
 * taskId and the comma-joined keywords into an AiGenV2 tagged with the industry page. It then
 * emits that AiGenV2 as an event instead of calling the network itself.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry

import androidx.lifecycle.viewModelScope
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.model.AiGenV2
import com.dortefen.vshow.app.data.model.AiGenV2Inputs
import com.dortefen.vshow.app.data.model.XhsCreationStyle
import com.dortefen.vshow.app.extension.fetch
import com.dortefen.vshow.app.net.GenericsObjectResult
import com.dortefen.vshow.app.net.Net
import com.dortefen.vshow.ui.new_ui.xhs.XhsPage
import kotlinx.coroutines.flow.update

class IndustryNotesViewModel : VShowViewModel<IndustryNotesState, IndustryNotesEvent, IndustryNotesAction>(
    initialState = IndustryNotesState()
) {
    /**
     * Runs once for each ViewModel instance, so the style list is requested as soon as the model
     * is created.
     */
    init {
        fetchStyle()
    }
    override fun dispatchAction(action: IndustryNotesAction) {
        when (action) {
            IndustryNotesAction.Finish -> sendEvent(IndustryNotesEvent.Finish)

            is IndustryNotesAction.Navigate -> sendEvent(IndustryNotesEvent.Navigation(action.page))
            is IndustryNotesAction.SetStyle -> {
                mutableStateFlow.update {
                    it.copy(
                        style = action.style,
                    )
                }
            }

            is IndustryNotesAction.SetType -> {
                mutableStateFlow.update {
                    it.copy(
                        type = action.type,
                    )
                }
            }
            is IndustryNotesAction.SetKeywords -> {
                mutableStateFlow.update {
                    it.copy(
                        keywords = action.keywords,
                    )
                }
            }

            IndustryNotesAction.Create ->{
                //创建
                val gType = state.type
                val gStyle = state.style
                // Keywords travel as one comma-separated string: ["cafe", "brunch"] becomes
                // "cafe,brunch", and an empty list gives an empty string.
                val gKeywords = state.keywords.joinToString(separator = ",")
                val gTaskId =  state.taskId
                val aiGenV2 = AiGenV2(
                    inputs = AiGenV2Inputs(
                        gType, gStyle, gTaskId, null, null, gKeywords
                    ),
                    pageFrom = XhsPage.INDUSTRY.tag
                )
                sendEvent(IndustryNotesEvent.Create(aiGenV2))
            }


        }
    }

    private fun fetchStyle() {
        viewModelScope.fetch(
            load = {
                Net.apiService.fetchXhsCreationStyle()
            },
            done = { response ->

                if (response.result != null && response.status == 0) {
                    val result = response.result
                    // A failed cast or missing data falls back to an empty list, which leaves the
                    // state unchanged.
                    val data = result?.data as? ArrayList<XhsCreationStyle> ?: ArrayList()
                    if(data.isNotEmpty()) {
                        mutableStateFlow.update {
                            // Only a non-empty list sets the first entry's name as the style,
                            // replacing any style already chosen.
                            it.copy(style = data[0].name, xhsCreationStyle = data)
                        }
                    }
                }
            },
            failure = {
                it.printStackTrace()
            }
        )
    }


}
