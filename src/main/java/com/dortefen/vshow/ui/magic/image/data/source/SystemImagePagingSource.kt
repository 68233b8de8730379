/*
 * Pages gallery images for the Paging library, keyed by page numbers starting at 0. Each load runs
 * on the IO dispatcher. It queries a page only when media-image permission is held, then drops
 * images that MediaAccessChecker reports as unreadable and logs how many were dropped. Any
 * exception becomes an error result.
 */
package com.dortefen.vshow.ui.magic.image.data.source

import android.util.Log

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.dortefen.vshow.app.extension.hasMediaImagePermission
import com.dortefen.vshow.app.util.MediaAccessChecker
import com.dortefen.vshow.ui.magic.image.data.model.SystemImage
import com.dortefen.vshow.ui.magic.image.ext.queryAllImages

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SystemImagePagingSource : PagingSource<Int, SystemImage>() {

    override fun getRefreshKey(state: PagingState<Int, SystemImage>): Int? {
        val pos = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(pos)
        // Rebuilds the key of the page nearest the anchor; a page with prevKey 2 gives 3, and a
        // first page falls back to nextKey 1 minus 1, giving 0.
        return page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SystemImage> =
        withContext(Dispatchers.IO) {
            try {
                // A null key marks the first load, which starts at page 0.
                val page = params.key ?: 0
                val loadSize = params.loadSize

                val systemImages = mutableListOf<SystemImage>()

                // 权限检查，无权限时按空结果继续处理
                // 数据获取
                val rawImages = if (!hasMediaImagePermission) {
                    // Without permission the page is empty, so nextKey is null and paging stops.
                    ArrayList<SystemImage>()
                } else {
                    queryAllImages(page, loadSize)
                }

                // 可访问性过滤
                val accessibleImages = rawImages.filter { image ->
                    MediaAccessChecker.isReadable(image.uri)
                }

                // 日志记录
                if (accessibleImages.size != rawImages.size) {
                    val filteredCount = rawImages.size - accessibleImages.size
                    Log.w(
                        "SystemImagePaging",
                        "Filtered unreadable images: $filteredCount / ${rawImages.size}"
                    )
                }

                // 添加结果
                systemImages.addAll(accessibleImages)

                // nextKey checks the raw count, not the filtered one. With loadSize 30, 30 queried
                // and 28 readable, paging still goes on to the next page.
                LoadResult.Page(
                    data = systemImages,
                    prevKey = if (page == 0) null else page - 1,
                    nextKey = if (rawImages.size >= loadSize) page + 1 else null
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Hands the failure to Paging as an error state rather than letting it crash the
                // collector.
                LoadResult.Error(e)
            }
        }
}
