/*
 * Pages through the external video media store, newest first, and turns rows into SystemVideo
 * items, dropping files judged unreadable. queryVideoSource computes the offset and runs
 * queryChunk on the IO dispatcher. queryChunk builds the query for the running API level and
 * checks each row against a restricted-directory set and isFileAccessible. Both the readable-URI
 * cache and the restricted-directory set live for the whole process, so a folder rejected once is
 * skipped on every later page.
 */
package com.dortefen.vshow.ui.magic.video.ext

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import com.dortefen.vshow.app.extension.getApp
import com.dortefen.vshow.app.extension.getFormatMillisecondsToMinutesSeconds
import com.dortefen.vshow.ui.magic.video.data.model.SystemVideo
import java.io.File
import java.io.IOException
import java.util.LinkedHashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.io.use

private const val TAG = "VideoQuery"

/**
 * The size check happens before adding, so the cache can reach 5001 entries and is emptied on the
 * next insertion.
 */
private const val VIDEO_MAX_CHECK_CACHE = 5000

/**
 * 判断当前设备是否需要访问校验（华为/荣耀设备）
 */
private val needVideoAccessCheck: Boolean by lazy {
    // Computed once per process. A null manufacturer or brand becomes an empty string, so that
    // part of the match fails.
    val manufacturer = (Build.MANUFACTURER ?: "").lowercase()
    val brand = (Build.BRAND ?: "").lowercase()
    manufacturer.contains("huawei") || manufacturer.contains("honor") ||
    brand.contains("huawei") || brand.contains("honor")
}

// 已检测确认可访问的视频文件缓存（避免重复检测）
private val videoCheckedCache = mutableSetOf<String>()

/** 不可访问的目录缓存（用于跳过同一目录下的后续文件） */
private val restrictedDirectories = mutableSetOf<String>()

/**
 * 提取文件扩展名为小写，例如 "mp4"
 */
fun getFileExtension(displayName: String): String {
    // Returns the text after the last dot, lowercased: "clip.MP4" gives "mp4", "a.tar.gz" gives
    // "gz", and a name with no dot gives an empty string.
    return displayName.substringAfterLast(".", "").lowercase()
}

/**
 * 检测视频文件是否可访问（仅在华为/荣耀设备上通过文件路径校验，可访问的结果会被缓存）。
 */
private fun isFileAccessible(
    contentResolver: ContentResolver,
    uri: Uri,
    filePath: String?
): Boolean {
    // 仅华为/荣耀设备需要访问校验，非华为设备直接返回 true
    if (!needVideoAccessCheck) return true

    // Only positive results are cached, keyed by the URI string; negative results are not stored
    // here.
    val uriKey = uri.toString()
    // 已确认可访问的视频，跳过检测
    if (uriKey in videoCheckedCache) return true

    // 通过文件路径检测
    if (!filePath.isNullOrEmpty()) {
        val file = File(filePath)
        val accessible = try {
            // The file must both exist and be readable; any exception during the check counts as
            // not accessible.
            if (!file.exists() || !file.canRead()) {
                Log.w(TAG, "File not accessible: $filePath (exists=${file.exists()}, canRead=${file.canRead()})")
                false
            } else {
                true
            }
        } catch (e: SecurityException) {
            Log.w(TAG, "SecurityException for file: $filePath", e)
            false
        } catch (e: IOException) {
            Log.w(TAG, "IOException for file: $filePath", e)
            false
        } catch (e: Exception) {
            Log.e(TAG, "Unexpected error checking file: $filePath", e)
            false
        }
        // 文件可访问，加入缓存
        if (accessible) {
            if (videoCheckedCache.size > VIDEO_MAX_CHECK_CACHE) {
                videoCheckedCache.clear()
            }
            videoCheckedCache.add(uriKey)
        }
        return accessible
    }

    // On checked devices, a row without a file path cannot be verified, so it is treated as
    // inaccessible and skipped.
    return false
}

private fun queryChunk(
    contentResolver: ContentResolver,
    projection: Array<String>,
    offset: Int,
    pageSize: Int,
    sortOrder: String
): List<SystemVideo> {
    val videos = mutableListOf<SystemVideo>()
    var skippedCount = 0

    // From API 29, the offset, limit and newest-first order go in a query Bundle and the sortOrder
    // argument is unused. Older versions append LIMIT and OFFSET to the sort clause, e.g.
    // "date_added DESC LIMIT 30 OFFSET 60".
    val cursor = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
        val args = Bundle().apply {
            putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
            putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize)
            putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(MediaStore.Video.Media.DATE_ADDED))
            putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
        }
        contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, args, null)
    } else {
        val finalSortOrder = "$sortOrder LIMIT $pageSize OFFSET $offset"
        contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, finalSortOrder)
    }

    cursor?.use {
        // getColumnIndexOrThrow throws if a column is absent; the projection from queryVideoSource
        // includes all four.
        val idColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
        val nameColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
        val durationColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
        val dataColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)

        while (it.moveToNext()) {
            val id = it.getLong(idColumn)
            val dataPath = if (it.isNull(dataColumn)) null else it.getString(dataColumn)
            val videoUriTarget = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)

            // 快速路径：检查该文件的目录是否已被标记为不可访问（跳过整个目录）
            val dirPath = dataPath?.let { File(it).parent?.lowercase() }
            // Directory keys are lowercased parent paths, so once a folder is rejected its other
            // files are skipped without a file check, whatever their case.
            if (dirPath != null && dirPath.isNotEmpty() && dirPath in restrictedDirectories) {
                skippedCount++
                continue
            }

            // 文件访问检测
            if (!isFileAccessible(contentResolver, videoUriTarget, dataPath)) {
                // The first unreadable file in a folder marks the whole folder as restricted for
                // the rest of the process.
                skippedCount++
                // 将该文件的目录标记为不可访问，后续同目录文件直接跳过
                if (dataPath != null) {
                    val parentDir = File(dataPath).parent?.lowercase() ?: ""
                    restrictedDirectories.add(parentDir)
                }
                continue
            }

            // A null display name becomes an empty string, which then yields an empty extension.
            val fileName = if (it.isNull(nameColumn)) "" else it.getString(nameColumn) ?: ""
            // The duration is read in milliseconds; 90500 ms gives a durationFloat of 90.5
            // seconds.
            val durationMillis = it.getLong(durationColumn)

            videos.add(
                SystemVideo(
                    uri = videoUriTarget,
                    name = fileName,
                    duration = durationMillis.getFormatMillisecondsToMinutesSeconds(),
                    durationFloat = durationMillis / 1000f,
                    extension = getFileExtension(fileName)
                )
            )
        }
    }

    if (skippedCount > 0) {
        if (restrictedDirectories.isNotEmpty()) {
            Log.d(TAG, "Skipped $skippedCount inaccessible videos; restricted dirs=$restrictedDirectories")
        }
    }

    return videos
}

suspend fun queryVideoSource(page: Int, pageSize: Int): List<SystemVideo> {
    // Page numbers start at zero here: page 2 with pageSize 30 gives offset 60.
    return withContext(Dispatchers.IO) {
        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.DATA
        )
        // Only the pre-API-29 query path uses this string.
        val sortOrder = "${MediaStore.Video.Media.DATE_ADDED} DESC"

        // 使用 LinkedHashSet 去重
        val videoSet = LinkedHashSet<SystemVideo>()

        // 查询指定分页的媒体
        val videos = queryChunk(
            contentResolver = getApp().contentResolver,
            projection = projection,
            offset = page * pageSize,
            pageSize = pageSize,
            sortOrder = sortOrder
        )
        // Deduplication relies on SystemVideo equality and keeps query order. Rows skipped in
        // queryChunk still count toward the offset, so a page can hold fewer than pageSize items.
        videoSet.addAll(videos)

        if (restrictedDirectories.isNotEmpty()) {
            Log.d(TAG, "Detected restricted directories: $restrictedDirectories")
        }

        // Returns a new mutable list built from the deduplicated page.
        videoSet.toMutableList()
    }
}
