/*
 * Gets a media-store thumbnail for a device video, uploads it, and pairs the uploaded URL with an
 * already uploaded video URL. One performance transaction, tagged with a fresh random ID, covers
 * the whole run, with child spans around thumbnail retrieval and upload. Breadcrumbs mark each
 * step. A missing thumbnail, a failed upload or any exception ends in null, while cancellation is
 * rethrown.
 */
package com.dortefen.vshow.ui.magic.video.data.vm

import android.content.ContentUris
import android.provider.MediaStore
import android.util.Log
import com.dortefen.vshow.app.extension.getApp
import com.dortefen.vshow.app.util.SentryBreadcrumbLogger
import com.dortefen.vshow.ui.magic.video.data.model.SystemVideo
import com.dortefen.vshow.ui.magic.video.data.model.VideoWithThumbnail
import io.sentry.Sentry
import io.sentry.SentryLevel
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException

suspend fun VideoSelectViewModel.processThumbnailUpload(
    systemVideo: SystemVideo,
    videoUrl: String
): VideoWithThumbnail? {
    // The random ID ties the transaction tag to every breadcrumb from this run.
    val uploadId = UUID.randomUUID().toString()
    val uploadStartMillis = System.currentTimeMillis()
    val transaction = Sentry.startTransaction("video_thumbnail", "task")
    transaction.setTag("upload_id", uploadId)
    transaction.setTag("video_url", videoUrl)

    // Both null-result paths use this, so a missing bitmap and a failed upload report the same
    // way. The exception path logs its own message instead.
    fun reportUploadFailure() {
        addUploadBreadcrumb("缩略图上传失败", "upload.thumbnail", "error", mapOf("upload_id" to uploadId))
        SentryBreadcrumbLogger.record(
            "缩略图上传失败: upload_id=$uploadId",
            "video.upload",
            SentryLevel.WARNING
        )
    }

    return try {
        val videoId = ContentUris.parseId(systemVideo.uri)

        addUploadBreadcrumb(
            "开始处理缩略图",
            "upload.thumbnail",
            data = mapOf(
                "upload_id" to uploadId,
                "video_id" to videoId,
                "video_url" to videoUrl,
                "uri" to systemVideo.uri.toString()
            )
        )

        // The span is closed in finally so it ends even when the thumbnail call throws.
        val thumbnailSpan = transaction.startChild("thumbnail.get")
        val thumbnailBitmap = try {
            MediaStore.Video.Thumbnails.getThumbnail(
                getApp().contentResolver,
                videoId,
                MediaStore.Video.Thumbnails.MINI_KIND,
                null
            )
        } finally {
            thumbnailSpan.finish()
        }

        addUploadBreadcrumb(
            "缩略图获取完成",
            "upload.thumbnail",
            data = mapOf(
                "upload_id" to uploadId,
                "null" to (thumbnailBitmap == null)
            )
        )

        // Returning from inside try still runs the outer finally, so the transaction is finished
        // on this path too.
        if (thumbnailBitmap == null) {
            reportUploadFailure()
            return null
        }

        // Timed separately so duration_ms covers only the upload, not the thumbnail lookup.
        val uploadStart = System.currentTimeMillis()
        val uploadSpan = transaction.startChild("thumbnail.upload")
        val uploadedUrl = try {
            uploadThumbnailBitmap(thumbnailBitmap, videoId, uploadId)
        } finally {
            uploadSpan.finish()
        }
        if (uploadedUrl == null) {
            reportUploadFailure()
            return null
        }

        addUploadBreadcrumb(
            "缩略图上传完成",
            "upload.thumbnail",
            data = mapOf(
                "upload_id" to uploadId,
                "duration_ms" to (System.currentTimeMillis() - uploadStart),
                "thumbnail_url" to uploadedUrl
            )
        )

        VideoWithThumbnail(videoUrl = videoUrl, thumbnailUrl = uploadedUrl, duration = systemVideo.durationFloat)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("缩略图上传", "缩略图上传失败: ${e.message}", e)
        addUploadBreadcrumb("缩略图流程异常", "upload.thumbnail", "error", mapOf("error" to (e.message ?: "unknown")))
        SentryBreadcrumbLogger.record("缩略图流程异常: 错误=${e.message}", "video.upload", SentryLevel.WARNING)
        null
    } finally {
        // Runs on every exit, including the early null returns and rethrown cancellation.
        transaction.finish()
    }
}
