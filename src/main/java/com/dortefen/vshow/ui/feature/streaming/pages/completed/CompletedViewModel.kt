/*
 * Supplies the paged stream of completed live streams to the fragment; actions are Unit and
 * ignored.
 */
package com.dortefen.vshow.ui.feature.streaming.pages.completed

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.LiveStreaming
import com.dortefen.vshow.app.data.enums.LiveStreamingStatus
import com.dortefen.vshow.app.paging.LiveStreamingPagingSource
import kotlinx.coroutines.flow.Flow

class CompletedViewModel : VShowViewModel<LiveStreamingState, Unit, Unit>(
    LiveStreamingState()
) {

    override fun dispatchAction(action: Unit) {

    }

    /**
     * Requests 8 items per page, including the first load, and fetches the next page when 2 items
     * remain. cachedIn keeps loaded pages for the view model's lifetime, so a recreated view
     * reuses them.
     */
    val pagingDataFlow: Flow<PagingData<LiveStreaming>> = Pager(
        PagingConfig(
            pageSize = 8,
            prefetchDistance = 2,
            enablePlaceholders = true,
            initialLoadSize = 8
        )
    ) {
        // Invoked again on each refresh, since an invalidated source cannot be reused.
        LiveStreamingPagingSource(LiveStreamingStatus.completed)
    }.flow.cachedIn(viewModelScope)
}
