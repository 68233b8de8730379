package com.dortefen.vshow.ui.magic.audio.data.source

import android.util.Log

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.dortefen.vshow.app.extension.hasMediaAudioPermission
import com.dortefen.vshow.app.util.MediaAccessChecker
import com.dortefen.vshow.ui.magic.audio.data.model.SystemAudio
import com.dortefen.vshow.ui.magic.audio.ext.queryAudioSource

class SystemAudioPagingSource : PagingSource<Int, SystemAudio>() {

    override fun getRefreshKey(state: PagingState<Int, SystemAudio>): Int? {
        // Recovers the anchor's page number from a neighbour key, e.g. prevKey 2 gives 3, or
        // nextKey 4 gives 3.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SystemAudio> {
        return try {
            // The first load has no key and starts at page 0.
            val pageNum = params.key ?: 0
            val pageSize = params.loadSize

            val list: MutableList<SystemAudio> = mutableListOf()

            // Without audio permission the page is empty, and its null nextKey ends paging.
            val sourceAudios = if (hasMediaAudioPermission) {
                queryAudioSource(pageNum, pageSize)
            } else {
                mutableListOf()
            }

            //过滤内容
            val readableAudios = sourceAudios.filter { it -> MediaAccessChecker.isReadable(it.getUri()) }
            if (readableAudios.size != sourceAudios.size) {
                Log.w("SystemAudioPaging", "Filtered unreadable audios: ${sourceAudios.size - readableAudios.size} / ${sourceAudios.size}")
            }
            list += readableAudios

            // Keys are page numbers. Page 0 has no prevKey, and a page whose query returned fewer
            // than pageSize items is treated as the last.
            LoadResult.Page(
                data = list,
                prevKey = if (pageNum == 0) null else pageNum - 1,
                nextKey = if (sourceAudios.size >= pageSize) pageNum + 1 else null
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Failures are returned rather than thrown, so paging can show an error state.
            LoadResult.Error(e)
        }
    }
}
