/*
 * Pages sample video entities from fetchTemplateVideo for Paging 3, with 1-based page numbers as
 * keys and loadSize as the page size.
 */
package com.dortefen.vshow.app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dortefen.vshow.app.data.model.SampleVideoEntity
import com.dortefen.vshow.app.net.Net

class VideoSamplePagingSource : PagingSource<Int, SampleVideoEntity>() {

    /**
     * With a null refresh key, a refresh always starts again at page 1 instead of near the visible
     * position.
     */
    override fun getRefreshKey(state: PagingState<Int, SampleVideoEntity>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SampleVideoEntity> {
        val pageNum = params.key ?: 1
        // A null result or an exception reports LoadResult.Error.
        try {
            val response = Net.apiService.fetchTemplateVideo(
                pageNum = pageNum,
                pageSize = params.loadSize,
            )
            if (response.result != null) {
                // When data or its list is missing, the empty page ends paging because nextKey
                // becomes null; for example, page 2 returning nothing gives prevKey 1 and nextKey
                // null.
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
