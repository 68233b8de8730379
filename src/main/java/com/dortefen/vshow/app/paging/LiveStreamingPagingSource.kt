/*
 * Pages live streams of one status from the server, using 1-based page numbers as keys. Each
 * successful load also passes the first row's liveCount to LiveCountRepository, so the shared tab
 * counts follow whichever page loaded last.
 */
package com.dortefen.vshow.app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dortefen.vshow.app.data.LiveStreaming
import com.dortefen.vshow.app.data.enums.LiveStreamingStatus
import com.dortefen.vshow.app.net.Net
import com.dortefen.vshow.app.repo.LiveCountRepository

class LiveStreamingPagingSource(
    private val liveStreamingStatus: LiveStreamingStatus
) :
    PagingSource<Int, LiveStreaming>() {
    /**
     * Null here makes each refresh reload from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, LiveStreaming>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LiveStreaming> {
        return try {
            val page = params.key ?: 1
            val response =
                Net.apiService.fetchLiveStreaming(page, params.loadSize, status = liveStreamingStatus.value)
            // An empty or missing list still calls LiveCountRepository.update, with null.
            response.result?.let {
                // Every row carries the three tab counts; the first row's are handed on.
                LiveCountRepository.update(it.data?.list?.firstOrNull()?.liveCount)
                // Paging stops at the first page that comes back empty; for example, page 3 with
                // rows gives prevKey 2 and nextKey 4.
                LoadResult.Page(
                    data = it.data?.list ?: emptyList(),
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (it.data?.list.isNullOrEmpty()) null else page + 1
                )
            } ?: LoadResult.Error(Throwable(response.msg))
        } catch (e: Exception) {
            // Exceptions surface as a load error.
            LoadResult.Error(e)
        }
    }
}
