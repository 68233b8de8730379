/*
 * Backs the clue radar list screen with a cached paging flow of clues and a handler for its two
 * actions. A filter update only rewrites the state, and the pager reads that state when it builds
 * a new paging source. An operation request answers through events: a loading indicator around it
 * when asked, Refresh when the status is 0, and the server message otherwise.
 */
package com.dortefen.vshow.ui.new_ui.clue_radar.list

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.model.ClueRadar
import com.dortefen.vshow.app.data.model.OperateClueRadar
import com.dortefen.vshow.app.extension.fetch
import com.dortefen.vshow.app.net.Net
import com.dortefen.vshow.app.paging.ClueRadarPagingSource
import com.dortefen.vshow.ui.new_ui.clue_radar.data.ClueDataType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update

class ClueRadarListViewModel : VShowViewModel<State, Event, Action>(State()) {

    /**
     * The factory runs each time the pager needs a new source and reads the filter at that moment,
     * so a filter change shows only after the list is refreshed; cachedIn keeps loaded pages for
     * the ViewModel's lifetime.
     */
    val clueDataSource: Flow<PagingData<ClueRadar>> = Pager(
        // Pager 的配置
        config = PagingConfig(
            pageSize = 30, // 每页的大小，可根据需要调整
            prefetchDistance = 2, // 预加载的距离
            enablePlaceholders = false, // 是否启用占位符
            initialLoadSize = 30//首次加载的数量
        ),
        pagingSourceFactory = {
            ClueRadarPagingSource(state.dataType.value)
        }
    ).flow.cachedIn(viewModelScope)


    override fun dispatchAction(action: Action) {
        when (action) {

            is Action.UpdateFilterType -> {
                mutableStateFlow.update {
                    it.copy(dataType = ClueDataType.fromValue(action.dataType))
                }
            }

            is Action.OperateClueRadar -> {
                operateClueRadar(
                    id = action.id,
                    type = action.type,
                    needLoading = action.needLoading
                )
            }
        }

    }

    /**
     * 操作线索
     * @param id String
     * @param type Int
     */
    private fun operateClueRadar(id: String, type: Int, needLoading: Boolean) {
        if (needLoading) {
            // Paired with the dismissal in finally under the same flag, so the indicator is hidden
            // only when it was shown.
            sendEvent(Event.LoadingShow)
        }
        viewModelScope.fetch(
            load = {
                Net.apiService.operateClueRadar(
                    OperateClueRadar(
                        id = id,
                        type = type
                    )
                )
            },
            done = {
                if (it.status == 0) {
                    // The ViewModel does not invalidate the pager itself; the screen must refresh
                    // the list.
                    sendEvent(Event.Refresh)
                } else {
                    sendEvent(Event.Message(it.msg))
                }

            },
            failure = {},
            finally = {
                if (needLoading) {
                    sendEvent(Event.LoadingDismiss)
                }
            })
    }

}
