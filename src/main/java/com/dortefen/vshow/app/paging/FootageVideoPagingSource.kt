package com.dortefen.vshow.app.paging

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dortefen.vshow.app.data.model.FootageVideo
import com.dortefen.vshow.app.extension.hasMediaVideoPermission
import com.dortefen.vshow.app.extension.queryVideoSource
import com.dortefen.vshow.app.util.MediaAccessChecker

class FootageVideoPagingSource : PagingSource<Int, FootageVideo>() {



    /**
     * Resumes from the offset of the page nearest the anchor, which is its prevKey, or 0 for the
     * page at row 0.
     */
    override fun getRefreshKey(state: PagingState<Int, FootageVideo>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.let { it.prevKey ?: 0 }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FootageVideo> {
        return try {
            // Keys are row offsets, as the first load is larger than the later ones; 0 is used on
            // the first load, and a prepend reads the rows just before its key.
            val key = params.key ?: 0
            val offset = if (params is LoadParams.Prepend) maxOf(0, key - params.loadSize) else key
            val loadSize = if (params is LoadParams.Prepend) key - offset else params.loadSize

            val completeVideo = mutableListOf<FootageVideo>()
            
            // 查询本地视频
            val rawVideos: List<FootageVideo> = if (!hasMediaVideoPermission) {
                emptyList()
            } else {
                queryVideoSource(offset, loadSize)
            }

            // 过滤掉无法读取的视频
            val validVideos = rawVideos.filter { MediaAccessChecker.isReadable(it.uri) }
            
            if (validVideos.size != rawVideos.size) {
                Log.w("FootagePaging", "Filtered unreadable videos: ${rawVideos.size - validVideos.size} / ${rawVideos.size}")
            }

            completeVideo.addAll(validVideos)

            LoadResult.Page(
                data = completeVideo,
                prevKey = if (offset == 0) null else offset,
                nextKey = if (rawVideos.size < loadSize) null else offset + loadSize
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure gives an empty final page rather than LoadResult.Error.
            LoadResult.Page(
                data = emptyList(),
                prevKey = null,
                nextKey = null
            )
        }
    }
}
