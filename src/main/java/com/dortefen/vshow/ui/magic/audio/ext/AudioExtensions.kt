package com.dortefen.vshow.ui.magic.audio.ext

import android.content.ContentResolver
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log

import androidx.core.database.getStringOrNull

import com.dortefen.vshow.app.extension.getApp
import com.dortefen.vshow.app.extension.getFormatMillisecondsToMinutesSeconds
import com.dortefen.vshow.ui.magic.audio.data.model.SystemAudio

import java.io.File
import java.io.IOException
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

private const val  TAG = "AudioQuery"
private fun queryChunk(
    contentResolver: ContentResolver,
    projection: Array<String>,
    offset: Int,
    pageSize: Int,
    sortOrder: String
): List<SystemAudio> {
    val audios = mutableListOf<SystemAudio>()
    val cursor: Cursor? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val queryArgs = android.os.Bundle().apply {
            putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
            putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize)
            putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, 
                          arrayOf(MediaStore.Audio.Media.DATE_ADDED))
            putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, 
                   ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
        }
        contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            projection,
            queryArgs,
            null
        )
    } else {
        contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            "$sortOrder LIMIT $pageSize OFFSET $offset"
        )
    }
    cursor?.use {
        while (it.moveToNext()) {
            val id = it.getLong(it.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
            val name = it.getStringOrNull(it.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)) ?: ""
            val suffix = getFileExtension(name)
            val duration = it.getLong(it.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION))
            val contentUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)
            val dataColumn = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
            val filePath = it.getStringOrNull(dataColumn)
            val isAccessible = isFileAccessible(contentResolver, contentUri, filePath)
            if (!isAccessible) {
                // 记录限制目录信息
                filePath?.let {
                    val parentDir = File(it).parent?.lowercase(Locale.ROOT) ?: ""
                    restrictedDirectories.add(parentDir)
                    Log.d(TAG, "Skipping inaccessible audio: $filePath (parent: $parentDir)")
                }
                continue
            }
            audios.add(
                SystemAudio(
                    uri = contentUri,
                    name = name,
                    duration = duration.getFormatMillisecondsToMinutesSeconds(),
                    extension = suffix,
                )
            )
        }
    }
    return audios
}

fun getFileExtension(displayName: String): String {
    val extension = displayName.substringAfterLast(".", "")
    return extension.lowercase(Locale.ROOT)
}


private fun isFileAccessible(contentResolver: ContentResolver, uri: Uri, filePath: String?): Boolean {
    if (filePath.isNullOrEmpty()) return false
    
    val file = File(filePath)
    return try {
        if (!file.exists() || !file.canRead()) {
            Log.w(TAG, "File not accessible: $filePath (exists=${file.exists()}, canRead=${file.canRead()})")
            return false
        }
        contentResolver.openInputStream(uri)?.use { true } ?: false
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
}

private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
private val restrictedDirectories: MutableSet<String> = java.util.Collections.synchronizedSet(mutableSetOf<String>())
suspend fun queryAudioSource(offset: Int, pageSize: Int): List<SystemAudio> {
    val projection = arrayOf(
        MediaStore.Audio.Media._ID,
        MediaStore.Audio.Media.DISPLAY_NAME,
        MediaStore.Audio.Media.DURATION,
        MediaStore.Audio.Media.DATA
    )
    val audios = mutableSetOf<SystemAudio>()
    val contentResolver = getApp().contentResolver
    val concurrency = 10
    // The page is split into chunks of `concurrency` rows, each queried in parallel
    val deferred = (0 until (pageSize + concurrency - 1) / concurrency).map { i ->
        val startOffset = offset + (i * concurrency)
        scope.async(Dispatchers.IO) {
            queryChunk(contentResolver, projection, startOffset, minOf(concurrency, pageSize - i * concurrency), "${MediaStore.Audio.Media.DATE_ADDED} DESC")
        }
    }
    deferred.awaitAll().forEach { audios.addAll(it) }

    if (restrictedDirectories.isNotEmpty()) {
        Log.d(TAG, "Detected restricted directories: $restrictedDirectories")
    }

    return audios.toMutableList()
}
