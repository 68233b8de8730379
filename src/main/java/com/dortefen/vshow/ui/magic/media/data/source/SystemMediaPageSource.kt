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
 * 按照页码加载媒体文件
 */
class SystemMediaPageSource : PagingSource<Int, SystemMedia>() {

    /**
     * 获取刷新的页码
     */
    override fun getRefreshKey(state: PagingState<Int, SystemMedia>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Keys are consecutive page numbers, so the anchor page is prevKey + 1, e.g. prevKey 2
            // gives page 3; page 0 has no prevKey and falls back to nextKey 1 minus 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SystemMedia> {
        val medias = mutableListOf<SystemMedia>()
        try {
            // A null key means the initial load, which starts at page 0; page 0 then reports no
            // prevKey.
            val page = params.key ?: 0
            val pageSize = params.loadSize
            // Without media permission the page is empty, which also yields a null nextKey and
            // ends loading.
            val rawList = if (!hasMediaPermission) emptyList() else queryMediaFiles(page, pageSize)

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
                prevKey = if (page == 0) null else page - 1,
                // 使用过滤前的查询数量判断是否还有下一页
                nextKey = if (rawList.size >= pageSize) page + 1 else null
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return LoadResult.Error(e)
        }
    }
}
