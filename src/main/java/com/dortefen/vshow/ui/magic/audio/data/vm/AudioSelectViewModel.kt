/*
 * Lets the user pick audio from a paged MediaStore list and uploads the chosen items to WOS,
 * handing their access URLs back to the UI. Selection actions replace the selection in state. An
 * Upload action reads that selection and starts one async job per item. Each job fetches a token,
 * resolves the content URI to a file path, then uploads through WUploadManager, whose callback is
 * bridged into a coroutine. A Sentry transaction and child spans wrap the batch and each item, and
 * breadcrumbs are recorded along the way. The batch ends with UploadDone carrying every URL, or
 * Retry when an item returned no URL or the batch threw.
 */
package com.dortefen.vshow.ui.magic.audio.data.vm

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
import com.dortefen.vshow.ui.magic.audio.data.model.SystemAudio
import com.dortefen.vshow.ui.magic.audio.data.source.SystemAudioPagingSource
import com.dortefen.wos.WError
import com.dortefen.wos.WUploadManager
import io.sentry.Breadcrumb
import io.sentry.Sentry
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update

/**
 * State holds the current selection, which is the only input the upload batch reads; the paging
 * flow is separate and cached in viewModelScope so it survives collector restarts.
 */
internal class AudioSelectViewModel() :
    VShowViewModel<State, Event, Action>(
        State()
    ) {

    // 分页器
    private val pager = Pager(
        config = PagingConfig(
            pageSize = 50,             // 每页加载数量
            prefetchDistance = 10,     // 距离底部还有10条时预加载
            enablePlaceholders = false, // 禁用占位符
            initialLoadSize = 100,    // 首次加载数量
            maxSize = 100  // 最大保存100条数据
        ),
        pagingSourceFactory = { SystemAudioPagingSource() }
    )

    // Paging Flow
    val systemAudioPaging: Flow<PagingData<SystemAudio>> = pager.flow.cachedIn(viewModelScope)

    /**
     * The when covers both Action subtypes; SelectionChanged replaces state and Upload starts the
     * batch without checking whether the selection is empty.
     */
    override fun dispatchAction(action: Action) {
        when (action) {
            is Action.SelectionChanged -> updateSelection(action)
            Action.Upload -> imageUpload()
        }
    }

    /**
     * Values are normalised before being attached: null becomes the string "null", numbers,
     * booleans and strings are kept as they are, and anything else is stored as its toString().
     */
    private fun addUploadBreadcrumb(
        message: String,
        category: String,
        level: String = "info",
        data: Map<String, Any?> = emptyMap()
    ) {
        // runCatching swallows any exception thrown while building or recording the breadcrumb, so
        // telemetry failures do not interrupt the upload flow.
        runCatching {
            val crumb = Breadcrumb().apply {
                setMessage(message)
                setCategory(category)
                // The level argument is stored as the breadcrumb type.
                setType(level)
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
     * 批量上传选中的音频
     * 每一项依次获取 Token、解析文件路径并上传到 WOS
     */

    private fun imageUpload() {
        // Sent on the caller's thread before the IO coroutine starts, so the loading UI appears
        // before any network work.
        sendEvent(Event.LoadingShow)
        viewModelScope.launch(Dispatchers.IO) {
            // nanoTime gives each batch a distinct id that ties the batch transaction and its
            // breadcrumbs together.
            val batchId = "audio_batch_${System.nanoTime()}"
            val uploadTransaction = Sentry.startTransaction("audio_upload_batch", "task")
            uploadTransaction.setTag("batch_id", batchId)
            uploadTransaction.setTag("selection_size", state.selection.size.toString())
            addUploadBreadcrumb(
                message = "开始批量音频上传",
                category = "upload.batch",
                data = mapOf(
                    "batch_id" to batchId,
                    "size" to state.selection.size
                )
            )
            try {
                // This span covers only the concurrent per-item phase; the finally block ends it
                // even when awaiting throws.
                val uploadStep = uploadTransaction.startChild("batch.items.upload")
                val urls = try {
                    // Each selected item gets its own async child in this launch scope, so all
                    // items upload concurrently on IO; the index is passed so that file names stay
                    // distinct between items.
                    val deferredList = state.selection.mapIndexed { index, selectionItem ->
                        processAudioSelection(
                            scope = this,
                            systemVideo = selectionItem,
                            index = index,
                        )
                    }
                    // awaitAll keeps selection order, and filterNotNull drops failed items while
                    // keeping the others in order. For example, with 3 selected and item 1
                    // failing, urls holds the URLs of items 0 and 2.
                    deferredList.awaitAll().filterNotNull()
                } finally {
                    uploadStep.finish()
                }
                sendEvent(Event.LoadingDismiss)

                // Any dropped item makes urls shorter than the selection. In the example, 2 < 3
                // sends Retry, and no partial URL list reaches the UI.
                if (urls.size < state.selection.size) {
                    addUploadBreadcrumb(
                        message = "批量音频上传部分失败",
                        category = "upload.batch",
                        level = "error",
                        data = mapOf(
                            "batch_id" to batchId,
                            "success" to urls.size,
                            "total" to state.selection.size
                        )
                    )
                    sendEvent(Event.Retry)
                } else {
                    addUploadBreadcrumb(
                        message = "批量音频上传完成",
                        category = "upload.batch",
                        level = "info",
                        data = mapOf(
                            "batch_id" to batchId,
                            "count" to urls.size
                        )
                    )
                    // The success list is a new mutable copy, in selection order.
                    sendEvent(Event.UploadDone(urls.toMutableList()))
                }
            } catch (e: Exception) {
                // Catches exceptions escaping the batch body, including any thrown by awaitAll;
                // only Retry is sent on this path.
                addUploadBreadcrumb(
                    message = "批量音频上传异常",
                    category = "upload.batch",
                    level = "error",
                    data = mapOf("error" to (e.message ?: "unknown"))
                )
                sendEvent(Event.Retry)
            } finally {
                // The batch transaction is finished on every path: success, partial failure and
                // exception.
                uploadTransaction.finish()
            }
        }
    }

    /**
     * async starts immediately in the given scope. Every exit path finishes the item transaction
     * before returning null or a URL, so no transaction is left open.
     */
    private fun processAudioSelection(
        scope: CoroutineScope,
        systemVideo: SystemAudio,
        index: Int
    ): Deferred<String?> {
        return scope.async {
            val uploadId = "audio_${System.nanoTime()}"
            val audioTransaction = Sentry.startTransaction("audio_upload", "task")
            try {
                audioTransaction.setTag("upload_id", uploadId)
                audioTransaction.setTag("index", index.toString())
                audioTransaction.setTag("name", systemVideo.getName())
                audioTransaction.setTag("extension", systemVideo.getExtension())
                addUploadBreadcrumb(
                    message = "开始音频上传单项",
                    category = "upload.flow",
                    data = mapOf(
                        "upload_id" to uploadId,
                        "index" to index,
                        "name" to systemVideo.getName()
                    )
                )
                // 处理Token
                val fileName: String =
                    "${systemVideo.getName().split(".")[0]}_${index}_${System.nanoTime()}.${systemVideo.getExtension()}"
                // fileName keeps the text before the first dot, then adds the index, nanoTime and
                // the extension. For example, "my.song.mp3" at index 2 becomes
                // "my_2_<nanoTime>.mp3". The same name is used for the token request and as the
                // upload key.
                val tokenStep = audioTransaction.startChild("token.fetch")
                val tmpToken = try {
                    fetchTokenStep(fileName = fileName)
                } finally {
                    tokenStep.finish()
                }
                // Without a token the item stops here; the path is not resolved and nothing is
                // uploaded.
                if (tmpToken == null) {
                    addUploadBreadcrumb(
                        message = "获取 Token 失败",
                        category = "upload.token",
                        level = "error",
                        data = mapOf("upload_id" to uploadId, "file_name" to fileName)
                    )
                    audioTransaction.finish()
                    return@async null
                }
                // 将 URI 转换为文件路径
                val pathStep = audioTransaction.startChild("path.resolve")
                val filePath = try {
                    convertUriToPathStep(systemVideo.getUri())
                } finally {
                    pathStep.finish()
                }
                // A null path, from no matching row or no data column value, ends the item before
                // any upload attempt.
                if (filePath == null) {
                    addUploadBreadcrumb(
                        message = "转换 URI 为 Path 失败",
                        category = "upload.prepare",
                        level = "error",
                        data = mapOf("upload_id" to uploadId)
                    )
                    audioTransaction.finish()
                    return@async null
                }
                // 上传
                val uploadStep = audioTransaction.startChild("upload.file")
                val uploadUrl = try {
                    uploadImageFileStep(
                        path = filePath,
                        tokenStr = tmpToken,
                        customKey = fileName
                    )
                } finally {
                    uploadStep.finish()
                }
                // A null URL covers an invalid file, an upload failure callback and an invalid URL
                // returned on success.
                if (uploadUrl == null) {
                    addUploadBreadcrumb(
                        message = "上传文件失败",
                        category = "upload.network",
                        level = "error",
                        data = mapOf("upload_id" to uploadId)
                    )
                    audioTransaction.finish()
                    return@async null
                }

                addUploadBreadcrumb(
                    message = "音频上传单项完成",
                    category = "upload.flow",
                    data = mapOf(
                        "upload_id" to uploadId,
                        "access_url" to uploadUrl
                    )
                )
                audioTransaction.finish()
                return@async uploadUrl
            } catch (e: Exception) {
                // Any exception in this item, such as a network error from the token call or a
                // missing column in the path query, becomes null. One failing item is therefore
                // counted as a failure instead of failing the whole batch.
                Log.e("上传", "上传失败: ${e.message}", e)
                addUploadBreadcrumb(
                    message = "音频上传单项异常",
                    category = "upload.error",
                    level = "error",
                    data = mapOf("error" to (e.message ?: "unknown"))
                )
                audioTransaction.finish()
                return@async null
            }
        }
    }

    /**
     * Adds only logging around getRealPathFromUri; a null result passes through unchanged.
     */
    private fun convertUriToPathStep(uri: Uri): String? {
        return getRealPathFromUri(uri).also {
            if (it == null) {
                Log.e("转换 URI 为 Path", "转换 URI 为 Path 失败")
            }
        }
    }

    /**
     * Adds only logging around fetchToken; a null result passes through unchanged.
     */
    private suspend fun fetchTokenStep(fileName: String): String? {
        return fetchToken(fileName).also {
            if (it == null) {
                Log.e("获取 Token", "获取 Token 失败")
            }
        }
    }

    /*
        * 构建 VShowWFile，校验通过后上传文件
        */
    private suspend fun uploadImageFileStep(
        path: String,
        tokenStr: String,
        customKey: String
    ): String? {
        // The VShowWFile bundles the local path, the token and the custom key, so the object key
        // matches the name the token was requested for.
        val file = VShowWFile(
            path,
            tokenStr,
            customKey,
            0L
        )
        // When the file fails checkValid, the method returns before uploadFile and WUploadManager
        // is never called.
        if (!file.checkValid()) {
            Log.e("材料图片文件验证", "材料视频文件无效")
            return null
        }
        return uploadFile(file).also {
            if (it == null) {
                Log.e("上传文件", "上传文件失败")
            }
        }
    }


    /**
     * 上传文件到 WOS 并返回访问地址
     * @param file VShowWFile 对象
     * @return 上传成功的访问地址，失败返回 null
     */
    private suspend fun uploadFile(file: VShowWFile): String? =
        suspendCoroutine { continuation ->
            WUploadManager.get().uploadAsync(
                file,
                object : WUploadManager.OnUploadListener {

                    // On failure, the error message (or an empty string when absent) is recorded,
                    // and the suspended caller resumes with null.
                    override fun onUploadFailed(
                        customKey: String?,
                        error: WError?
                    ) {
                        val code = error?.errorMsg.orEmpty()
                        addUploadBreadcrumb(
                            message = "上传失败",
                            category = "upload.network",
                            level = "error",
                            data = mapOf("error" to code)
                        )
                        continuation.resume(null)
                    }

                    override fun onUploadSuccess(
                        customKey: String?,
                        wosUrl: WUploadManager.WosUrl?
                    ) {
                        // A success callback with a missing or invalid URL is treated the same as
                        // a failure and resumes with null.
                        if (wosUrl == null || !wosUrl.isValidUrl) {
                            addUploadBreadcrumb(
                                message = "上传返回无效 URL",
                                category = "upload.network",
                                level = "error"
                            )
                            continuation.resume(null)
                        } else {
                            addUploadBreadcrumb(
                                message = "上传成功",
                                category = "upload.network",
                                level = "info",
                                data = mapOf("access_url" to wosUrl.accessUrl)
                            )
                            // The suspended uploadFile call resumes here with the access URL,
                            // which becomes the item's result.
                            continuation.resume(wosUrl.accessUrl)
                        }
                    }
                },
                WUploadManager.OnUploadProgressListener { key, position, total ->
                    // 不处理上传进度
                }
            )
        }


    // 获取Token
    private suspend fun fetchToken(fileName: String): String? {
        // The request and its result are both recorded, so a hang or exception between them can be
        // told apart in the breadcrumb trail.
        addUploadBreadcrumb(
            message = "请求 Token",
            category = "upload.token",
            level = "info",
            data = mapOf("file_name" to fileName)
        )
        // Exceptions from this call are not caught here; they reach the catch block in
        // processAudioSelection.
        val response = Net.apiService.fetchToken(fileName)
        addUploadBreadcrumb(
            message = "Token 获取完成",
            category = "upload.token",
            level = "info",
            data = mapOf(
                "file_name" to fileName,
                "token_empty" to response.result?.data.isNullOrEmpty()
            )
        )
        // Returns null when either result or data is null. An empty data string is returned
        // unchanged, because callers treat only null as a missing token.
        return response.result?.data
    }

    // 获取视频ID
    private suspend fun fetchVideoId(accessUrl: String): String? {
        return Net.apiService.uploadShortVideo(accessUrl).result?.data
    }

    /**
     * 根据URI获取文件的真实路径
     */
    private fun getRealPathFromUri(uri: Uri): String? {
        // cursor is declared outside try so that the finally block can close it whatever happens
        // after the query.
        var cursor: Cursor? = null
        return try {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            cursor = app.contentResolver.query(uri, projection, null, null, null)
            // getColumnIndexOrThrow throws when the data column is absent. That exception is not
            // caught here and surfaces as a failed item.
            val columnIndex = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            // Only the first row is read. A null cursor or an empty result gives null, and a null
            // column value also gives null.
            if (cursor?.moveToFirst() == true) columnIndex?.let { cursor?.getString(it) } else null
        } finally {
            cursor?.close()
        }
    }

    /**
     * The whole selection is replaced with a new mutable copy of the action's list, so later
     * changes to that list do not reach state.
     */
    private fun updateSelection(action: Action.SelectionChanged) {
        mutableStateFlow.update { state ->
            state.copy(selection = action.selection.toMutableList())
        }
    }
}
