/*
 * ViewModel for the create screen: it holds a State flow, sends one-off Events, and exposes a
 * paged list of child models. dispatchAction either updates state directly or starts a network
 * call through fetch or doRequest. The callbacks of those calls then update the state or send
 * events. The paging source reads groupKey and groupName from the state that is current when the
 * source is built, so those fields must change before a refresh.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.create

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.model.UserMenuItem
import com.dortefen.vshow.app.data.model.UserState
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.extension.fetch
import com.dortefen.vshow.app.extension.putSharedPreference
import com.dortefen.vshow.app.net.ApiResponse
import com.dortefen.vshow.app.net.GenericsObjectResult
import com.dortefen.vshow.app.net.Net
import com.dortefen.vshow.app.paging.ChildAppPagingSource
import com.dortefen.vshow.ui.new_ui.home.fragment.create.model.ChildModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update

class CreateViewModel : VShowViewModel<State, Event, Action>(State()) {
    /**
     * Both the initial load and each following page ask for 30 items. The next page loads when the
     * user is within 2 items of the end. cachedIn keeps loaded pages alive for as long as
     * viewModelScope lives.
     */
    val childAppPagingSource: Flow<PagingData<ChildModel>> = Pager(
        PagingConfig(
            pageSize = 30,
            prefetchDistance = 2,
            enablePlaceholders = false,
            initialLoadSize = 30
        )
    ) {
        // The Pager calls this factory for each new source, so every refresh picks up the latest
        // group key and name.
        ChildAppPagingSource(state.groupKey, state.groupName)
    }.flow.cachedIn(viewModelScope)

    override fun dispatchAction(action: Action) = when (action) {
        // Reset turns all three section flags back on, whatever the menu response said before.
        Action.Reset -> mutableStateFlow.update {
            it.copy(
                showShortVideo = true,
                showLive = true,
                showXhs = true
            )
        }
        Action.FetchChildAppType -> fetchChildAppType()
        is Action.FetchChildProjectByGroupKey -> {
            // The state is updated first so that the source created after the Refresh event reads
            // the new group.
            mutableStateFlow.update {
                it.copy(
                    groupKey = action.groupKey,
                    groupName = action.groupName
                )
            }
            sendEvent(Event.Refresh)
        }

        Action.FetchMenu -> fetchMenu()
        is Action.CheckFindClientEquity -> checkFindClientEquity(action.id)
        Action.FetchUserState -> fetchUserState()
    }

    /**
     * Equity is granted only when status is 0 and result is exactly 1. Any other reply, and any
     * failure, sends NoFindClientEquity with the server message or a fixed fallback text.
     */
    private fun checkFindClientEquity(id: Int) {
        viewModelScope.fetch(
            load = { Net.apiService.checkChildProjectEquity(id) },
            done = {
                if (it.status == 0 && it.result == 1) {
                    sendEvent(Event.HasFindClientEquity)
                } else {
                    sendEvent(Event.NoFindClientEquity(message = it.message ?: "暂无此应用权益，如有需求，请联系客服。"))
                }
            },
            failure = {
                sendEvent(Event.NoFindClientEquity(message = it.message ?: "网络异常，请检查网络设置"))
            }
        )

    }

    private fun fetchChildAppType() {
        viewModelScope.fetch(
            load = {
                Net.apiService.fetchChildAppType()
            },
            done = {
                if (it.result != null && it.status == 0) {
                    // The result was checked for null just above, so the non-null assertion holds
                    // here.
                    val indexSelectConfig = it.result!!.indexSelectConfig
                    sendEvent(Event.ShowFilter)
                    sendEvent(Event.UpdateChildAppType(indexSelectConfig))
                    val globalConfig = it.result?.globalConfig
                    if (globalConfig != null) {
                        val phone = globalConfig.customerServiceTel
                        val phone2 = globalConfig.customerServiceTel2
                        // Both customer service numbers are stored only when globalConfig is
                        // present. Otherwise the previously stored values stay.
                        app.putSharedPreference("customer_phone", phone)
                        app.putSharedPreference("customer_phone_2", phone2)
                    }
                }
            }
        )
    }

    private fun fetchMenu() {
        // A null response or null data gives an empty list, so all three flags become false. Each
        // flag matches a menu item by either its path or its name.
        val onSuccess: (GenericsObjectResult<List<UserMenuItem>>?) -> Unit = { response ->
            val menuItems: List<UserMenuItem> = response?.data ?: arrayListOf()
            val hasShortVideo = menuItems.any { it.path == "shortVideo" || it.name == "短视频" }
            val hasDigitalPersonIVP =
                menuItems.any { it.path == "digitalLive" || it.name == "数字人直播" }
            val hasNote = menuItems.any { it.path == "note" || it.name == "笔记创作" }
            mutableStateFlow.update {
                it.copy(
                    showShortVideo = hasShortVideo,
                    showLive = hasDigitalPersonIVP,
                    showXhs = hasNote
                )
            }
        }

        viewModelScope.doRequest(onCall = { Net.apiService.fetchMenu() }, onSuccess = onSuccess)
    }

    private fun fetchUserState() {
            // Failures are ignored and leave the state unchanged. A null industry is stored as an
            // empty string.
            viewModelScope.fetch(
                { Net.apiService.getUserState() },
                done = { response: ApiResponse<UserState> ->
                    if (response.status == 0 && response.result != null && response.result?.data != null) {
                        val industry = response.result?.data?.industry ?: ""
                        mutableStateFlow.update { it.copy(industry = industry) }
                    }
                },
                failure = { })
    }
}
