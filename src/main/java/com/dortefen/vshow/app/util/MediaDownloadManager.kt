/*
 * Downloads a video and/or its thumbnail through the system DownloadManager into the public Movies
 * and Pictures folders, and reports the outcome with toasts. downloadVideoWithThumbnail is the
 * only public entry point. It checks which URLs are non-empty, shows a start toast, and then, on
 * the object's scope, runs downloadVideoSilent and downloadImageSilent one after the other on the
 * IO dispatcher. Each of those builds a timestamped file name from the URL and enqueues a request;
 * on Android Q and above it then blocks in waitForDownloadComplete, polling that download's
 * status. The Boolean results, or null for a URL that was not requested, choose the toast shown
 * back on the main thread.
 */
package com.dortefen.vshow.app.util

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.annotation.RequiresApi
import com.dortefen.vshow.app.extension.app
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.R
import toast.ToastHelper

object MediaDownloadManager {

    /**
     * Launched work starts on the main thread, and nothing in this object cancels the scope, so it
     * lives as long as the process.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    /**
     * 下载图片
     *
     * 此方法用于下载图片到系统Pictures目录。
     *
     * 实现细节：
     * - 从URL提取文件名和扩展名
     * - 生成带时间戳的唯一文件名，避免覆盖
     * - 在Android Q及以上版本使用阻塞方式等待下载完成
     * - 下载过程中及完成后在通知栏显示通知
     *
     * @param url 图片的HTTP/HTTPS地址
     * @return 下载是否成功，true表示下载完成并保存成功，false表示下载失败
     */
    private fun downloadImageSilent(url: String): Boolean {
        return try {
            // 1. 提取文件名和扩展名
            val urlFileName = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
            // substringBeforeLast returns the whole name when there is no dot, so "photo" stays
            // "photo" and the extension below is empty.
            val baseFileName = urlFileName.substringBeforeLast('.')
            val ext = urlFileName.substringAfterLast('.', "")
            
            // 2. 使用当前系统时间戳生成唯一文件名
            val timestamp = System.currentTimeMillis()
            val fileName = if (ext.isNotEmpty()) {
                "${baseFileName}_${timestamp}.${ext}"
            } else {
                "${baseFileName}_${timestamp}.jpg"
            }

            // 3. 创建下载请求
            val downloadRequest = DownloadManager.Request(Uri.parse(url))
                .setTitle(fileName)
                .setDescription(app.getString(R.string.media_download_caption_description))
                // 下载中及完成后显示通知
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                // 设置保存到公共目录：Pictures文件夹
                .setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_PICTURES,
                    fileName
                )

            // 4. 获取DownloadManager系统服务
            val downloadManager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // The returned id is the only handle used later to poll this download's row.
            val downloadId = downloadManager.enqueue(downloadRequest)
            
            // 5. 等待下载完成（仅在Android Q及以上版本）
            // Android Q以下版本直接返回true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // This blocks the calling thread until the download ends; below Q, true only means
                // the request was queued, not that the file was saved.
                waitForDownloadComplete(downloadManager, downloadId)
            } else {
                true
            }
        } catch (e: Exception) {
            // 捕获所有异常，打印堆栈并返回失败
            e.printStackTrace()
            // Any exception, for example from an unparsable URL or an illegal destination, is
            // reported as false rather than reaching the caller.
            false
        }
    }
    
    /**
     * 下载视频
     *
     * 此方法用于下载视频到系统Movies目录。
     *
     * 实现细节：
     * - 从URL提取文件名和扩展名
     * - 生成带时间戳的唯一文件名，避免覆盖
     * - 在Android Q及以上版本使用阻塞方式等待下载完成
     * - 下载过程中及完成后在通知栏显示通知
     * - 无扩展名时以.mp4保存
     *
     * @param url 视频的HTTP/HTTPS地址
     * @return 下载是否成功，true表示下载完成并保存成功，false表示下载失败
     */
    private fun downloadVideoSilent(url: String): Boolean {
        return try {
            // 1. 提取文件名和扩展名
            val urlFileName = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
            // The video name is derived the same way as the image name, so ".../clip" is saved as
            // "clip_<millis>.mp4".
            val baseFileName = urlFileName.substringBeforeLast('.')
            val ext = urlFileName.substringAfterLast('.', "")
            
            // 2. 使用当前系统时间戳生成唯一文件名
            val timestamp = System.currentTimeMillis()
            val fileName = if (ext.isNotEmpty()) {
                "${baseFileName}_${timestamp}.${ext}"
            } else {
                "${baseFileName}_${timestamp}.mp4"
            }

            // 3. 创建下载请求
            val downloadRequest = DownloadManager.Request(Uri.parse(url))
                .setTitle(fileName)
                .setDescription(app.getString(R.string.media_download_video_description))
                // 下载中及完成后显示通知
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                // 设置保存到公共目录：Movies文件夹
                .setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_MOVIES,
                    fileName
                )

            // 4. 获取DownloadManager系统服务
            val downloadManager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // The Movies request gets its own id, so image and video downloads are polled
            // separately.
            val downloadId = downloadManager.enqueue(downloadRequest)
            
            // 5. 等待下载完成（仅在Android Q及以上版本）
            // Android Q以下版本直接返回true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Same blocking wait as for images, so this method must run off the main thread.
                waitForDownloadComplete(downloadManager, downloadId)
            } else {
                true
            }
        } catch (e: Exception) {
            // 捕获所有异常，打印堆栈并返回失败
            e.printStackTrace()
            // Failures become false, which the caller's toast selection treats as a failed video.
            false
        }
    }

    /**
     * 阻塞等待下载完成
     *
     * 轮询DownloadManager的下载状态，直到下载完成或失败。
     * 此方法会阻塞当前线程直到下载结束，适用于在后台线程中调用。
     *
     * 查询状态说明：
     * - STATUS_SUCCESSFUL (8)：下载成功完成
     * - STATUS_FAILED (16)：下载失败
     * - STATUS_PENDING：下载等待中
     * - STATUS_RUNNING (2)：下载进行中
     * - STATUS_PAUSED：下载已暂停
     *
     * @param downloadManager DownloadManager系统服务实例，用于查询下载状态
     * @param downloadId 下载任务ID，由DownloadManager.enqueue方法返回
     * @return 下载是否成功，true表示STATUS_SUCCESSFUL，false表示STATUS_FAILED
     */
    @SuppressLint("Range")
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun waitForDownloadComplete(
        downloadManager: DownloadManager,
        downloadId: Long
    ): Boolean {
        // Filtering by the single id means the cursor holds at most that one download's row.
        val query = DownloadManager.Query().setFilterById(downloadId)
        // complete controls the loop and success is the result; success stays false unless the
        // SUCCESSFUL status is seen.
        var complete = false
        var success = false
        
        // 轮询检查下载状态，直到下载完成或失败
        while (!complete) {
            // use closes each cursor before the next poll, so repeated queries don't leak cursors.
            downloadManager.query(query).use { cursor ->
                if (cursor.moveToFirst()) {
                    val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    // SUCCESSFUL or FAILED end the loop, as does a query with no row. Pending,
                    // running or paused statuses leave complete false and polling continues.
                    when (status) {
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            success = true
                            complete = true
                        }

                        DownloadManager.STATUS_FAILED -> {
                            success = false
                            complete = true
                        }
                    }
                } else {
                    // A missing row, for example after the download entry was removed, ends
                    // polling with success still false.
                    complete = true
                }
            }
            // 如果未完成，等待100ms后继续轮询
            if (!complete) {
                // A 100 ms sleep on the calling thread, which is why callers run this on
                // Dispatchers.IO.
                Thread.sleep(100)
            }
        }
        // Returns true only after the SUCCESSFUL status was read; a failure, or a missing row,
        // gives false.
        return success
    }

    /**
     * 下载视频和图片
     *
     * 提供带用户反馈的下载功能，通过Toast提示下载开始和下载结果。
     *
     * 处理逻辑：
     * 1. 检查参数有效性，如果都没有则提示错误
     * 2. 显示开始下载的提示
     * 3. 在IO线程执行下载
     * 4. 根据下载结果显示不同的成功/失败提示
     */
    fun downloadVideoWithThumbnail(videoUrl: String = "", thumbnailUrl: String = "") {
        // An empty string is the "not requested" marker, matching the default arguments.
        val hasVideo = videoUrl.isNotEmpty()
        val hasThumbnail = thumbnailUrl.isNotEmpty()
        
        // 验证参数有效性
        if (!hasVideo && !hasThumbnail) {
            ToastHelper.error(app, "没有可下载的内容").show()
            // Returning here means no start toast and no coroutine are launched.
            return
        }
        
        // 显示开始下载提示
        ToastHelper.info(
            app,
            "开始下载..."
        ).show()
        
        // 在协程中执行下载操作
        scope.launch {
            try {
                // 在IO线程执行下载
                val videoResult = if (hasVideo) {
                    // Awaiting immediately makes the downloads sequential: on Q and above the
                    // thumbnail starts only after the video has finished or failed.
                    async(Dispatchers.IO) {
                        downloadVideoSilent(videoUrl)
                    }.await()
                } else null
                
                // null here means the thumbnail was not requested, which the result branches tell
                // apart from false (failed).
                val thumbnailResult = if (hasThumbnail) {
                    async(Dispatchers.IO) {
                        downloadImageSilent(thumbnailUrl)
                    }.await()
                } else null
                
                // 在主线程显示下载结果
                withContext(Dispatchers.Main) {
                    // Branch order matters: the combined cases come first, so video=true with
                    // thumbnail=null skips them and reaches "video saved", while video=false with
                    // thumbnail=false falls to else.
                    when {
                        // 视频和封面都下载成功
                        videoResult == true && thumbnailResult == true -> {
                            ToastHelper.info(
                                app,
                                "封面和视频已保存到相册"
                            ).show()
                        }
                        // 视频下载成功，封面下载失败
                        videoResult == true && thumbnailResult == false -> {
                            ToastHelper.info(
                                app,
                                "视频已保存到相册，封面保存失败"
                            ).show()
                        }
                        // 封面下载成功，视频下载失败
                        videoResult == false && thumbnailResult == true -> {
                            ToastHelper.info(
                                app,
                                "封面已保存到相册，视频保存失败"
                            ).show()
                        }
                        // 仅下载视频且成功
                        videoResult == true -> {
                            ToastHelper.info(
                                app,
                                "视频已保存到相册"
                            ).show()
                        }
                        // 仅下载封面且成功
                        thumbnailResult == true -> {
                            ToastHelper.info(
                                app,
                                "封面已保存到相册"
                            ).show()
                        }
                        // 仅下载视频且失败
                        videoResult == false && thumbnailResult == null -> {
                            ToastHelper.error(
                                app,
                                "视频保存失败"
                            ).show()
                        }
                        // 仅下载封面且失败
                        videoResult == null && thumbnailResult == false -> {
                            ToastHelper.error(
                                app,
                                "封面保存失败"
                            ).show()
                        }
                        // 其他所有失败的情况
                        else -> {
                            ToastHelper.error(
                                app,
                                "保存失败，请稍后重试"
                            ).show()
                        }
                    }
                }
            } catch (e: Exception) {
                // 捕获异常，显示错误提示
                withContext(Dispatchers.Main) {
                    // Reached only for exceptions escaping the download helpers' own catches, such
                    // as cancellation of the coroutine.
                    ToastHelper.error(
                        app,
                        "保存失败：${e.message}"
                    ).show()
                }
            }
        }
    }
}
