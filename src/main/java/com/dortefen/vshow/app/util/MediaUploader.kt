/*
 * Uploads one media item given by a content URI and yields its access URL, or null if any step
 * fails. uploadMedia runs the steps in order inside an async block: it derives an extension,
 * builds a file name, fetches an upload token for that name, resolves the URI to a filesystem path
 * through MediaStore, and then hands path, token and name to WUploadManager and suspends until a
 * listener answers. Each of those later steps needs the result of the one before it, and the first
 * null ends the run with null. The token, path and upload steps each get a child span of one
 * Sentry transaction, and the steps leave breadcrumbs as they go.
 */
package com.dortefen.vshow.app.util

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import com.dortefen.vshow.app.net.Net
import com.dortefen.vshow.app.wos.VShowWFile
import com.dortefen.wos.WError
import com.dortefen.wos.WFilePathInfo
import com.dortefen.wos.WUploadManager
import io.sentry.Sentry
import io.sentry.Breadcrumb
import io.sentry.SentryLevel
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 媒体文件上传工具类
 * 统一处理 token 获取、URI 解析和文件上传
 */
class MediaUploader(private val context: Context) {

    companion object {
        private const val TAG = "MediaUploader"
    }

    /**
     * The whole body sits in runCatching, so a failure here is dropped and never breaks an upload.
     * A level string that SentryLevel.valueOf rejects is one such failure. The level name is
     * uppercased first, so "error" becomes ERROR.
     */
    private fun addUploadBreadcrumb(
        message: String,
        category: String,
        level: String = "info",
        data: Map<String, Any?> = emptyMap()
    ) {
        runCatching {
        val crumb = Breadcrumb().apply {
            setMessage(message)
            setCategory(category)
            setLevel(SentryLevel.valueOf(level.uppercase()))
            // Numbers, booleans and strings are stored as they are. Null becomes the text "null"
            // and any other value its toString, so every entry reaches the breadcrumb.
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
     * 统一上传媒体文件
     * @param uri 要上传的媒体文件 URI
     * @param fileNamePrefix 文件名前缀
     * @param scope CoroutineScope 用于异步操作
     * @return Deferred<String?> 返回上传后的 URL,失败返回 null
     */
    fun uploadMedia(
        uri: Uri,
        fileNamePrefix: String,
        scope: CoroutineScope
    ): Deferred<String?> {
        // Exceptions thrown by the steps are caught at the end of this block and turned into null.
        // The Deferred therefore completes with either the access URL or null.
        return scope.async {
            val uploadTxn = Sentry.startTransaction(
                "media_upload",
                "task"
            )
            try {
                // The nanosecond value tags this attempt, so the transaction data and the
                // breadcrumbs in this method can be matched. It is not part of the uploaded file's
                // name.
                val uploadId = "mediauploader_${System.nanoTime()}"
                uploadTxn.setData("upload_id", uploadId)
                uploadTxn.setData("file_name_prefix", fileNamePrefix)
                uploadTxn.setData("uri", uri.toString())
                addUploadBreadcrumb(
                    message = "开始上传(工具类)",
                    category = "upload.media_uploader",
                    data = mapOf(
                        "upload_id" to uploadId,
                        "file_name_prefix" to fileNamePrefix,
                        "uri" to uri.toString()
                    )
                )

                val extension = getFileExtension(uri)
                // Without an extension no file name can be built, so the run stops before any
                // network call.
                if (extension == null) {
                    addUploadBreadcrumb(
                        message = "获取扩展名失败",
                        category = "upload.prepare",
                        level = "error",
                        data = mapOf("upload_id" to uploadId)
                    )
                    uploadTxn.finish()
                    return@async null
                }

                // 生成文件名
                val fileName = "${fileNamePrefix}_${System.currentTimeMillis()}.$extension"

                // 获取 uploadtoken
                val token = uploadTxn.startChild("token.fetch").let { span ->
                    try {
                        // The token is requested for the generated name, and the same name later
                        // goes to uploadFile. For example, prefix "avatar", a clock of 1234 ms and
                        // extension "jpeg" give "avatar_1234.jpeg".
                        fetchToken(fileName)
                    } finally {
                        // Finishing in finally closes the span even if the call throws.
                        span.finish()
                    }
                }
                // Each early return calls uploadTxn.finish() first, so the transaction gets the same
                // call on failure as on success.
                if (token == null) {
                    Log.e(TAG, "获取 Token 失败")
                    addUploadBreadcrumb(
                        message = "获取 Token 失败",
                        category = "upload.token",
                        level = "error",
                        data = mapOf("upload_id" to uploadId, "file_name" to fileName)
                    )
                    uploadTxn.finish()
                    return@async null
                }

                // 转换 URI 为 Path
                val path = uploadTxn.startChild("path.resolve").let { span ->
                    try {
                        // When the MIME type was missing, getFileExtension has already run this
                        // same query, so the lookup can happen twice per upload.
                        convertUriToPath(uri)
                    } finally {
                        span.finish()
                    }
                }
                if (path == null) {
                    Log.e(TAG, "转换 URI 为 Path 失败")
                    addUploadBreadcrumb(
                        message = "转换 URI 为 Path 失败",
                        category = "upload.prepare",
                        level = "error",
                        data = mapOf("upload_id" to uploadId, "uri" to uri.toString())
                    )
                    uploadTxn.finish()
                    return@async null
                }

                // 上传文件
                val accessUrl = uploadTxn.startChild("upload.file").let { span ->
                    try {
                        // This suspends until the upload listener, or the invalid-file branch,
                        // resumes the continuation.
                        uploadFile(path, token, fileName)
                    } finally {
                        span.finish()
                    }
                }
                if (accessUrl == null) {
                    Log.e(TAG, "上传文件失败")
                    addUploadBreadcrumb(
                        message = "上传文件失败",
                        category = "upload.network",
                        level = "error",
                        data = mapOf("upload_id" to uploadId, "file_name" to fileName)
                    )
                    uploadTxn.finish()
                    return@async null
                }

                addUploadBreadcrumb(
                    message = "上传完成",
                    category = "upload.network",
                    data = mapOf("upload_id" to uploadId, "access_url" to accessUrl)
                )
                uploadTxn.finish()
                accessUrl
            } catch (e: Exception) {
                // Anything not handled inside a step lands here. The transaction is still
                // finished, and the caller receives null instead of an exception.
                Log.e(TAG, "上传失败: ${e.message}", e)
                addUploadBreadcrumb(
                    message = "上传异常",
                    category = "upload.error",
                    level = "error",
                    data = mapOf("error" to (e.message ?: "unknown"))
                )
                uploadTxn.finish()
                null
            }
        }
    }

    /**
     * 根据 Uri 获取要上传的文件后缀名
     */
    private fun getFileExtension(uri: Uri): String? {
        // The MIME subtype serves as the extension, so "video/mp4" gives "mp4" and "image/jpeg"
        // gives "jpeg".
        return try {
            val contentResolver = context.contentResolver

            // 1. 优先通过 ContentProvider 获取 MIME 类型
            contentResolver.getType(uri)?.substringAfterLast("/")?.let {
                // This is a non-local return from getFileExtension, so the path lookup below is
                // skipped.
                return it
            }

            // 2. 如果 MIME 类型获取失败，尝试通过文件路径获取扩展名
            val path = convertUriToPath(uri)
            // "/sdcard/a.png" gives "png". A path with no dot gives an empty string rather than
            // null, and a missing path gives null.
            path?.substringAfterLast(".", "")
        } catch (e: Exception) {
            Log.e(TAG, "获取视获取扩展名失败: ${e.message}", e)
            null
        }
    }

    /**
     * 从服务器获取上传文件所需的 token
     */
    private suspend fun fetchToken(
        fileName: String
    ): String? {
        // The start time lets the completion breadcrumb report how long the request took.
        val start = System.currentTimeMillis()
        addUploadBreadcrumb(
            message = "请求 Token",
            category = "upload.token",
            data = mapOf("file_name" to fileName)
        )
        return try {
            val response = Net.apiService.fetchToken(fileName)

            // This value feeds only the breadcrumb. token_empty is true for both null and "", but
            // an empty token is still returned, and only null stops uploadMedia.
            val tokenResult = response.result?.data
            addUploadBreadcrumb(
                message = "Token 获取完成",
                category = "upload.token",
                data = mapOf(
                    "file_name" to fileName,
                    "duration_ms" to (System.currentTimeMillis() - start),
                    "token_empty" to (tokenResult.isNullOrEmpty())
                )
            )
            response.result?.data
        } catch (e: Exception) {
            // Request or parsing exceptions become null, which uploadMedia treats as a token
            // failure.
            Log.e(TAG, "获取 Token 失败: ${e.message}", e)
            addUploadBreadcrumb(
                message = "获取 Token 异常",
                category = "upload.token",
                level = "error",
                data = mapOf("file_name" to fileName, "error" to (e.message ?: "unknown"))
            )
            null
        }
    }

    /**
     * 将 URI 转换为文件路径
     */
    private fun convertUriToPath(uri: Uri): String? {
        // The path comes from the MediaStore DATA column of the first row the URI's provider
        // returns.
        addUploadBreadcrumb(
            message = "查询文件路径",
            category = "upload.prepare",
            data = mapOf("uri" to uri.toString())
        )
        var cursor: Cursor? = null
        return try {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            // A null cursor leaves columnIndex null as well, so the method returns null.
            cursor = context.contentResolver.query(uri, proj, null, null, null)
            // getColumnIndexOrThrow throws when the provider lacks the column, and the catch below
            // turns that into null.
            val columnIndex = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            // The result of moveToFirst is not checked. With zero rows, the getString below throws
            // and the catch returns null.
            cursor?.moveToFirst()
            columnIndex?.let {
                // The breadcrumb logs "" for a null column, but the value returned is read again
                // and stays null.
                val path = cursor?.getString(it) ?: ""
                addUploadBreadcrumb(
                    message = "已获取文件路径",
                    category = "upload.prepare",
                    data = mapOf("path" to path)
                )
                cursor?.getString(it)
            }
        } catch (e: Exception) {
            Log.e(TAG, "转换 URI 失败: ${e.message}", e)
            addUploadBreadcrumb(
                message = "转换 URI 异常",
                category = "upload.prepare",
                level = "error",
                data = mapOf("error" to (e.message ?: "unknown"))
            )
            null
        } finally {
            // The cursor is closed on every path, including after an exception.
            cursor?.close()
        }
    }

    /**
     * 上传文件到服务器
     */
    private suspend fun uploadFile(
        path: String,
        token: String,
        fileName: String
    ): String? = suspendCancellableCoroutine { continuation ->
        val uploadFile: WFilePathInfo = VShowWFile(path, token, fileName, 0)

        // The callback-style WUploadManager is wrapped in a suspend call here, and exactly one
        // branch resumes the continuation with a URL or null. checkValid is checked before any
        // upload starts.
        if (uploadFile.checkValid()) {
            val uploadListener = object : WUploadManager.OnUploadListener {
                override fun onUploadFailed(fileKey: String?, error: WError?) {
                    Log.e(TAG, "上传失败: ${error?.errorMsg}")
                    addUploadBreadcrumb(
                        message = "上传失败",
                        category = "upload.network",
                        level = "error",
                        data = mapOf("file_name" to fileName, "error" to (error?.errorMsg ?: ""))
                    )
                    // A failed upload resumes with null, like every other failure in this class.
                    continuation.resume(null)
                }

                override fun onUploadSuccess(
                    fileKey: String?,
                    wosUrl: WUploadManager.WosUrl?
                ) {
                    // A success callback counts only if wosUrl is non-null and reports a valid
                    // URL. Otherwise the caller gets null, the same as for a failure.
                    if (null != wosUrl && wosUrl.isValidUrl) {
                        addUploadBreadcrumb(
                            message = "上传成功",
                            category = "upload.network",
                            data = mapOf("file_name" to fileName, "access_url" to wosUrl.accessUrl)
                        )
                        continuation.resume(wosUrl.accessUrl)
                    } else {
                        Log.e(TAG, "上传成功但 URL 无效: $fileName")
                        addUploadBreadcrumb(
                            message = "上传返回无效 URL",
                            category = "upload.network",
                            level = "error",
                            data = mapOf("file_name" to fileName)
                        )
                        continuation.resume(null)
                    }
                }
            }

            val progressListener = object : WUploadManager.OnUploadProgressListener {
                // Progress is received but not used, so callers get no progress updates.
                override fun onUploadProgress(
                    fileKey: String?,
                    progress: Long,
                    total: Long
                ) {
                    // 进度回调可以在这里处理
                }
            }

            // uploadAsync returns at once, and the result arrives later through uploadListener.
            WUploadManager.get().uploadAsync(uploadFile, uploadListener, progressListener)
        } else {
            Log.e(TAG, "文件无效: $fileName")
            addUploadBreadcrumb(
                message = "文件无效",
                category = "upload.prepare",
                level = "error",
                data = mapOf("file_name" to fileName, "path" to path)
            )
            // An invalid file resumes right away with null, so the caller is not left suspended.
            continuation.resume(null)
        }
    }
}
