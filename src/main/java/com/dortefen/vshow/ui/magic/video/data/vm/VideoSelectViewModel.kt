/*
 * Pages the device's system videos for a picker, keeps the chosen selection and upload options in
 * state, and on an Upload action uploads every selected video concurrently, then optionally their
 * thumbnails, reporting the outcome as events. SelectionChanged, UploadRequestKey and
 * SyncNeedThumbnail must reach state before Upload, because the upload coroutine reads selection,
 * requestKey and needThumbnail from state while it runs. Each step records Sentry breadcrumbs
 * tagged with an upload or batch id, and each batch runs inside one Sentry transaction with a
 * child span per phase. Single-file uploads go through a callback-based upload manager that is
 * bridged into a suspend function.
 */
package com.dortefen.vshow.ui.magic.video.data.vm

import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.net.Net
import com.dortefen.vshow.app.util.SentryBreadcrumbLogger
import com.dortefen.vshow.app.wos.VShowWFile
import com.dortefen.vshow.ui.magic.video.data.model.SelectVideoWithDuration
import com.dortefen.vshow.ui.magic.video.data.model.SystemVideo
import com.dortefen.vshow.ui.magic.video.data.model.VideoWithThumbnail
import com.dortefen.vshow.ui.magic.video.data.source.SystemVideoPagingSource
import com.dortefen.wos.WError
import com.dortefen.wos.WUploadManager
import io.sentry.Breadcrumb
import io.sentry.Sentry
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class VideoSelectViewModel : VShowViewModel<State, Event, Action>(State()) {

    /**
     * Loads pages of 20 items and starts loading the next page when the user is one item from the
     * end. Without placeholders, and with maxSize 120 (six pages), older pages are dropped once
     * more than 120 items are held. The factory builds a fresh paging source each time the data is
     * invalidated.
     */
    private val pager = Pager(
        config = PagingConfig(
            pageSize = 20,
            prefetchDistance = 1,
            enablePlaceholders = false,
            initialLoadSize = 20,
            maxSize = 6 * 20
        ),
        pagingSourceFactory = { SystemVideoPagingSource() }
    )

    /**
     * cachedIn keeps loaded pages in viewModelScope, so collectors share them and a new collector,
     * for example after a configuration change, does not restart loading while the ViewModel
     * lives.
     */
    val systemVideoPaging: Flow<PagingData<SystemVideo>> =
        pager.flow.cachedIn(viewModelScope)

    override fun dispatchAction(action: Action) {
        when (action) {
            // Only starts the batch and returns at once; results arrive later as events.
            Action.Upload -> imageUpload()

            is Action.SelectionChanged -> updateSelection(action)
            is Action.UploadRequestKey -> mutableStateFlow.update { it.copy(requestKey = action.requestKey) }
            is Action.SyncNeedThumbnail -> mutableStateFlow.update { it.copy(needThumbnail = action.needThumbnail) }
        }
    }

    /**
     * Builds one Sentry breadcrumb from message, category, type and a data map. A null value is
     * stored as the text "null", numbers, booleans and strings are kept as they are, and anything
     * else is stored via toString.
     */
    internal fun addUploadBreadcrumb(
        message: String,
        category: String,
        type: String = "info",
        data: Map<String, Any?> = emptyMap()
    ) {
        // runCatching swallows any failure while building or recording the crumb, so logging can
        // never abort an upload step.
        runCatching {
            val crumb = Breadcrumb().apply {
                setMessage(message)
                setCategory(category)
                setType(type)
                data.forEach { (key, value) ->
                    when (value) {
                        null -> setData(key, "null")
                        is Number, is Boolean, is String -> setData(key, value)
                        else -> setData(key, value.toString())
                    }
                }
            }
            SentryBreadcrumbLogger.record(crumb)
        }
    }

    /**
     * Returns the MediaStore file path for the URI, or null when none is found; a null result also
     * records an error breadcrumb so callers only need to check for null.
     */
    internal fun convertUriToPathStep(uri: Uri, uploadId: String? = null): String? {
        addUploadBreadcrumb("转换 URI 为 Path", "upload.prepare", data = mapOf("upload_id" to uploadId, "uri" to uri.toString()))
        val videoPath = getRealPathFromUri(uri, uploadId)
        if (videoPath == null) {
            Log.e("转换 URI 为 Path", "转换 URI 为 Path 失败")
            addUploadBreadcrumb("转换 URI 为 Path 失败", "upload.prepare", type = "error", data = mapOf("upload_id" to uploadId, "uri" to uri.toString()))
        }
        return videoPath
    }

    /**
     * 将 Bitmap 创建为临时文件
     */
    private fun createTempFileFromBitmap(bitmap: Bitmap, videoId: Long): File? {
        // Starts as null so the catch block and callers can tell a failed write from a written
        // file.
        var tempFile: File? = null
        try {
            // createTempFile inserts generated characters between the prefix and ".jpg", so two
            // thumbnails for the same video id get distinct files in the app cache directory.
            tempFile = File.createTempFile("thumbnail_$videoId", ".jpg", app.cacheDir)
            val outputStream = FileOutputStream(tempFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
            outputStream.flush()
            outputStream.close()
        } catch (e: Exception) {
            Log.e("创建临时文件", "创建临时文件失败: ${e.message}", e)
            addUploadBreadcrumb("创建临时文件失败", "upload.thumbnail", type = "error", data = mapOf("video_id" to videoId, "error" to (e.message ?: "unknown")))
            // Any failure while creating or compressing returns null instead of a half-written
            // file.
            tempFile = null
        }
        return tempFile
    }

    /**
     * Measures the token request and records whether the returned data was null or empty; the data
     * is returned unchanged, so an empty string comes back as a non-null value.
     */
    private suspend fun fetchToken(fileName: String, uploadId: String? = null): String? {
        val start = System.currentTimeMillis()
        addUploadBreadcrumb("请求 Token", "upload.token", data = mapOf("upload_id" to uploadId, "file_name" to fileName))
        val resp = Net.apiService.fetchToken(fileName)
        addUploadBreadcrumb("Token 获取完成", "upload.token", data = mapOf("upload_id" to uploadId, "duration_ms" to (System.currentTimeMillis() - start), "token_empty" to resp.result?.data.isNullOrEmpty()))
        return resp.result?.data
    }

    /**
     * 获取上传 Token，失败时记录日志
     */
    internal suspend fun fetchTokenStep(fileName: String, uploadId: String? = null): String? {
        val start = System.currentTimeMillis()
        val token = fetchToken(fileName, uploadId)
        if (token == null) {
            Log.e("获取 Token", "获取 Token 失败")
            addUploadBreadcrumb("获取 Token 失败", "upload.token", type = "error", data = mapOf("upload_id" to uploadId, "file_name" to fileName, "duration_ms" to (System.currentTimeMillis() - start)))
        }
        return token
    }

    private suspend fun fetchVideoId(accessUrl: String): String? {
        val resp = Net.apiService.uploadShortVideo(accessUrl)
        // The empty-string fallback is only for the breadcrumb; the method still returns the raw,
        // possibly null, data.
        val videoId = resp.result?.data ?: ""
        addUploadBreadcrumb("获取视频 ID", "upload.api", data = mapOf("access_url" to accessUrl, "video_id" to videoId))
        return resp.result?.data
    }

    /**
     * Reads the DATA column of the first row of a content query on the URI. Returns null if the
     * query gives no cursor or no rows. getColumnIndexOrThrow throws when the column is absent,
     * and that exception is not caught here.
     */
    private fun getRealPathFromUri(uri: Uri, uploadId: String? = null): String? {
        addUploadBreadcrumb("查询文件路径", "upload.prepare", data = mapOf("upload_id" to uploadId, "uri" to uri.toString()))
        var filePath: String? = null
        val projection = arrayOf(MediaStore.Video.Media.DATA)
        var cursor: Cursor? = null
        try {
            cursor = app.contentResolver.query(uri, projection, null, null, null)
            val columnIndex = cursor?.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
            if (columnIndex != null && cursor?.moveToFirst() == true) {
                addUploadBreadcrumb("已获取文件路径", "upload.prepare", data = mapOf("upload_id" to uploadId, "path" to (cursor?.getString(columnIndex) ?: "")))
                filePath = cursor?.getString(columnIndex)
            }
        } finally {
            // Closes the cursor on every exit, including when getColumnIndexOrThrow throws.
            cursor?.close()
        }
        return filePath
    }

    private fun imageUpload() {
        // The loading indicator is shown on the calling thread before the coroutine starts, so it
        // appears even if the batch fails at once.
        sendEvent(Event.LoadingShow)
        viewModelScope.launch(Dispatchers.IO) {
            val batchId = java.util.UUID.randomUUID().toString()
            val txn = Sentry.startTransaction(
                "video_upload_batch",
                "task"
            )
            txn.setTag("batch_id", batchId)
            txn.setTag("selection_size", state.selection.size.toString())
            txn.setTag("request_key", state.requestKey)
            txn.setTag("need_thumbnail", state.needThumbnail.toString())
            addUploadBreadcrumb("开始批量上传", "upload.batch", data = mapOf("batch_id" to batchId, "selection_size" to state.selection.size, "request_key" to state.requestKey, "need_thumbnail" to state.needThumbnail))
            try {
                val spanUploadAll = txn.startChild("batch.items.upload")
                // Phase one: each selected video is uploaded in its own async child of this
                // launch. awaitAll keeps results in selection order, and filterNotNull drops
                // failed items; if any child throws, awaitAll throws and the outer catch handles
                // the batch.
                val videoWithDurations = try {
                    // 1. 并发处理所有选中视频的上传
                    val uploadDeferreds = state.selection.mapIndexed { index, systemVideo ->
                        processImageSelection(this, systemVideo, index)
                    }
                    // 等待所有上传完成并收集结果
                    uploadDeferreds
                        .awaitAll()
                        .filterNotNull()
                } finally {
                    // Finished in finally so the span closes even when awaitAll throws.
                    spanUploadAll.finish()
                }

                sendEvent(Event.LoadingDismiss)
                // All-or-nothing: with 5 videos selected and 4 uploaded, 4 < 5 gives a Retry event
                // and no results are delivered.
                if (videoWithDurations.size < state.selection.size) {
                    addUploadBreadcrumb(
                        "部分上传失败，准备重试",
                        "upload.batch",
                        type = "error",
                        data = mapOf(
                            "batch_id" to batchId,
                            "success_count" to videoWithDurations.size,
                            "total" to state.selection.size
                        )
                    )
                    SentryBreadcrumbLogger.record(
                        message = "批量上传部分失败: batch_id=$batchId, 成功=${videoWithDurations.size}/${state.selection.size}",
                        category = "video.upload",
                        level = io.sentry.SentryLevel.ERROR
                    )
                    sendEvent(Event.Retry)
                } else if (state.needThumbnail) {
                    val spanThumb = txn.startChild("batch.items.thumbnail")
                    val videoWithThumbnails = try {
                        // 2. 并发处理所有缩略图上传
                        val uploadThumbnailDeferreds = videoWithDurations.mapIndexed { index, videoUrl ->
                            processThumbnailUpload(this, state.selection[index], videoUrl.url)
                        }
                        // 等待所有缩略图上传完成并收集结果
                        uploadThumbnailDeferreds
                            .awaitAll()
                            .filterNotNull()
                    } finally {
                        spanThumb.finish()
                    }
                    // Thumbnails are also all-or-nothing: any missing thumbnail leads to Retry
                    // instead of a partial list.
                    if (videoWithThumbnails.size == videoWithDurations.size) {
                        sendEvent(Event.UploadDoneWithThumbnail(videoWithThumbnails.toMutableList()))
                        addUploadBreadcrumb("批量上传完成(含缩略图)", "upload.batch", data = mapOf("batch_id" to batchId, "count" to videoWithThumbnails.size))
                    } else {
                        addUploadBreadcrumb(
                            "缩略图阶段部分失败",
                            "upload.batch",
                            type = "error",
                            data = mapOf("batch_id" to batchId, "thumb_success" to videoWithThumbnails.size, "total" to videoWithDurations.size)
                        )
                        SentryBreadcrumbLogger.record(
                            message = "批量上传缩略图部分失败: batch_id=$batchId, 成功=${videoWithThumbnails.size}/${videoWithDurations.size}",
                            category = "video.upload",
                            level = io.sentry.SentryLevel.ERROR
                        )
                        sendEvent(Event.Retry)
                    }
                } else {
                    val requestKey = state.requestKey
                    // A request key starting with "materialsInfo" gets the full entries with
                    // durations; a null, empty or other key gets only the uploaded URLs.
                    if (!requestKey.isNullOrEmpty() && requestKey.startsWith("materialsInfo")) { // 有requestKey 需要返回list 、 VideoWithDuration
                        // Copies the results into a new mutable list for the event.
                        val selection = mutableListOf<SelectVideoWithDuration>()
                        videoWithDurations.forEach { item ->
                            selection.add(item)
                        }
                        sendEvent(Event.UploadDoneWithDuration(selection))
                        addUploadBreadcrumb("批量上传完成(含时长)", "upload.batch", data = mapOf("batch_id" to batchId, "count" to selection.size))
                    } else {
                        val selection = videoWithDurations.map { it.url }
                        sendEvent(Event.UploadDone(selection))
                        addUploadBreadcrumb("批量上传完成", "upload.batch", data = mapOf("batch_id" to batchId, "count" to selection.size))
                    }
                }
            } catch (e: Exception) {
                addUploadBreadcrumb(
                    "批量上传异常",
                    "upload.batch",
                    type = "error",
                    data = mapOf("batch_id" to batchId, "error" to (e.message ?: "unknown"))
                )
                SentryBreadcrumbLogger.record(
                    message = "批量上传异常: batch_id=$batchId, 错误=${e.message}",
                    category = "video.upload",
                    level = io.sentry.SentryLevel.ERROR
                )
                sendEvent(Event.Retry)
            } finally {
                // The transaction is finished on every path, after success, Retry or an exception.
                txn.finish()
            }
        }
    }

    /**
     * One item's upload: the steps are in uploadSelectedVideo (ProcessImageSelection.kt).
     */
    private fun processImageSelection(
        scope: CoroutineScope,
        systemVideo: SystemVideo,
        index: Int
    ): Deferred<SelectVideoWithDuration?> {
        // The async child belongs to the batch's scope, so its failure or cancellation is tied to
        // the batch; a null result marks a failed item.
        return scope.async {
            uploadSelectedVideo(systemVideo, index)
        }
    }

    /**
     * One item's thumbnail: the steps are in the processThumbnailUpload extension
     * (VideoSelectViewModelThumbnailUpload.kt).
     */
    private fun processThumbnailUpload(
        scope: CoroutineScope,
        systemVideo: SystemVideo,
        videoUrl: String
    ): Deferred<VideoWithThumbnail?> {
        // The two-argument call resolves to a different overload, not back to this three-argument
        // method.
        return scope.async {
            processThumbnailUpload(systemVideo, videoUrl)
        }
    }

    /**
     * toMutableList makes a new list, so later changes to the action's list do not alter state.
     */
    private fun updateSelection(action: Action.SelectionChanged) =
        mutableStateFlow.update { it.copy(selection = action.selection.toMutableList()) }

    /**
     * 上传文件到服务器
     */
    private suspend fun uploadFile(file: VShowWFile, uploadId: String? = null): String? =
        suspendCoroutine { continuation ->
            val start = System.currentTimeMillis()

            // Turns the upload manager's callbacks into one suspend result: the access URL on
            // success, null on any failure.
            val wosUploadListener = object : WUploadManager.OnUploadListener {
                override fun onUploadSuccess(itemId: String?, url: WUploadManager.WosUrl?) {
                    addUploadBreadcrumb("上传成功", "upload.network", data = mapOf("upload_id" to uploadId, "duration_ms" to (System.currentTimeMillis() - start), "access_url" to (url?.accessUrl ?: "")))
                    // A success callback with a null or invalid URL is still treated as failure
                    // and resumes with null.
                    if (url != null && url.isValidUrl) {
                        continuation.resume(url.accessUrl)
                    } else {
                        addUploadBreadcrumb("上传返回无效 URL", "upload.network", type = "error", data = mapOf("upload_id" to uploadId))
                        continuation.resume(null)
                    }
                }

                override fun onUploadFailed(itemId: String?, result: WError?) {
                    addUploadBreadcrumb("上传失败", "upload.network", type = "error", data = mapOf("upload_id" to uploadId, "error" to (result?.toString() ?: "")))
                    continuation.resume(null)
                }
            }

            // The third callback is an empty lambda, so those notifications are ignored.
            WUploadManager.get().uploadAsync(
                file, wosUploadListener, { _, _, _ -> }
            )
        }

    /**
     * Checks the file before any network call; an invalid file returns null without uploading, and
     * a failed upload also returns null, each with its own breadcrumb.
     */
    internal suspend fun uploadImageFileStep(path: String, token: String, fileName: String, uploadId: String? = null): String? {
        val vShowWFile = VShowWFile(path, token, fileName, 0L)
        if (!vShowWFile.checkValid()) {
            Log.e("材料图片文件验证", "材料视频文件无效")
            addUploadBreadcrumb("文件无效，跳过上传", "upload.prepare", type = "error", data = mapOf("upload_id" to uploadId, "file_name" to fileName, "path" to path))
            return null
        }
        // The size lookup is wrapped in runCatching, so a failing lookup logs null instead of
        // aborting the upload.
        addUploadBreadcrumb("开始上传", "upload.network", data = mapOf("upload_id" to uploadId, "file_name" to fileName, "path" to path, "size" to runCatching { File(path).length() }.getOrNull()))
        val accessUrl = uploadFile(vShowWFile, uploadId)
        if (accessUrl == null) {
            Log.e("上传文件", "上传文件失败")
            addUploadBreadcrumb("上传文件失败", "upload.network", type = "error", data = mapOf("upload_id" to uploadId, "file_name" to fileName))
            return null
        }
        return accessUrl
    }

    /**
     * 上传缩略图 Bitmap
     */
    internal suspend fun uploadThumbnailBitmap(bitmap: Bitmap, videoId: Long, uploadId: String? = null): String? {
        var tempFile: File? = null
        return try {
            addUploadBreadcrumb("准备上传缩略图", "upload.thumbnail", data = mapOf("upload_id" to uploadId, "video_id" to videoId))
            // 将 Bitmap 保存为临时文件
            tempFile = createTempFileFromBitmap(bitmap, videoId)
            if (tempFile == null) {
                // createTempFileFromBitmap has already logged this failure.
                return null
            }

            // The nanosecond time in the name separates repeated thumbnail uploads for the same
            // video id.
            val system = System.nanoTime()

            val thumbnailFileName = "thumbnail_${videoId}_${system}.jpg"
            // 获取token thumbnail_(videoId)_(timestamp)(.jpg)
            val token = fetchTokenStep(thumbnailFileName, uploadId)
            if (token == null) {
                tempFile.delete()
                return null
            }

            val vShowWFile =
                VShowWFile(
                    tempFile.absolutePath,
                    token,
                    thumbnailFileName,
                    0L
                )

            if (!vShowWFile.checkValid()) {
                // 清理临时文件
                tempFile.delete()
                return null
            }

            // 复用已有的 uploadFile 逻辑
            val result = uploadFile(vShowWFile, uploadId)

            // 清理临时文件
            tempFile.delete()
            return result
        } catch (e: CancellationException) {
            tempFile?.delete()
            throw e
        } catch (e: Exception) {
            Log.e("缩略图上传", "上传缩略图失败: ${e.message}", e)
            tempFile?.delete()
            addUploadBreadcrumb("上传缩略图失败", "upload.thumbnail", type = "error", data = mapOf("upload_id" to uploadId, "error" to (e.message ?: "unknown")))
            return null
        }
    }

}
