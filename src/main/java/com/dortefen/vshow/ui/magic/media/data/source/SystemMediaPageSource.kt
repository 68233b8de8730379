package com.dortefen.vshow.ui.magic.media.data.source

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dortefen.vshow.app.extension.hasMediaPermission
import com.dortefen.vshow.app.util.MediaAccessChecker
import com.dortefen.vshow.ui.magic.media.data.model.SystemMedia
import com.dortefen.vshow.ui.magic.media.ext.queryMediaFiles

/**
 * 系统媒体文件的分页数据源
 * 按照行偏移量分页加载媒体文件
 */
class SystemMediaPageSource : PagingSource<Int, SystemMedia>() {

    /**
     * 获取刷新的行偏移量
     */
    override fun getRefreshKey(state: PagingState<Int, SystemMedia>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Keys are row offsets and a page's prevKey is its own offset, so the anchor page loads
            // again from where it began; the page at row 0 has no prevKey.
            anchorPage?.let { it.prevKey ?: 0 }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SystemMedia> {
        val medias = mutableListOf<SystemMedia>()
        try {
            // Keys are row offsets, as the initial load is larger than the later ones. A null key
            // means the initial load, which starts at row 0 and then reports no prevKey; a prepend
            // reads the rows just before its key.
            val key = params.key ?: 0
            val offset = if (params is LoadParams.Prepend) maxOf(0, key - params.loadSize) else key
            val pageSize = if (params is LoadParams.Prepend) key - offset else params.loadSize
            // Without media permission the page is empty, which also yields a null nextKey and
            // ends loading.
            val rawList = if (!hasMediaPermission) emptyList() else queryMediaFiles(offset, pageSize)

            // 过滤掉不可读的媒体文件
            val displayList = rawList.filter { media ->
                MediaAccessChecker.isReadable(media.uri)
            }.also { filtered ->
                if (filtered.size != rawList.size) {
                    Log.w("SystemMediaPaging", "Filtered unreadable medias: ${rawList.size - filtered.size} / ${rawList.size}")
                }
            }

            medias += displayList

            return LoadResult.Page(
                data = medias,
                prevKey = if (offset == 0) null else offset,
                // 使用过滤前的查询数量判断是否还有下一页
                nextKey = if (rawList.size >= pageSize) offset + pageSize else null
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return LoadResult.Error(e)
        }
    }
}
