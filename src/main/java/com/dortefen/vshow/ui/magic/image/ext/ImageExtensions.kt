/*
 * Reads one page of images from the shared external image collection, newest first. queryAllImages
 * works out the offset from the zero-based page, runs queryChunk on the IO dispatcher and drops
 * duplicates through a LinkedHashSet that keeps query order. queryChunk turns each row's id into a
 * content URI and pairs it with the display name and its extension.
 */
package com.dortefen.vshow.ui.magic.image.ext

import android.content.ContentResolver
import android.content.ContentUris
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import com.dortefen.vshow.app.extension.getApp
import com.dortefen.vshow.ui.magic.image.data.model.SystemImage
import com.dortefen.vshow.ui.magic.video.ext.getFileExtension
import java.util.LinkedHashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns an empty list when the resolver yields no cursor.
 */
private fun queryChunk(
    contentResolver: ContentResolver,
    projection: Array<String>,
    offset: Int,
    pageSize: Int,
    sortOrder: String
): List<SystemImage> {
    val images = mutableListOf<SystemImage>()

    // On API 29+ paging and sorting go through the query Bundle; older releases append
    // LIMIT/OFFSET to the sort order.
    val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val args = Bundle().apply {
            putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
            putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize)
            // On this path the sortOrder argument is unused; DATE_ADDED descending comes from the
            // bundle instead.
            putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(MediaStore.Images.Media.DATE_ADDED))
            putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
        }
        contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, args, null)
    } else {
        // E.g. pageSize 30 at offset 60 gives "date_added DESC LIMIT 30 OFFSET 60".
        val finalSortOrder = "$sortOrder LIMIT $pageSize OFFSET $offset"
        contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, finalSortOrder)
    }

    cursor?.use {
        val idColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
        val nameColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)

        while (it.moveToNext()) {
            val id = it.getLong(idColumn)
            val imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
            // A null name becomes an empty string, which SystemImage then gets as both its name
            // and the source of its extension.
            val fileName = if (it.isNull(nameColumn)) "" else it.getString(nameColumn) ?: ""
            images.add(
                SystemImage(
                    uri = imageUri,
                    displayName = fileName,
                    extension = getFileExtension(fileName)
                )
            )
        }
    }
    return images
}

/**
 * 分页查询系统相册图片（按添加时间倒序）。page is zero-based, so offset = page * pageSize.
 */
suspend fun queryAllImages(page: Int, pageSize: Int): List<SystemImage> {
    return withContext(Dispatchers.IO) {
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME
        )
        val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"

        // 使用 LinkedHashSet 去重
        val imageSet = LinkedHashSet<SystemImage>()
        // With page 2 and pageSize 20 the query starts at offset 40, skipping the first two pages;
        // equal SystemImage values are kept once.
        imageSet.addAll(
            queryChunk(
                contentResolver = getApp().contentResolver,
                projection = projection,
                offset = page * pageSize,
                pageSize = pageSize,
                sortOrder = sortOrder
            )
        )
        // Set order survives the copy, so the list stays newest first.
        imageSet.toMutableList()
    }
}
