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
     * Styles load once, when the ViewModel is built, not on each screen return.
     */
    init {
        fetchStyle()
    }
    override fun dispatchAction(action: IndustryNotesAction) {
        when (action) {
            IndustryNotesAction.Finish -> sendEvent(IndustryNotesEvent.Finish)

            is IndustryNotesAction.Navigate -> sendEvent(IndustryNotesEvent.Navigation(action.page))
            is IndustryNotesAction.SetStyle -> {
                getMutableStateFlow().update {
                    it.copy(
                        style = action.style,
                    )
                }
            }

            is IndustryNotesAction.SetType -> {
                getMutableStateFlow().update {
                    it.copy(
                        type = action.type,
                    )
                }
            }
            is IndustryNotesAction.SetKeywords -> {
                getMutableStateFlow().update {
                    it.copy(
                        keywords = action.keywords,
                    )
                }
            }

            IndustryNotesAction.Create ->{
                //创建
                val gType = getState().type
                val gStyle = getState().style
                // Keywords go out as one comma-joined string, e.g. ["a","b"] gives "a,b"; an empty
                // list gives "".
                val gKeywords = getState().keywords.joinToString(separator = ",")
                val gTaskId =  getState().taskId
                // AiGenV2Inputs takes its arguments by position, so this order must match its
                // constructor.
                val aiGenV2 = AiGenV2(
                    inputs = AiGenV2Inputs(
                        gType, gStyle, gTaskId, null, null, gKeywords
                    ),
                    page = XhsPage.INDUSTRY.tag
                )
                sendEvent(IndustryNotesEvent.Create(aiGenV2))
            }


        }
    }

    private fun fetchStyle() {
        fetch(
            scope = viewModelScope,
            block = {
                Net.apiService.fetchXhsCreationStyle()
            },
            success = { response ->

                if (response.result != null && response.status == 0) {
                    // Only a status of 0 with a non-null result changes state; any other reply
                    // leaves the defaults.
                    val result = response.result as GenericsObjectResult?
                    val data = result?.data as? ArrayList<XhsCreationStyle> ?: ArrayList()
                    // An empty or wrongly typed list keeps the current state; otherwise the first
                    // style is selected, replacing any style already set by SetStyle.
                    if(data.isNotEmpty()) {
                        getMutableStateFlow().update {
                            it.copy(style = data[0].name, xhsCreationStyle = data)
                        }
                    }
                }
            },
            error = {
                it.printStackTrace()
            }
        )
    }


}
