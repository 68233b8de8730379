/*
 * Holds the selected stream status and exposes a paged list of streams for it. A ChangeStatus
 * action first writes the new status into the state flow and then emits Refresh. Each paging
 * source that the Pager creates reads the status at the moment it is created.
 */
package com.dortefen.vshow.ui.new_ui.record.live

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.LiveStreaming
import com.dortefen.vshow.app.paging.LiveStreamingPagingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update

class LivingViewModel : VShowViewModel<State, Event, Action>(State()) {
    /**
     * Read on each access, so the paging source factory uses the current state's status.
     */
    private val status get() = mutableStateFlow.value.status
    /**
     * Loads 36 items first, then pages of 20, and prefetches when within 2 items of the loaded
     * edge. cachedIn keeps the loaded pages in viewModelScope, so a new collector reuses them.
     */
    val pagingDataFlow: Flow<PagingData<LiveStreaming>> = Pager(
        config = PagingConfig(
            pageSize = 20,
            prefetchDistance = 2,
            enablePlaceholders = false,
            initialLoadSize = 36
        ),
        pagingSourceFactory = { LiveStreamingPagingSource(status) }
    ).flow.cachedIn(viewModelScope)

    override fun dispatchAction(action: Action) {
        when (action) {
            is Action.ChangeStatus -> {
                // The state is updated before Refresh is sent, so anything reacting to Refresh
                // sees the new status.
                mutableStateFlow.update { state ->
                    state.copy(status = action.status)
                }
                sendEvent(Event.Refresh)
            }
        }
    }
}
