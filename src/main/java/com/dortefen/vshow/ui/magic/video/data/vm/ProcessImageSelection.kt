/*
 * Uploads one picked device video and returns it as a SelectVideoWithDuration, or null if any
 * stage fails. The stages run in a fixed order: a readability check, building a file name,
 * fetching a token, resolving the content URI to a local path, then uploading the file.
 * Breadcrumbs are recorded along the way, and the work is timed under one Sentry transaction. The
 * token, path and upload steps each get their own child span. Exceptions are logged, recorded and
 * turned into null.
 */
package com.dortefen.vshow.ui.magic.video.data.vm

import android.content.ContentUris
import android.util.Log
import com.dortefen.vshow.app.util.MediaAccessChecker
import com.dortefen.vshow.app.util.SentryBreadcrumbLogger
import com.dortefen.vshow.ui.magic.video.data.model.SelectVideoWithDuration
import com.dortefen.vshow.ui.magic.video.data.model.SystemVideo
import io.sentry.Sentry
import io.sentry.SentryLevel
import java.io.File
import java.util.UUID

internal suspend fun VideoSelectViewModel.uploadSelectedVideo(
    systemVideo: SystemVideo,
    index: Int
): SelectVideoWithDuration? {
    // This random id ties together the transaction tag and every breadcrumb for this one item.
    val uploadId = UUID.randomUUID().toString()
    val flowStart = System.currentTimeMillis()
    val transaction = Sentry.startTransaction(
        "video_upload",
        "task"
    ).apply {
        setTag("upload_id", uploadId)
        setTag("index", index.toString())
        setTag("name", systemVideo.name)
        setTag("extension", systemVideo.extension)
    }
    return try {
        // An unreadable URI returns null before any network work is done, and the finally block
        // still finishes the transaction.
        if (!MediaAccessChecker.isReadable(systemVideo.uri, false)) {
            addUploadBreadcrumb(
                message = "媒体无读取权限，跳过",
                category = "upload.prepare",
                type = "error",
                data = mapOf(
                    "upload_id" to uploadId,
                    "index" to index,
                    "uri" to systemVideo.uri.toString()
                )
            )
            return null
        }
        addUploadBreadcrumb(
            message = "开始处理上传项",
            category = "upload.flow",
            data = mapOf(
                "upload_id" to uploadId,
                "index" to index,
                "name" to systemVideo.name,
                "uri" to systemVideo.uri.toString(),
                "duration" to systemVideo.durationFloat,
                "extension" to systemVideo.extension
            )
        )
        // Only the text before the first dot is kept. For example, "my.clip.mp4" at index 2 with
        // extension "mp4" gives "my_2_<nanoTime>.mp4". The nanoTime suffix keeps repeat uploads of
        // the same video distinct.
        val fileName = "${systemVideo.name.split(".")[0]}_${index}_${System.nanoTime()}.${systemVideo.extension}"
        addUploadBreadcrumb(
            message = "生成文件名",
            category = "upload.prepare",
            data = mapOf("upload_id" to uploadId, "file_name" to fileName)
        )

        // Each step runs inside its own child span, finished whether the step succeeds or throws.
        val tokenSpan = transaction.startChild("token.fetch")
        // The elvis applies to the whole try expression, so the span finishes before a null token
        // returns early.
        val token = try {
            fetchTokenStep(fileName, uploadId)
        } finally {
            tokenSpan.finish()
        } ?: return null
        val pathSpan = transaction.startChild("path.resolve")
        val localPath = try {
            convertUriToPathStep(systemVideo.uri, uploadId)
        } finally {
            pathSpan.finish()
        } ?: return null
        // The size is only used for the breadcrumb; runCatching turns a thrown error into null.
        val fileSize = runCatching { File(localPath).length() }.getOrNull()
        addUploadBreadcrumb(
            message = "已解析本地路径",
            category = "upload.prepare",
            data = mapOf(
                "upload_id" to uploadId,
                "path" to localPath,
                "file_size" to fileSize
            )
        )

        // Only the upload step is timed here, for the breadcrumb's duration_ms.
        val uploadStart = System.currentTimeMillis()
        val uploadSpan = transaction.startChild("upload.file")
        val remoteAccessUrl = try {
            uploadImageFileStep(localPath, token, fileName, uploadId)
        } finally {
            uploadSpan.finish()
        } ?: return null
        addUploadBreadcrumb(
            message = "上传完成",
            category = "upload.network",
            data = mapOf(
                "upload_id" to uploadId,
                "access_url" to remoteAccessUrl,
                "duration_ms" to (System.currentTimeMillis() - uploadStart)
            )
        )

        // parseId reads the URI's trailing numeric segment. A non-numeric segment throws, and that
        // lands in the catch below as a null result.
        val videoId = ContentUris.parseId(systemVideo.uri)
        addUploadBreadcrumb(
            message = "上传流程完成",
            category = "upload.flow",
            data = mapOf(
                "upload_id" to uploadId,
                "total_duration_ms" to (System.currentTimeMillis() - flowStart),
                "video_id" to videoId
            )
        )
        SelectVideoWithDuration(
            duration = systemVideo.durationFloat,
            url = remoteAccessUrl,
            isAddButton = false,
            videoId = videoId
        )
    } catch (e: Exception) {
        // Any exception from the steps above, including the URI id parse, ends here and the item
        // yields null instead of propagating.
        Log.e("上传", "上传失败: ${e.message}", e)
        addUploadBreadcrumb(
            message = "上传流程异常",
            category = "upload.error",
            type = "error",
            data = mapOf(
                "upload_id" to uploadId,
                "error" to (e.message ?: "unknown")
            )
        )
        SentryBreadcrumbLogger.record(
            message = "上传单项异常: upload_id=$uploadId, 错误=${e.message}",
            category = "video.upload",
            level = SentryLevel.ERROR
        )
        null
    } finally {
        // This also runs on the early null returns, so the transaction is finished on every path.
        transaction.finish()
    }
}
