/*
 * Loads Gallery items page by page for Paging 3 from the short-video endpoint, filtered by the
 * GalleryStatus given at construction. Page numbers start at 1 and serve as the keys, and loadSize
 * sets the requested page size. Each load is logged. A response with a result becomes a Page, and
 * a missing result becomes an Error carrying the response message.
 */
package com.dortefen.vshow.app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dortefen.vshow.app.data.model.ConfirmState
import com.dortefen.vshow.app.data.model.Gallery
import com.dortefen.vshow.app.data.model.GalleryStatus
import com.dortefen.vshow.app.extension.VLog
import com.dortefen.vshow.app.net.Net

class VideoGalleryPagingSource(private val galleryStatus: GalleryStatus) :
    PagingSource<Int, Gallery>() {

    /**
     * Finds the page nearest the anchor and works out that page's own key from its neighbours:
     * prevKey 2 gives 3, and a first page with prevKey null and nextKey 2 gives 1. With no anchor
     * the result is null, so the refresh starts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Gallery>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { closestPage ->
                closestPage.prevKey?.plus(1) ?: closestPage.nextKey?.minus(1)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Gallery> {
        val pageNum = params.key ?: 1

        VLog.d("VideoGalleryPagingSource", "load: pageNum=$pageNum, loadSize=${params.loadSize}, status=${galleryStatus.name}")

        return try {
            val response = Net.apiService.fetchShortVideo(
                pageNum = pageNum,
                pageSize = params.loadSize,
                type = galleryStatus.id,
                confirmStatus = if (galleryStatus == GalleryStatus.COMPLETED) {
                    // Only COMPLETED narrows the results to the UNREAD confirm state; every other
                    // status passes null.
                    ConfirmState.UNREAD.id
                } else {
                    null
                },
            )

            if (response.result != null) {
                // A missing data object or list gives an empty page, which makes nextKey null and
                // ends forward paging.
                val data = response.result!!.data?.list ?: emptyList()
                VLog.d(
                    "VideoGalleryPagingSource",
                    "load: success, pageNum=$pageNum, dataSize=${data.size}"
                )

                // Page 1 with 20 items gives prevKey null and nextKey 2; page 3 with no items
                // gives prevKey 2 and nextKey null.
                LoadResult.Page(
                    data = data,
                    prevKey = if (pageNum == 1) null else pageNum - 1,
                    nextKey = if (data.isEmpty()) null else pageNum + 1
                )
            } else {
                VLog.e(
                    "VideoGalleryPagingSource",
                    "load: error, pageNum=$pageNum, msg=${response.msg}"
                )

                LoadResult.Error(Throwable(response.msg))
            }
        } catch (e: Exception) {
            // A thrown exception is returned as LoadResult.Error, so an error load state is
            // reported and the load can be retried.
            VLog.e(
                "VideoGalleryPagingSource",
                "load: exception, pageNum=$pageNum, error=${e.message}"
            )

            // 返回错误结果
            LoadResult.Error(e)
        }
    }
}
