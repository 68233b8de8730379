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
        // Keys are row offsets and a page's prevKey is its own offset, so the anchor's page loads
        // again from where it began; the first page has no prevKey and begins at row 0.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { it.prevKey ?: 0 }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SystemAudio> {
        return try {
            // Keys are row offsets, as the first load is larger than the later ones. The first load
            // has no key and starts at row 0; a prepend reads the rows just before its key.
            val key = params.key ?: 0
            val offset = if (params is LoadParams.Prepend) maxOf(0, key - params.loadSize) else key
            val pageSize = if (params is LoadParams.Prepend) key - offset else params.loadSize

            val list: MutableList<SystemAudio> = mutableListOf()

            // Without audio permission the page is empty, and its null nextKey ends paging.
            val sourceAudios = if (hasMediaAudioPermission) {
                queryAudioSource(offset, pageSize)
            } else {
                mutableListOf()
            }

            //过滤内容
            val readableAudios = sourceAudios.filter { it -> MediaAccessChecker.isReadable(it.getUri()) }
            if (readableAudios.size != sourceAudios.size) {
                Log.w("SystemAudioPaging", "Filtered unreadable audios: ${sourceAudios.size - readableAudios.size} / ${sourceAudios.size}")
            }
            list += readableAudios

            // The page at row 0 has no prevKey, and a page whose query returned fewer than
            // pageSize items is treated as the last.
            LoadResult.Page(
                data = list,
                prevKey = if (offset == 0) null else offset,
                nextKey = if (sourceAudios.size >= pageSize) offset + pageSize else null
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Failures are returned rather than thrown, so paging can show an error state.
            LoadResult.Error(e)
        }
    }
}
