/*
 * Pages galleries of a single status from the server through Net.apiService.fetchLongLive, with
 * 1-based page numbers as keys.
 */
package com.dortefen.vshow.app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dortefen.vshow.app.data.model.Gallery
import com.dortefen.vshow.app.data.model.GalleryStatus
import com.dortefen.vshow.app.net.Net

class LiveGalleryPagingSource (
    private val galleryStatus: GalleryStatus
) : PagingSource<Int, Gallery>() {
    /**
     * Returning null makes every refresh start again from page 1 instead of near the visible rows.
     */
    override fun getRefreshKey(state: PagingState<Int, Gallery>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Gallery> {
        return try {
            val page = params.key ?: 1
            val response = Net.apiService.fetchLongLive(page, params.loadSize, galleryStatus.id)
            // A response with no result becomes an error carrying the server's message, while an
            // empty or missing list ends paging.
            response.result?.let {
                LoadResult.Page(
                    data = it.data?.list ?: emptyList(),
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (it.data?.list.isNullOrEmpty()) null else page + 1
                )
            } ?: LoadResult.Error(Throwable(response.msg))
        } catch (e: Exception) {
            // Thrown exceptions are reported as an error so the load can be retried.
            LoadResult.Error(e)
        }
    }
}
