/*
 * Supplies the reserved list screen with paged live streams from a paging source filtered to
 * reserved status. Actions are ignored, and the only output is the cached paging flow.
 */
package com.dortefen.vshow.ui.feature.streaming.pages.reserved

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

class ReservedViewModel : VShowViewModel<LiveStreamingState, Unit, Unit>(LiveStreamingState()) {
    override fun dispatchAction(action: Unit) {
    }

    /**
     * cachedIn keeps loaded pages in viewModelScope, so a new collector reuses them instead of
     * reloading; each refresh builds a new source through the factory.
     */
    val pagingDataFlow: Flow<PagingData<LiveStreaming>> =
        Pager(
            config = PagingConfig(
                pageSize = 8,
                initialLoadSize = 8,
                prefetchDistance = 2,
                enablePlaceholders = true,
            ),
            pagingSourceFactory = {
                LiveStreamingPagingSource(LiveStreamingStatus.reserved)
            }
        ).flow.cachedIn(viewModelScope)
}
