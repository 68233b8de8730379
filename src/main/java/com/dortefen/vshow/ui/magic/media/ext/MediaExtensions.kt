/*
 * Pages through the external MediaStore files table for images and videos, newest first, and turns
 * each row into a SystemMedia. queryMediaFiles builds one query; on API 29+ paging and sorting go
 * in Bundle query arguments, and below that they are appended to the sort-order string. It then
 * walks the cursor and maps each row's media type to an images or videos content URI. Rows are
 * kept only when isFileAccessible confirms the file path and the URI both open. Dropped rows only
 * add their parent directory to a set that is logged once at the end.
 */
package com.dortefen.vshow.ui.magic.media.ext

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import com.dortefen.vshow.app.extension.getApp
import com.dortefen.vshow.app.extension.getFormatMillisecondsToMinutesSeconds
import com.dortefen.vshow.ui.magic.media.data.model.SystemMedia
import java.io.File
import java.io.IOException

/**
 * Takes the text after the last dot and lowercases it, so "Clip.MP4" gives "mp4" and "a.tar.GZ"
 * gives "gz"; a name with no dot gives "" through the missing-delimiter default.
 */
fun getFileExtension(displayName: String): String {
    return displayName.substringAfterLast(".", "").lowercase()
}

/**
 * Returns true only when the path is non-empty, the file exists and is readable, and the content
 * URI opens a stream. SecurityException, IOException or any other Exception is logged and turned
 * into false, so callers never see a throw from here.
 */
private fun isFileAccessible(contentResolver: ContentResolver, uri: Uri, filePath: String?): Boolean {
    if (filePath.isNullOrEmpty()) {
        return false
    }
    
    val file = File(filePath)
    return try {
        // The file checks run before the provider is asked to open the URI; this return exits the
        // whole function, not only the try expression.
        if (!file.exists() || !file.canRead()) {
            Log.w("MediaQuery", "File not accessible: $filePath (exists=${file.exists()}, canRead=${file.canRead()})")
            return false
        }
        // 尝试打开 InputStream 来验证访问权限
        contentResolver.openInputStream(uri)?.use { true } ?: false
    } catch (e: SecurityException) {
        Log.w("MediaQuery", "SecurityException for file: $filePath", e)
        false
    } catch (e: IOException) {
        Log.w("MediaQuery", "IOException for file: $filePath", e)
        false
    } catch (e: Exception) {
        Log.e("MediaQuery", "Unexpected error checking file: $filePath", e)
        false
    }
}

/**
 * Fetches at most pageSize rows starting at row offset of the combined image and video set ordered
 * by DATE_ADDED descending. Rows failing the access check are removed after the page is fetched,
 * so the result can be shorter than pageSize even when more rows exist; a null cursor yields an
 * empty list.
 */
suspend fun queryMediaFiles(offset: Int, pageSize: Int): List<SystemMedia> {
    val projection = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.DISPLAY_NAME,
        MediaStore.Files.FileColumns.DATE_ADDED,
        MediaStore.Files.FileColumns.MEDIA_TYPE,      // 包含媒体类型
        MediaStore.MediaColumns.DURATION,
        MediaStore.Files.FileColumns.MIME_TYPE,       // 文件MIME类型（如 image/jpeg）
        MediaStore.Files.FileColumns.DATA             // 文件实际路径
    )

    // The two placeholders are bound in order to the image and video type constants below.
    val selection = "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=? OR " +
            "${MediaStore.Files.FileColumns.MEDIA_TYPE}=?)"
    val selectionArgs = arrayOf(
        MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
        MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
    )
    val mediaList = mutableListOf<SystemMedia>()
    // 分页和排序实现
    val contentResolver = getApp().contentResolver
    // A set, so many skipped files in one folder log that folder once.
    val skippedDirs = mutableSetOf<String>() // 用于跟踪被跳过的受限目录
    
    val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Android 10+ 使用 ContentResolver.QUERY_ARG_* 参数
        val queryArgs = Bundle().apply {
            putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
            putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
            // For example, offset 60 with pageSize 30 returns the 61st through 90th newest rows.
            putInt(ContentResolver.QUERY_ARG_OFFSET, offset)  // 跳过前N条数据
            putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize)      // 每页条数
            putStringArray(
                ContentResolver.QUERY_ARG_SORT_COLUMNS,
                arrayOf(MediaStore.Files.FileColumns.DATE_ADDED)
            )
            putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
        }
        contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            projection,
            queryArgs,
            null
        )
    } else {
        // Android 9 及以下使用传统方式（虽然已被遗弃，但作为降级方案）
        val sortOrder = "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
        // On older APIs the paging rides in the sort-order string, e.g. "date_added DESC LIMIT 30
        // OFFSET 60".
        val limitQuery = "$sortOrder LIMIT $pageSize OFFSET $offset"
        contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            projection,
            selection,
            selectionArgs,
            limitQuery
        )
    }

    cursor?.use {
        while (it.moveToNext()) {
            val id = it.getLong(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
            val displayNameColumnIndex =
                it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
            // A null name becomes "", which also makes the extension "".
            val displayName = if (it.isNull(displayNameColumnIndex)) ""
                else it.getString(displayNameColumnIndex) ?: ""
            val dateAdded =
                it.getLong(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED))
            val mediaType =
                it.getInt(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE))
            val duration =
                it.getLong(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION))
            val dataColumnIndex =
                it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            val data = if (it.isNull(dataColumnIndex)) null else it.getString(dataColumnIndex)
            
            // 根据媒体类型选择正确的 Content URI 用于后续访问
            val uri = when (mediaType) {
                // Any other type maps to Uri.EMPTY, and that row is skipped below.
                MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE -> 
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> 
                    ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                else -> Uri.EMPTY
            }
            
            // 只处理有有效 URI 的媒体文件，并验证文件访问权限
            if (uri != Uri.EMPTY) {
                if (isFileAccessible(contentResolver, uri, data)) {
                    mediaList.add(
                        SystemMedia(
                            uri = uri,
                            name = displayName,
                            dateAdded = dateAdded,
                            duration = duration.getFormatMillisecondsToMinutesSeconds(),
                            mediaType = mediaType,
                            extension = getFileExtension(displayName),
                            durationFloat = duration / 1000f,
                        )
                    )
                } else {
                    // 记录被跳过的受限目录
                    if (data != null) {
                        // For example, "/storage/emulated/0/DCIM/Camera/a.jpg" gives
                        // "/storage/emulated/0/dcim/camera"; a path with no parent gives "".
                        val parentDir = File(data).parent?.lowercase() ?: ""
                        skippedDirs.add(parentDir)
                        Log.d("MediaQuery", "Skipping inaccessible media: $data (parent: $parentDir)")
                    }
                }
            }
        }
    }
    
    // 如果有被跳过的受限目录，记录一下（用于调试和后续优化）
    if (skippedDirs.isNotEmpty()) {
        Log.d("MediaQuery", "Detected restricted directories: $skippedDirs")
    }
    
    return mediaList
}
