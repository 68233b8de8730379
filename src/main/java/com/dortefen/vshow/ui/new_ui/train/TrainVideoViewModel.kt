/*
 * Exposes the training video list as a paged flow. A new TrainVideoPagingSource is built for each
 * load, with 20 items per page and no placeholders. cachedIn keeps loaded pages in viewModelScope,
 * so later collectors reuse them.
 */
package com.dortefen.vshow.ui.new_ui.train

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.model.TrainVideo
import com.dortefen.vshow.app.paging.TrainVideoPagingSource
import kotlinx.coroutines.flow.Flow

class TrainVideoViewModel : VShowViewModel<State, Event, Action>(State()) {

    override fun dispatchAction(action: Action) {

    }

    val pagingDataFlow: Flow<PagingData<TrainVideo>> = Pager(
        config = PagingConfig(
            pageSize = 20,
            prefetchDistance = 2,
            enablePlaceholders = false,
            initialLoadSize = 20
        ),
        pagingSourceFactory = { TrainVideoPagingSource() }
    ).flow.cachedIn(viewModelScope)
}
