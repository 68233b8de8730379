/*
 * Loads one page of device videos from MediaStore, newest added first, by splitting the page into
 * chunks of at most ten rows that are queried concurrently on the IO dispatcher. queryVideoSource
 * works out each chunk's offset and size, starts one async task per chunk in the file-level scope,
 * waits for all of them and merges the rows in chunk order. queryChunk runs one paged query and
 * maps each row to a FootageVideo holding a content URI, the name and a formatted duration.
 */
package com.dortefen.vshow.app.extension

import android.content.ContentResolver
import android.content.ContentUris
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.database.getStringOrNull
import com.dortefen.vshow.app.data.model.FootageVideo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * SupervisorJob stops one failed chunk from cancelling its sibling tasks, but awaitAll still
 * rethrows the first failure to the caller.
 */
private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

/**
 * For example, "clip.MP4" gives "mp4", and a name with no dot gives an empty string.
 */
fun getFileExtension(displayName: String): String =
    displayName.substringAfterLast(".", "").lowercase()

private fun queryChunk(
    contentResolver: ContentResolver,
    projection: Array<String>,
    offset: Int,
    pageSize: Int,
    sortOrder: String
): List<FootageVideo> {
    val videos = mutableListOf<FootageVideo>()
    
    // On Q and later the sortOrder argument is not used, because the Bundle always sorts by
    // DATE_ADDED descending.
    val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val queryArgs = Bundle().apply {
            putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
            putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize)
            putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(MediaStore.Video.Media.DATE_ADDED))
            putInt(
                ContentResolver.QUERY_ARG_SORT_DIRECTION,
                ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
            )
        }
        contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, queryArgs, null)
    } else {
        // Older providers take paging only as part of the sort order clause
        val sortWithLimit = "$sortOrder LIMIT $pageSize OFFSET $offset"
        contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortWithLimit)
    }
    
    cursor?.use {
        while (it.moveToNext()) {
            // getColumnIndexOrThrow throws if a column is missing from the projection.
            val id = it.getLong(it.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
            // A null display name becomes an empty string.
            val name = it.getStringOrNull(it.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)) ?: ""
            val duration = it.getLong(it.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
            val uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
            videos.add(FootageVideo(uri, name, duration.getFormatMillisecondsToMinutesSeconds()))
        }
    }
    return videos
}

private fun queryTotalCount(contentResolver: ContentResolver, sortOrder: String): Int {
    val projection = arrayOf(MediaStore.Video.Media._ID)
    val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder)
    } else {
        contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder)
    }
    // If the query returns null, the count is 0.
    return cursor?.use { it.count } ?: 0
}

suspend fun queryVideoSource(offset: Int, pageSize: Int): MutableList<FootageVideo> {
    val projection = arrayOf(
        MediaStore.Video.Media._ID,
        MediaStore.Video.Media.DISPLAY_NAME,
        MediaStore.Video.Media.DURATION
    )
    val sortOrder = "${MediaStore.Video.Media.DATE_ADDED} DESC"
    val limit = 10
    
    // mutableSetOf keeps insertion order, so the returned list follows chunk order and then row
    // order within each chunk.
    val results = mutableSetOf<FootageVideo>()
    val contentResolver = app.contentResolver
    
    // The page is fetched as parallel chunks of up to `limit` rows each
    val chunks = (pageSize + limit - 1) / limit
    val deferred = (0 until chunks).map { i ->
        coroutineScope.async(context = Dispatchers.IO) {
            // minOf keeps the last chunk from reading past the end of the page.
            queryChunk(contentResolver, projection, offset + i * limit, minOf(limit, pageSize - i * limit), sortOrder)
        }
    }
    
    deferred.awaitAll().forEach { chunkResult ->
        results.addAll(chunkResult)
    }
    
    return results.toMutableList()
}
