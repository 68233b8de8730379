/*
 * Lists device media page by page and uploads the selected items in parallel, writing each item's
 * access URL and numeric id back onto it. Actions from the UI arrive through dispatchAction, which
 * stores the selection and request key in state or starts a batch upload. For each selected item,
 * an async task fetches a token, resolves the content URI to a file path, uploads the file through
 * WUploadManager, and yields the item or null. Each batch and each item gets its own Sentry
 * transaction with child spans and breadcrumbs. The UI sees LoadingShow, then either Retry or
 * LoadingDismiss followed by Retry or UploadDone.
 */
package com.dortefen.vshow.ui.magic.media.vm

import android.content.ContentUris
import android.database.Cursor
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
import com.dortefen.vshow.ui.magic.media.data.model.SystemMedia
import com.dortefen.vshow.ui.magic.media.data.source.SystemMediaPageSource
import com.dortefen.wos.WError
import com.dortefen.wos.WUploadManager
import io.sentry.Breadcrumb
import io.sentry.Sentry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MediaSelectViewModel :
    VShowViewModel<State, Event, Action>(State()) {
    /**
     * Pages load 50 items after a first load of 100, and at most 100 are kept in memory. The
     * Paging library requires maxSize to be at least pageSize + 2 × prefetchDistance, which is 70
     * here. The factory lambda builds a fresh SystemMediaPageSource each time the pager needs a
     * new source.
     */
    private val pager = Pager(config = PagingConfig(pageSize = 50, prefetchDistance = 10, enablePlaceholders = false, initialLoadSize = 100, maxSize = 100), pagingSourceFactory = {SystemMediaPageSource()})
    /**
     * cachedIn keeps the loaded pages in viewModelScope, so collectors that re-subscribe, for
     * example after a configuration change, reuse them instead of reloading.
     */
    val systemVideoPaging: Flow<PagingData<SystemMedia>> = pager.flow.cachedIn(viewModelScope)

    /**
     * Each action either changes state (selection, requestKey) or starts the upload. An upload
     * reads whatever selection and requestKey are in state at that moment, so both should be set
     * before Upload is dispatched.
     */
    override fun dispatchAction(action: Action) {
        when (action) {
            is Action.Upload -> imageUpload()
            is Action.SelectionChanged -> updateSelection(action)
            is Action.UploadRequestKey -> mutableStateFlow.update { it.copy(requestKey = action.requestKey) }
        }
    }

    private fun addUploadBreadcrumb(
        message: String,
        category: String,
        type: String = "info",
        data: Map<String, Any?> = emptyMap(),
    ) {
        // runCatching keeps any exception from building or recording the breadcrumb away from the
        // upload flow, so telemetry errors cannot fail an upload.
        runCatching {
            val breadcrumb = Breadcrumb().apply {
                this.setMessage(message)
                this.setCategory(category)
                this.setType(type)
                data.forEach { (key, value) ->
                    when (value) {
                        // Sentry data only gets numbers, booleans and strings as they are. A null
                        // becomes the text "null", and any other value becomes its toString().
                        null -> this.setData(key, "null")
                        is Number, is Boolean, is String -> this.setData(key, value)
                        else -> this.setData(key, value.toString())
                    }
                }
            }
            SentryBreadcrumbLogger.record(breadcrumb)
        }
    }

    private fun updateSelection(action: Action.SelectionChanged) {
        // The incoming list is copied, so later changes to the caller's list do not reach the
        // stored state.
        mutableStateFlow.update { it.copy(selection = action.selection.toMutableList()) }
    }

    private fun imageUpload() {
        // Sent on the calling thread before the IO coroutine starts, so the loading indicator
        // appears at once.
        sendEvent(Event.LoadingShow)
        viewModelScope.launch(Dispatchers.IO) {
            // nanoTime only tags this batch in Sentry tags and breadcrumbs; it is not used as a
            // key anywhere else.
            val batchId = "media_batch_${System.nanoTime()}"
            val transaction = Sentry.startTransaction("media_upload_batch", "task").apply {
                setTag("batch_id", batchId)
                setTag("selection_size", state.selection.size.toString())
                setTag("request_key", state.requestKey)
            }
            addUploadBreadcrumb(
                message = "开始批量通用媒体上传",
                category = "upload.batch",
                data = mapOf(
                    "batch_id" to batchId,
                    "size" to state.selection.size,
                    "request_key" to state.requestKey
                ),
            )
            try {
            val itemsSpan = transaction.startChild("batch.items.upload")
            // Every item's async is started inside this launched coroutine's scope before any
            // await, so the uploads run at the same time. After awaitAll, the nulls from failed
            // items are dropped, leaving only the successes.
            val results = try {
                // 关键：这里要开启协程，并且是多个协程同时跑
                val deferreds = state.selection.mapIndexed { index, systemVideo ->
                    // async 会立即启动协程，且不会阻塞循环
                    processImageSelection(this, systemVideo, index)
                }

                // 等待所有异步任务完成，并获取结果
                deferreds.awaitAll().filterNotNull()
            } finally {
                // The items span is closed even when awaiting throws, before control moves to the
                // outer catch.
                itemsSpan.finish()
            }

                // This is reached only when awaiting finishes without an exception. On the
                // exception path, the catch below sends Retry without LoadingDismiss.
                sendEvent(Event.LoadingDismiss)

                // A single failed item is enough to ask for a retry. For example, 5 selected with
                // 3 successes gives 3 < 5, so Retry is sent. With 5 of 5 successes, UploadDone is
                // sent.
                if (results.size < state.selection.size) {

                    addUploadBreadcrumb(
                        message = "批量媒体上传部分失败",
                        category = "upload.batch",
                        type = "error",
                        data = mapOf(
                            "batch_id" to batchId,
                            "success" to results.size,
                            "total" to state.selection.size
                        )
                    )
                    sendEvent(Event.Retry)
                } else {

                    addUploadBreadcrumb(
                        message = "批量媒体上传完成",
                        category = "upload.batch",
                        data = mapOf(
                            "batch_id" to batchId,
                            "count" to results.size
                        )
                    )
                    // The items in the selection were changed in place by processImageSelection,
                    // so they now carry uploadUrl and videoId.
                    sendEvent(Event.UploadDone(state.selection))
                }
            } catch (e: Exception) {
                addUploadBreadcrumb(
                    message = "批量媒体上传异常",
                    category = "upload.batch",
                    type = "error",
                    data = mapOf("batch_id" to batchId, "error" to (e.message ?: "unknown"))
                )
                sendEvent(Event.Retry)
            } finally {
                // The batch transaction is closed on success, partial failure and exception alike.
                transaction.finish()
            }
        }
    }

    /**
     * Runs the four steps for one item and completes with the updated item, or with null at the
     * first failing step. Each exit finishes the item's transaction itself. Exceptions are caught
     * inside, so the Deferred completes normally and its siblings keep running.
     */
    private fun processImageSelection(
        parentScope: CoroutineScope,
        systemVideo: SystemMedia,
        index: Int
    ): Deferred<SystemMedia?> {
        return parentScope.async {
            val uploadId = "media_${System.nanoTime()}"
            val transaction = Sentry.startTransaction("media_upload", "task").apply {
                setTag("upload_id", uploadId)
                setTag("index", index.toString())
                setTag("name", systemVideo.name)
                setTag("extension", systemVideo.extension)
            }
            try {

                addUploadBreadcrumb(
                    message = "开始媒体上传单项",
                    category = "upload.flow",
                    data = mapOf(
                        "upload_id" to uploadId,
                        "index" to index,
                        "name" to systemVideo.name
                    )
                )


                // The prefix is the text before the first dot. For example, "clip.final.mp4" gives
                // "clip", and a name with no dot is kept whole.
                val namePrefix = systemVideo.name.split(".")[0]

                // The index and nanoTime keep names distinct within a batch. For example, the
                // third item "clip.mp4" becomes "clip_2_<nanos>.mp4".
                val newFileName = "${namePrefix}_${index}_${System.nanoTime()}.${systemVideo.extension}"

                // 1. 请求 Token
                val tokenSpan = transaction.startChild("token.fetch")
                // try/finally ends the token span even when the request throws. The exception
                // still reaches the catch at the end of this task.
                val token = try {
                    fetchTokenStep(newFileName)
                } finally {
                    tokenSpan.finish()
                }
                if (token == null) {
                    addUploadBreadcrumb(
                        message = "获取 Token 失败",
                        category = "upload.token",
                        type = "error",
                        data = mapOf("upload_id" to uploadId, "file_name" to newFileName)
                    )
                    transaction.finish()
                    return@async null
                }

                // 2. 转换路径
                val pathSpan = transaction.startChild("path.resolve")
                val filePath = try {
                    // Resolution reads the MediaStore DATA column for the URI; see
                    // getRealPathFromUri.
                    convertUriToPathStep(systemVideo.uri)
                } finally {
                    pathSpan.finish()
                }
                if (filePath == null) {
                    addUploadBreadcrumb(
                        message = "转换 URI 为 Path 失败",
                        category = "upload.prepare",
                        type = "error",
                        data = mapOf("upload_id" to uploadId)
                    )
                    transaction.finish()
                    return@async null
                }

                // 3. 上传文件
                val uploadSpan = transaction.startChild("upload.file")
                val accessUrl = try {
                    // The token and the generated name go along with the path; null covers both a
                    // failed file check and an upload failure.
                    uploadImageFileStep(filePath, token, newFileName)
                } finally {
                    uploadSpan.finish()
                }
                if (accessUrl == null) {
                    addUploadBreadcrumb(
                        message = "上传文件失败",
                        category = "upload.network",
                        type = "error",
                        data = mapOf("upload_id" to uploadId)
                    )
                    transaction.finish()
                    return@async null
                }


                // 4. 从 URI 解析视频 ID
                val videoId = ContentUris.parseId(systemVideo.uri)
                // 每个协程只修改自己的 systemVideo，线程安全
                systemVideo.uploadUrl = accessUrl
                // The id comes from ContentUris.parseId, which reads the trailing numeric path
                // segment. For example, a URI ending in /media/42 gives 42. A non-numeric tail
                // throws, and the catch below handles it.
                systemVideo.videoId = videoId
                addUploadBreadcrumb(
                    message = "媒体上传单项完成",
                    category = "upload.flow",
                    data = mapOf(
                        "upload_id" to uploadId,
                        "access_url" to accessUrl,
                        "video_id" to videoId
                    )
                )
                transaction.finish()
                return@async systemVideo
            } catch (e: Exception) {
                // Any step's exception, including one from path lookup or id parsing, ends here
                // and turns into a null result for this item only.
                Log.e("上传", "上传失败: ${e.message}", e)
                addUploadBreadcrumb(
                    message = "媒体上传单项异常",
                    category = "upload.error",
                    type = "error",
                    data = mapOf("error" to (e.message ?: "unknown"))
                )
                transaction.finish()
                return@async null
            }
        }
    }

    /**
     * Wraps fetchToken only to log a null result; the token is returned unchanged.
     */
    private suspend fun fetchTokenStep(fileName: String): String? {
        val token = fetchToken(fileName).apply {
            if (this == null) {
                Log.e("获取 Token", "获取 Token 失败")
            }
        }
        return token
    }

    private suspend fun uploadImageFileStep(
        filePath: String,
        token: String,
        newFileName: String
    ): String? {
        // If checkValid fails, the item is rejected locally and no network upload is attempted.
        return VShowWFile(filePath, token, newFileName, 0L).let { videoFile ->
            if (!videoFile.checkValid()) {
                Log.e("材料图片文件验证", "材料视频文件无效")
                return null
            }
            //上传文件
            uploadFile(videoFile).apply {
                if (this == null) {
                    Log.e("上传文件", "上传文件失败")
                }
            }
        }
    }

    /**
     * Wraps getRealPathFromUri only to log a null result.
     */
    private fun convertUriToPathStep(uri: Uri): String? {
        return getRealPathFromUri(uri).apply {
            if (this == null) {
                Log.e("转换 URI 为 Path", "转换 URI 为 Path 失败")
            }
        }
    }

    /**
     * suspendCoroutine turns the listener callbacks into a suspend result. The coroutine stays
     * suspended until one of the two callbacks runs, and each callback resumes it exactly once.
     */
    private suspend fun uploadFile(videoFile: VShowWFile): String? = suspendCoroutine { continuation ->
        val listener = object : WUploadManager.OnUploadListener {
            override fun onUploadSuccess(key: String?, wosUrl: WUploadManager.WosUrl?) {
                // Success needs a non-null result whose isValidUrl is true. Anything else resumes
                // with null, which the caller treats as a failed upload.
                if (wosUrl != null && wosUrl.isValidUrl) {
                    addUploadBreadcrumb(
                        message = "上传成功",
                        category = "upload.network",
                        data = mapOf("access_url" to wosUrl.accessUrl)
                    )
                    continuation.resume(wosUrl.accessUrl)
                } else {
                    addUploadBreadcrumb(
                        message = "上传返回无效 URL",
                        category = "upload.network",
                        type = "error"
                    )
                    continuation.resume(null)
                }
            }

            override fun onUploadFailed(key: String?, error: WError?) {
                // A null error is logged as an empty message.
                val errorMsg = error?.errorMsg ?: ""
                addUploadBreadcrumb(
                    message = "上传失败",
                    category = "upload.network",
                    type = "error",
                    data = mapOf("error" to errorMsg)
                )
                continuation.resume(null)
            }
        }
        // Progress reports are ignored by passing the no-op listener.
        WUploadManager.get().uploadAsync(videoFile, listener, NoOpUploadProgressListener)
    }

    private suspend fun fetchToken(fileName: String): String? {
        addUploadBreadcrumb(
            message = "请求 Token",
            category = "upload.token",
            data = mapOf("file_name" to fileName)
        )
        // Safe calls make a missing result or data field come back as null. apply records whether
        // the token is null or empty and returns the value unchanged.
        return Net.apiService.fetchToken(fileName).result?.data.apply {
            addUploadBreadcrumb(
                message = "Token 获取完成",
                category = "upload.token",
                data = mapOf("file_name" to fileName, "token_empty" to (this.isNullOrEmpty()))
            )
        }
    }

    private suspend fun fetchVideoId(accessUrl: String): String? {
        return Net.apiService.uploadShortVideo(accessUrl).result?.data
    }

    /**
     * Queries the content resolver for the DATA column of the given URI and returns the first
     * row's value. A null cursor or an empty result gives null. A missing column makes
     * getColumnIndexOrThrow throw, and the caller's catch handles it.
     */
    private fun getRealPathFromUri(uri: Uri): String? {
        var cursor: Cursor? = null
        return try {
            val projection = arrayOf(MediaStore.Video.Media.DATA)
            cursor = app.contentResolver.query(uri, projection, null, null, null)
            val index = cursor?.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
            if (cursor?.moveToFirst() == true) index?.let { cursor?.getString(it) } else null
        } finally {
            // The cursor is closed in finally, so it is released on both the normal and the
            // throwing path.
            cursor?.close()
        }
    }
}
