/*
 * Pages publish-history records from fetchPublishHistory for Paging 3, with 1-based page numbers
 * as keys and loadSize as the page size.
 */
package com.dortefen.vshow.app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dortefen.vshow.app.data.model.VideoPublishHistory
import com.dortefen.vshow.app.net.Net

class VideoPublishPagingSource(
) : PagingSource<Int, VideoPublishHistory>() {

    /**
     * Returning null makes every refresh reload from page 1, because a null key defaults to 1 in
     * load.
     */
    override fun getRefreshKey(state: PagingState<Int, VideoPublishHistory>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VideoPublishHistory> {
        val pageNum = params.key ?: 1
        // A null result or a thrown exception becomes LoadResult.Error.
        try {
            val response = Net.apiService.fetchPublishHistory(
                pageNum = pageNum,
                pageSize = params.loadSize,
            )
            if (response.result != null) {
                // An empty list, including one caused by missing data, sets nextKey to null and
                // stops further loads; page 1 never has a previous key.
                val data = response.result!!.data?.list ?: emptyList()
                return LoadResult.Page(
                    data = data,
                    prevKey = if (pageNum == 1) null else pageNum - 1,
                    nextKey = if (data.isEmpty()) null else pageNum + 1,
                )
            } else {
                return LoadResult.Error(Throwable(response.msg))
            }
        } catch (e: Exception) {
            // 返回错误
            return LoadResult.Error(e)
        }
    }
}
