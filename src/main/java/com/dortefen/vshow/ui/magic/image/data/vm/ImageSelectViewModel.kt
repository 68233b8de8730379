/*
 * Backs an image picker: it pages device images from SystemImagePagingSource, keeps the user's
 * chosen images in state, and uploads them on request. Upload starts one async job per selected
 * image; each job fetches a token, resolves the image's content Uri to a file path, then uploads
 * the file through WUploadManager, yielding an access URL or null. The batch ends in
 * Event.UploadDone only when every job returns a URL; otherwise it ends in Event.Retry. Sentry
 * transactions, child spans and breadcrumbs trace each step. The Upload action reads
 * state.selection, so SelectionChanged has to run first.
 */
package com.dortefen.vshow.ui.magic.image.data.vm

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
import com.dortefen.vshow.ui.magic.image.data.model.SystemImage
import com.dortefen.vshow.ui.magic.image.data.source.SystemImagePagingSource
import com.dortefen.wos.WError
import com.dortefen.wos.WUploadManager

import io.sentry.Sentry
import io.sentry.Breadcrumb

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Actions arrive through dispatchAction, and results go back to the screen as Events through
 * sendEvent.
 */
class ImageSelectViewModel : VShowViewModel<State, Event, Action>(State()) {
    /**
     * Pages hold 20 items, and the first load is also 20. With prefetchDistance 1, the next page
     * is requested when the list is within one item of the loaded end. maxSize 120 keeps at most
     * six pages in memory and drops older ones, and it meets the Paging rule that maxSize be at
     * least pageSize + 2 × prefetchDistance (22). The factory builds a fresh source each time,
     * because Paging cannot reuse a source after invalidation.
     */
    private val pager = Pager(
        config = PagingConfig(
            pageSize = 20,
            enablePlaceholders = false,
            initialLoadSize = 20,
            prefetchDistance = 1,
            maxSize = 120,
        ),
        pagingSourceFactory = { SystemImagePagingSource() }
    )

    /**
     * cachedIn shares the loaded pages among collectors and keeps them across configuration
     * changes until the ViewModel is cleared.
     */
    val systemImagePaging: Flow<PagingData<SystemImage>> = pager.flow.cachedIn(viewModelScope)

    override fun dispatchAction(action: Action) {
        when (action) {
            Action.Upload -> imageUpload()
            is Action.SelectionChanged -> updateSelection(action)
        }
    }

    /**
     * Runs the batch on Dispatchers.IO. Every path inside the coroutine ends with exactly one of
     * UploadDone or Retry, and with the batch transaction finished.
     */
    private fun imageUpload() {
        // Sent on the caller's thread before the coroutine starts, so the loading indicator shows
        // at once.
        sendEvent(Event.LoadingShow)
        viewModelScope.launch(Dispatchers.IO) {
            // The nanoTime suffix gives each batch its own id, which tags the transaction and the
            // breadcrumbs.
            val batchId = "image_batch_${System.nanoTime()}"
            val uploadTransaction = Sentry.startTransaction("image_upload_batch", "task").apply {
                setTag("batch_id", batchId)
                setTag("selection_size", state.selection.size.toString())
            }
            addUploadBreadcrumb(
                message = "开始批量图片上传",
                category = "upload.batch",
                data = mapOf("batch_id" to batchId, "size" to state.selection.size)
            )

            try {
                val uploadGroupSpan = uploadTransaction.startChild("batch.items.upload")
                val uploadedUrls = try {
                    // All uploads start at once as children of this launch coroutine. The index
                    // goes into each job's file name and tags.
                    val deferredUploads = state.selection.mapIndexed { index, image ->
                        processImageSelection(this@launch, image, index)
                    }
                    // Each job turns its own failures into null, so awaitAll normally completes,
                    // and filterNotNull keeps only the successful URLs.
                    deferredUploads.awaitAll().filterNotNull()
                } finally {
                    // Closes the span even if awaiting throws.
                    uploadGroupSpan.finish()
                }

                sendEvent(Event.LoadingDismiss)
                // Example: 3 selected and 2 URLs back gives 2 < 3, so Retry is sent and the two
                // uploaded URLs are not delivered. With an empty selection, 0 < 0 is false, and
                // UploadDone carries an empty list.
                if (uploadedUrls.size < state.selection.size) {
                    addUploadBreadcrumb(
                        message = "批量图片上传部分失败",
                        category = "upload.batch",
                        type = "error",
                        data = mapOf(
                            "batch_id" to batchId,
                            "success" to uploadedUrls.size,
                            "total" to state.selection.size
                        )
                    )
                    sendEvent(Event.Retry)
                    return@launch
                }

                addUploadBreadcrumb(
                    message = "批量图片上传完成",
                    category = "upload.batch",
                    data = mapOf("batch_id" to batchId, "count" to uploadedUrls.size)
                )
                // Sends a mutable copy of the collected URLs, in selection order.
                sendEvent(Event.UploadDone(uploadedUrls.toMutableList()))
            } catch (e: Exception) {
                // Reached by any Exception thrown outside the per-image jobs, such as one from
                // awaitAll or Sentry. The breadcrumb keeps only the message text.
                addUploadBreadcrumb(
                    message = "批量图片上传异常",
                    category = "upload.batch",
                    type = "error",
                    data = mapOf("error" to (e.message ?: "unknown"))
                )
                sendEvent(Event.Retry)
            } finally {
                // Also runs on the early return@launch above, so the batch transaction is finished
                // on every path.
                uploadTransaction.finish()
            }
        }
    }

    /**
     * Returns a Deferred started in the given scope, with its own Sentry transaction. The token,
     * path and upload steps each run in a child span and stop the job at the first null. Each
     * failure records an error breadcrumb, finishes the transaction, and yields null instead of
     * throwing.
     */
    private fun processImageSelection(
        scope: CoroutineScope,
        systemImage: SystemImage,
        index: Int
    ): Deferred<String?> {
        return scope.async {
            val uploadId = "image_${System.nanoTime()}"
            val transaction = Sentry.startTransaction("image_upload", "task").apply {
                setTag("upload_id", uploadId)
                setTag("index", index.toString())
                setTag("name", systemImage.displayName)
                setTag("extension", systemImage.extension)
            }
            try {
                addUploadBreadcrumb(
                    message = "开始图片上传单项",
                    category = "upload.flow",
                    data = mapOf(
                        "upload_id" to uploadId,
                        "index" to index,
                        "name" to systemImage.displayName
                    )
                )

                // Keeps the display name up to its first dot and adds the index, a nanoTime and
                // the extension. Example: "cat.photo.jpg", index 2, extension "jpg" becomes
                // "cat_2_<nanos>.jpg". The index separates images with the same name in one batch.
                val newFileName = "${systemImage.displayName.split(".")[0]}_${index}_${System.nanoTime()}.${systemImage.extension}"
                val tokenSpan = transaction.startChild("token.fetch")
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

                val pathSpan = transaction.startChild("path.resolve")
                val path = try {
                    // A blocking ContentResolver query; it runs on the IO dispatcher inherited
                    // from the batch coroutine.
                    convertUriToPathStep(systemImage.uri)
                } finally {
                    pathSpan.finish()
                }
                if (path == null) {
                    addUploadBreadcrumb(
                        message = "转换 URI 为 Path 失败",
                        category = "upload.prepare",
                        type = "error",
                        data = mapOf("upload_id" to uploadId)
                    )
                    transaction.finish()
                    return@async null
                }

                val uploadFileSpan = transaction.startChild("upload.file")
                val fileUrl = try {
                    // Only reached with a non-null token and path.
                    uploadImageFileStep(path, token, newFileName)
                } finally {
                    uploadFileSpan.finish()
                }
                if (fileUrl == null) {
                    addUploadBreadcrumb(
                        message = "上传文件失败",
                        category = "upload.network",
                        type = "error",
                        data = mapOf("upload_id" to uploadId)
                    )
                    transaction.finish()
                    return@async null
                }
                addUploadBreadcrumb(
                    message = "图片上传单项完成",
                    category = "upload.flow",
                    data = mapOf("upload_id" to uploadId, "access_url" to fileUrl)
                )
                transaction.finish()
                fileUrl
            } catch (e: Exception) {
                // CancellationException is also an Exception, so cancellation during any step ends
                // here too and yields null.
                Log.e("上传", "上传失败: ${e.message}", e)
                addUploadBreadcrumb(
                    message = "图片上传单项异常",
                    category = "upload.error",
                    type = "error",
                    data = mapOf("error" to (e.message ?: "unknown"))
                )
                transaction.finish()
                null
            }
        }
    }


    /**
     * runCatching swallows any failure while building or recording the breadcrumb, so logging
     * cannot interrupt an upload.
     */
    private fun addUploadBreadcrumb(
        message: String,
        category: String,
        type: String = "info",
        data: Map<String, Any?> = emptyMap()
    ) {
        runCatching {
            val breadcrumb = Breadcrumb().apply {
                setMessage(message)
                setCategory(category)
                setType(type)
                data.forEach { (key, value) ->
                    when (value) {
                        // Nulls are stored as the string "null". Numbers, booleans and strings
                        // keep their type, and anything else is stored as its toString(), so
                        // "size" to 3 stays numeric.
                        null -> setData(key, "null")
                        is Number, is Boolean, is String -> setData(key, value)
                        else -> setData(key, value.toString())
                    }
                }
            }
            SentryBreadcrumbLogger.record(breadcrumb)
        }
    }

    /**
     * Returns the MediaStore path, or null after logging when the Uri has no readable DATA value.
     */
    private fun convertUriToPathStep(uri: Uri): String? {
        val path = getRealPathFromUri(uri)
        if (path == null) {
            Log.e("转换 URI 为 Path", "转换 URI 为 Path 失败")
        }
        return path
    }

    /**
     * Passes the token through and logs when it is missing. Only null counts as missing here.
     */
    private suspend fun fetchTokenStep(fileName: String): String? {
        // 获取 Token
        val token = fetchToken(fileName)
        if (token == null) {
            Log.e("获取 Token", "获取 Token 失败")
            return null
        }
        return token
    }

    /**
     * Returns null before any network call when the file fails checkValid. Otherwise it returns
     * the access URL from uploadFile, or null.
     */
    private suspend fun uploadImageFileStep(
        path: String,
        token: String,
        fileName: String
    ): String? {
        // 上传文件
        val wosFile = VShowWFile(path, token, fileName, 0)

        if (!wosFile.checkValid()) {
            Log.e("材料图片文件验证", "材料视频文件无效")
            return null
        }

        val fileUrl = uploadFile(wosFile)
        if (fileUrl == null) {
            Log.e("上传文件", "上传文件失败")
            return null
        }

        return fileUrl
    }

    /**
     * Records one breadcrumb before and one after the request. token_empty is true when the result
     * or its data is null or an empty string. An exception from the API call propagates to the
     * caller's catch.
     */
    private suspend fun fetchToken(fileName: String): String? {
        addUploadBreadcrumb(
            message = "请求 Token",
            category = "upload.token",
            data = mapOf("file_name" to fileName)
        )
        val tokenResp = Net.apiService.fetchToken(fileName)
        addUploadBreadcrumb(
            message = "Token 获取完成",
            category = "upload.token",
            data = mapOf("file_name" to fileName, "token_empty" to (tokenResp.result?.data.isNullOrEmpty()))
        )
        return tokenResp.result?.data
    }

    /**
     * Reads the legacy DATA column for the Uri. A null cursor or an empty result gives null. A
     * missing column makes getColumnIndexOrThrow throw IllegalArgumentException, which
     * processImageSelection catches. The finally block closes the cursor on every exit.
     */
    private fun getRealPathFromUri(uri: Uri): String? {
        var cursor: Cursor? = null
        try {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            cursor = app.contentResolver.query(uri, proj, null, null, null)
            val columnIndex = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            if (cursor?.moveToFirst() != true) return null
            return columnIndex?.let { cursor?.getString(it) }
        } finally {
            cursor?.close()
        }
    }

    private suspend fun uploadFile(file: VShowWFile): String? {
        // Bridges the callback API into a suspend call. Each listener path resumes exactly once,
        // since a second resume would throw IllegalStateException.
        return suspendCoroutine { cont ->
            WUploadManager.get().uploadAsync(
                file,
                object : WUploadManager.OnUploadListener {
                    override fun onUploadFailed(key: String?, error: WError?) {
                        val errMsg = error?.errorMsg.orEmpty()
                        addUploadBreadcrumb(
                            message = "上传失败",
                            category = "upload.network",
                            type = "error",
                            data = mapOf("error" to errMsg)
                        )
                        cont.resume(null)
                    }

                    override fun onUploadSuccess(
                        key: String?,
                        wosUrl: WUploadManager.WosUrl?,
                    ) {
                        // Success needs a non-null WosUrl that reports isValidUrl; anything else
                        // resumes with null.
                        if (wosUrl != null && wosUrl.isValidUrl) {
                            addUploadBreadcrumb(
                                message = "上传成功",
                                category = "upload.network",
                                data = mapOf("access_url" to wosUrl.accessUrl)
                            )
                            cont.resume(wosUrl.accessUrl)
                        } else {
                            addUploadBreadcrumb(
                                message = "上传返回无效 URL",
                                category = "upload.network",
                                type = "error"
                            )
                            cont.resume(null)
                        }
                    }

                },
                object : WUploadManager.OnUploadProgressListener {
                    override fun onUploadProgress(key: String?, current: Long, total: Long) {
                    }
                }
            )
        }
    }

    private fun updateSelection(action: Action.SelectionChanged) {
        // Replaces the whole selection with a mutable copy inside an atomic state update.
        mutableStateFlow.update { it.copy(selection = action.selection.toMutableList()) }
    }

    private suspend fun fetchVideoId(accessUrl: String): String? {
        // Returns the data field of the uploadShortVideo response, or null when the response has
        // no result.
        return Net.apiService.uploadShortVideo(accessUrl).result?.data
    }
}
