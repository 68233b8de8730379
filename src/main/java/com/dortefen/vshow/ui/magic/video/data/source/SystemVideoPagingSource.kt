/*
 * Loads the device's videos page by page for the Paging library, working on the IO dispatcher.
 * Pages are keyed by page number, starting from zero. load queries a page only when
 * hasMediaVideoPermission holds; without it, an empty page is returned. getRefreshKey works out
 * which page to reload around the user's position after the data is invalidated.
 */
package com.dortefen.vshow.ui.magic.video.data.source

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.dortefen.vshow.app.extension.hasMediaVideoPermission
import com.dortefen.vshow.ui.magic.video.data.model.SystemVideo
import com.dortefen.vshow.ui.magic.video.ext.queryVideoSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 分页加载系统视频源
 */
class SystemVideoPagingSource : PagingSource<Int, SystemVideo>() {

    override fun getRefreshKey(state: PagingState<Int, SystemVideo>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition) ?: return null
        // The page closest to the anchor gets its own number back from either neighbour key: a
        // prevKey of 2 gives 3, and with no prevKey a nextKey of 4 gives 3.
        return page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SystemVideo> {
        return withContext(Dispatchers.IO) {
            try {
                // A null key means the first load, so paging starts at page 0.
                val page = params.key ?: 0
                val pageSize = params.loadSize
                val list = mutableListOf<SystemVideo>()
                val queryList = if (hasMediaVideoPermission) queryVideoSource(page, pageSize) else mutableListOf()
                list.addAll(queryList)
                return@withContext LoadResult.Page(
                    data = list,
                    prevKey = if (page == 0) {
                        null
                    } else {
                        page - 1
                    },
                    nextKey = if (queryList.size < pageSize) {
                        null
                    } else {
                        page + 1
                    }
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Query failures become an error result that Paging can show or retry.
                return@withContext LoadResult.Error(e)
            }
        }
    }

}
