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
     * Resumes from the key of the page nearest the anchor: prevKey 2 gives 3, or else nextKey 4
     * gives 3.
     */
    override fun getRefreshKey(state: PagingState<Int, FootageVideo>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FootageVideo> {
        return try {
            // Keys step by one from 0, which is used on the first load.
            val offset = params.key ?: 0
            val loadSize = params.loadSize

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
                prevKey = if (offset == 0) null else offset - 1,
                nextKey = if (rawVideos.size < loadSize) null else offset + 1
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
