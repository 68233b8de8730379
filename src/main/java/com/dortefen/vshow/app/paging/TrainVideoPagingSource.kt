/*
 * Loads training videos from the server as a single page. The first load asks for page 1 at the
 * requested size and sets no next key, so no further page is requested.
 */
package com.dortefen.vshow.app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dortefen.vshow.app.data.model.TrainVideo
import com.dortefen.vshow.app.net.Net

class TrainVideoPagingSource : PagingSource<Int, TrainVideo>() {
    override fun getRefreshKey(state: PagingState<Int, TrainVideo>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TrainVideo> {
        val page = params.key ?: 1
        // Any key above 1 gives an empty page with no neighbours instead of a request.
        if (page > 1) return LoadResult.Page(emptyList(), null, null)
        return try {
            val response = Net.apiService.fetchTrainVideo(page, params.loadSize)
            // A null result becomes an error carrying the server's message.
            response.result?.let {
                LoadResult.Page(
                    data = it.data?.list ?: emptyList(),
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = null
                )
            } ?: LoadResult.Error(Throwable(response.msg))
        } catch (e: Exception) {
            // Failures are reported as an error so the load can be retried.
            LoadResult.Error(e)
        }
    }
}
