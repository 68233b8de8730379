/*
 * Exposes the paged history list to the fragment. Each pager generation builds a fresh
 * VideoPublishPagingSource, and cachedIn keeps loaded pages in viewModelScope so a recollecting
 * fragment reuses them.
 */
package com.dortefen.vshow.ui.new_ui.record.video

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.model.VideoPublishHistory
import com.dortefen.vshow.app.paging.VideoPublishPagingSource
import kotlinx.coroutines.flow.Flow

class VideoPublishViewModel : VShowViewModel<Unit, Unit, Unit>(Unit) {
    /**
     * Loads 20 items at first and per page, and fetches the next page once display comes within 2
     * items of the loaded end.
     */
    val pagingDataFlow: Flow<PagingData<VideoPublishHistory>> = Pager(
        config = PagingConfig(
            pageSize = 20,
            prefetchDistance = 2,
            enablePlaceholders = false,
            initialLoadSize = 20
        ),
        pagingSourceFactory = { VideoPublishPagingSource() }
    ).flow.cachedIn(viewModelScope)

    override fun dispatchAction(action: Unit) {

    }
}
