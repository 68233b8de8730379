/*
 * Supplies the paged list of ongoing live streams to the fragment; it keeps the default state and
 * ignores every action, so the paged flow is its only output.
 */
package com.dortefen.vshow.ui.feature.streaming.pages.ongoing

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

class OngoingViewModel : VShowViewModel<LiveStreamingState, Unit, Unit>(LiveStreamingState()){

    /**
     * Pages and first load are 8 items, and the next page loads within 2 items of the loaded end;
     * cachedIn keeps loaded pages while the ViewModel lives.
     */
    val pagingDataFlow: Flow<PagingData<LiveStreaming>> = Pager(
        config = PagingConfig( pageSize = 8, prefetchDistance = 2, enablePlaceholders = true,initialLoadSize = 8, ),
        pagingSourceFactory = {
            LiveStreamingPagingSource(LiveStreamingStatus.ongoing)
        }
    ).flow.cachedIn(viewModelScope)

    override fun dispatchAction(action: Unit) {

    }
}
