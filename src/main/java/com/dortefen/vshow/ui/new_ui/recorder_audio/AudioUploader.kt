/*
 * Uploads one audio file in two steps and returns its access URL, or null if any step fails.
 * uploadAudioFile opens a Sentry transaction, fetches an upload token through fetchToken, and then
 * passes that token to uploadFile. uploadFile turns the callback-based WUploadManager upload into
 * a suspending call. Every stage records a breadcrumb through addUploadBreadcrumb, whose own
 * errors are swallowed. Cancellation is rethrown, and any other exception becomes a null result.
 */
package com.dortefen.vshow.ui.new_ui.recorder_audio

import android.content.Context
import android.util.Log
import com.dortefen.vshow.app.net.Net
import com.dortefen.vshow.app.util.SentryBreadcrumbLogger
import com.dortefen.vshow.app.wos.VShowWFile
import com.dortefen.wos.WError
import com.dortefen.wos.WUploadManager
import io.sentry.Breadcrumb
import io.sentry.Sentry
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 音频上传工具类
 * 1. 获取 token
 * 2. 使用 WOS SDK 上传文件
 * 3. 返回上传后的文件 URL
 */
class AudioUploader(private val context: Context) {

    companion object {
        private const val TAG = "AudioUploader"
    }

    /**
     * 记录上传链路的面包屑，异常不影响主流程
     */
    private fun addUploadBreadcrumb(
        message: String,
        category: String,
        type: String = "info",
        data: Map<String, Any?> = emptyMap()
    ) {
        // runCatching means an error while building or recording a breadcrumb never reaches the
        // upload flow.
        runCatching {
            val breadcrumb = Breadcrumb()
            breadcrumb.setMessage(message)
            breadcrumb.setCategory(category)
            breadcrumb.setType(type)
            // Values are normalized: null is stored as the text "null", numbers, booleans and
            // strings are kept as they are, and anything else is stored through toString.
            data.forEach { (k, v) ->
                when (v) {
                    null -> breadcrumb.setData(k, "null")
                    is Number, is Boolean, is String -> breadcrumb.setData(k, v)
                    else -> breadcrumb.setData(k, v.toString())
                }
            }
            SentryBreadcrumbLogger.record(breadcrumb)
        }
    }

    /**
     * 获取文件上传 Token
     * @param fileName 文件名
     * @return token 字符串，获取失败返回 null
     */
    private suspend fun fetchToken(fileName: String): String? {
        return try {
            addUploadBreadcrumb("请求 Token", "upload.token", data = mapOf("file_name" to fileName))
            val tokenResp = Net.apiService.fetchToken(fileName)
            // Records only whether the token is missing, so the token itself never appears in
            // breadcrumbs. token_empty is true when result, data or the string is null or empty.
            addUploadBreadcrumb("Token 获取完成", "upload.token", data = mapOf("file_name" to fileName, "token_empty" to tokenResp.result?.data.isNullOrEmpty()))
            // An empty string is returned as it is, not turned into null, so the caller only stops
            // when result or data is null.
            tokenResp.result?.data
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working instead of reporting it as a failed
            // token fetch.
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "获取Token失败: ${e.message}", e)
            addUploadBreadcrumb("获取Token异常", "upload.token", type = "error", data = mapOf("file_name" to fileName, "error" to (e.message ?: "unknown")))
            null
        }
    }

    /**
     * 上传音频文件到 WOS
     * @param filePath 文件路径
     * @param token 上传 Token
     * @param fileName 文件名
     * @return 上传成功后的文件 URL，失败返回 null
     */
    private suspend fun uploadFile(filePath: String, token: String, fileName: String): String? {
        // Each branch below resumes the continuation once: the invalid-file check, the success
        // callback or the failure callback.
        return suspendCancellableCoroutine { continuation ->

            val wFile = VShowWFile(filePath, token, fileName, 0)
            // An invalid file resumes with null right away and returns before uploadAsync is
            // called.
            if (!wFile.checkValid()) {
                Log.e(TAG, "音频文件无效: $fileName")
                addUploadBreadcrumb("文件无效", "upload.prepare", type = "error", data = mapOf("file_name" to fileName, "path" to filePath))
                continuation.resume(null)
                return@suspendCancellableCoroutine
            }

            WUploadManager.get().uploadAsync(wFile, object : WUploadManager.OnUploadListener {
                override fun onUploadSuccess(taskId: String?, wosUrl: WUploadManager.WosUrl?) {
                    // A success callback with a null or invalid URL still gives null, so callers
                    // only receive a usable accessUrl.
                    if (wosUrl != null && wosUrl.isValidUrl) {
                        val accessUrl = wosUrl.accessUrl
                        Log.d(TAG, "音频上传成功: $accessUrl")
                        addUploadBreadcrumb("上传成功", "upload.network", data = mapOf("access_url" to accessUrl))
                        continuation.resume(accessUrl)
                    } else {
                        Log.e(TAG, "上传成功但URL无效: $fileName")
                        addUploadBreadcrumb("上传返回无效 URL", "upload.network", type = "error", data = mapOf("file_name" to fileName))
                        continuation.resume(null)
                    }
                }

                override fun onUploadFailed(taskId: String?, error: WError?) {
                    Log.e(TAG, "音频上传失败: ${error?.errorMsg}")
                    // The error object may be null, and then an empty message is recorded.
                    addUploadBreadcrumb("上传失败", "upload.network", type = "error", data = mapOf("file_name" to fileName, "error" to (error?.errorMsg ?: "")))
                    continuation.resume(null)
                }
            }, WUploadManager.OnUploadProgressListener { _, _, _ -> })
        }
    }

    /**
     * 上传音频文件（完整流程）
     * @param audioFile 音频文件
     * @return 上传成功后的文件 URL，失败返回 null
     */
    suspend fun uploadAudioFile(audioFile: File): String? {
        return try {
            // The nanoTime-based id ties together the breadcrumbs of one call, such as the start,
            // token-failure and result records.
            val uploadId = "audio_tool_${System.nanoTime()}"
            val txn = Sentry.startTransaction("audio_upload_tool", "task")
            txn.setTag("upload_id", uploadId)
            txn.setTag("file_name", audioFile.name)
            txn.setTag("path", audioFile.absolutePath)

            addUploadBreadcrumb(
                "开始上传音频(工具类)",
                "upload.audio_tool",
                data = mapOf(
                    "upload_id" to uploadId,
                    "file_name" to audioFile.name,
                    "path" to audioFile.absolutePath,
                    "size" to audioFile.length()
                )
            )

            // 1. 获取 Token
            val tokenSpan = txn.startChild("token.fetch")
            // finally closes the span even when fetchToken throws or the coroutine is cancelled.
            val token = try { fetchToken(audioFile.name) } finally { tokenSpan.finish() }
            if (token == null) {
                Log.e(TAG, "获取Token失败")
                addUploadBreadcrumb("获取Token失败", "upload.token", type = "error", data = mapOf("upload_id" to uploadId, "file_name" to audioFile.name))
                // This early return skips the txn.finish() further down, so the transaction is
                // closed here.
                txn.finish()
                return null
            }

            // 2. 上传文件
            val uploadSpan = txn.startChild("upload.file")
            // As with the token span, finally closes the upload span even when the suspension is
            // cancelled.
            val url = try { uploadFile(audioFile.absolutePath, token, audioFile.name) } finally { uploadSpan.finish() }
            if (url == null) {
                addUploadBreadcrumb("上传文件失败", "upload.network", type = "error", data = mapOf("upload_id" to uploadId, "file_name" to audioFile.name))
            } else {
                addUploadBreadcrumb("上传文件成功", "upload.network", data = mapOf("upload_id" to uploadId, "access_url" to url))
            }

            // The transaction is finished whether url is null or not, and url is returned as the
            // result.
            txn.finish()
            url
        } catch (e: CancellationException) {
            // Cancellation from either step reaches this line and is passed on unchanged.
            throw e
        } catch (e: Exception) {
            // Any other exception, including one from the Sentry calls or audioFile.length(), is
            // logged and becomes a null result.
            Log.e(TAG, "上传音频失败: ${e.message}", e)
            addUploadBreadcrumb("上传音频异常", "upload.error", type = "error", data = mapOf("error" to (e.message ?: "unknown")))
            null
        }
    }
}
