/*
 * Starts video downloads through the system DownloadManager into the public Movies directory and
 * reports progress with toasts. Both downloadVideo overloads build a titled request, show a start
 * toast on the main-thread scope, then branch on SDK level. From Android Q, a coroutine on the IO
 * dispatcher polls the download's status row until it succeeds, fails or disappears. Below Q, the
 * enqueued id is tracked in downloadIds and a completion receiver is registered, which removes
 * each finished id it owns and unregisters itself once the set is empty. Exceptions thrown while
 * building or enqueuing a request become an error toast.
 */
package com.dortefen.vshow.app.util

import android.accounts.NetworkErrorException
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import app.resources3.R2
import com.dortefen.vshow.app.data.model.GalleryType
import com.dortefen.vshow.app.extension.app
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import toast.ToastHelper

/**
 * 下载视频
 */
object VideoDownloadManager {

    /**
     * Set and cleared only by the register and unregister helpers, so the receiver is never
     * registered twice or unregistered while not registered.
     */
    private var isReceiverRegistered = false
    /**
     * Ids of downloads enqueued here; the receiver acts only on broadcasts whose id is in this
     * set.
     */
    private val downloadIds = mutableSetOf<Long>()

    internal val scope = CoroutineScope(Dispatchers.Main + Job())

    private val onComplete = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing extra yields -1, which is never a DownloadManager id in the set, so the
            // broadcast is ignored; downloadId is null only when intent is null.
            val downloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (downloadId != null && downloadIds.contains(downloadId)) {
                downloadIds.remove(downloadId)

                scope.launch {
                    ToastHelper.success(app, app.getString(R2.string.download_success)).show()
                }
                // With two tracked ids, the first broadcast leaves one id and keeps the receiver;
                // the second empties the set and unregisters it.
                if (downloadIds.isEmpty()) {
                    unregisterDownloadCompleteReceiver()
                }
            }
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun downloadVideo(url: String, name: String, type: GalleryType) {
        // For name "clip" this gives the localized live or video label followed by "-clip"; the
        // when is exhaustive over GalleryType.
        val title = when (type) {
            GalleryType.LIVE -> app.getString(R2.string.gallery_live)
            GalleryType.VIDEO -> app.getString(R2.string.gallery_video)
        } + "-" + name

        // The saved file always gets .mp4, whatever the URL's own extension is.
        val downloadName = "$name.mp4"
        try {
            val request = createDownloadRequest(url, title)
            scope.launch {
                ToastHelper.success(app, app.getString(R2.string.download_started)).show()
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                downloadForAndroid29AndAbove(request, downloadName)
            } else {
                downloadForAndroidBelow29(request, downloadName)
                // Only this pre-Q path relies on the broadcast receiver; the Q path detects
                // completion by polling instead.
                registerDownloadCompleteReceiver()
            }
        } catch (e: Exception) {
            handleDownloadError(e)
        }
    }

    /**
     * 根据链接中的文件名和当前时间生成下载文件名
     */
    fun downloadVideo(url: String) {
        // Strips query and fragment before taking the last path segment, e.g.
        // "/a/b.video.mp4?t=1#f" gives "b.video.mp4", then file "b.video" and ext "mp4".
        val urlFileName = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
        val file = urlFileName.substringBeforeLast('.')
        // With no dot, file is the whole segment and ext is empty, so "/a/clip" becomes
        // "clip_<millis>.mp4".
        val ext = urlFileName.substringAfterLast('.', "")
        // The millisecond suffix keeps repeated downloads of the same URL from sharing a file
        // name.
        val currentTimeMillis = System.currentTimeMillis()
        val downloadName = if (ext.isNotEmpty()) {
            "${file}_${currentTimeMillis}.${ext}"
        } else {
            "${file}_${currentTimeMillis}.mp4"
        }

        try {
            // Here the generated file name doubles as the notification title.
            val request = createDownloadRequest(url, downloadName)
            scope.launch {
                ToastHelper.success(app, app.getString(R2.string.download_started)).show()
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                downloadForAndroid29AndAbove(request, downloadName)
            } else {
                downloadForAndroidBelow29(request, downloadName)
                registerDownloadCompleteReceiver()
            }
        } catch (e: Exception) {
            handleDownloadError(e)
        }
    }

    private fun createDownloadRequest(url: String, title: String): DownloadManager.Request {
        // DownloadManager.Request rejects URIs that are not http or https with an exception, which
        // the callers' try blocks turn into an error toast.
        return DownloadManager.Request(Uri.parse(url)).setTitle(title)
            .setDescription(app.getString(R2.string.download_description))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
    }

    @SuppressLint("Range")
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun downloadForAndroid29AndAbove(
            request: DownloadManager.Request,
            downloadName: String
    ) {
        val downloadManager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // downloadName is a path relative to the public Movies directory.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, downloadName)
        val downloadId = downloadManager.enqueue(request)

        downloadIds.add(downloadId)

        val query = DownloadManager.Query().setFilterById(downloadId)
        // Polling runs on IO because each pass queries the download provider, and the toasts are
        // posted back to Main.
        scope.launch(Dispatchers.IO) {
            var isDownloading = true // 标志是否正在下载
            while (isDownloading) { // 循环检查下载状态
                // use closes the cursor on every pass, so each pass gets a fresh status.
                downloadManager.query(query).use { cursor ->
                    if (cursor.moveToFirst()) {
                        // Pending, running and paused statuses fall to the else branch, so the
                        // loop queries again.
                        when (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                            DownloadManager.STATUS_SUCCESSFUL -> {
                                isDownloading = false // 停止循环
                                scope.launch(Dispatchers.Main) {
                                    ToastHelper.success(app, app.getString(R2.string.download_success)).show()
                                }
                            }

                            DownloadManager.STATUS_FAILED -> {
                                isDownloading = false // 停止循环
                                scope.launch(Dispatchers.Main) {
                                    ToastHelper.error(app, app.getString(R2.string.download_failed)).show()
                                }
                            }

                            else -> {
                                // 继续等待下载完成或失败
                            }
                        }
                    } else {
                        // A removed row, such as a cancelled download, ends the loop without any
                        // toast.
                        isDownloading = false // 下载记录已不存在，停止循环
                    }
                }
            }
        }
    }

    private fun downloadForAndroidBelow29(request: DownloadManager.Request, downloadName: String) {
        val downloadManager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, downloadName)
        downloadIds.add(downloadManager.enqueue(request))
    }

    private fun handleDownloadError(e: Exception) {
        // Only NetworkErrorException gets the network message; every other exception gets the
        // generic failure text.
        val errorMessage = if (e is NetworkErrorException) {
            app.getString(R2.string.network_error)
        } else {
            app.getString(R2.string.download_failed)
        }
        scope.launch {
            ToastHelper.error(app, errorMessage).show()
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun registerDownloadCompleteReceiver() {
        if (!isReceiverRegistered) {
            val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            // From Tiramisu the export flag must be given explicitly; exported lets the system
            // download service's broadcast reach this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                app.registerReceiver(onComplete, filter, Context.RECEIVER_EXPORTED)
            } else {
                app.registerReceiver(onComplete, filter)
            }
            isReceiverRegistered = true
        }
    }

    /**
     * 将文件复制到 MediaStore 的 Movies 目录
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun saveToMediaStore(uri: Uri, downloadName: String) {
        // Creates a new Movies entry, then streams the source uri's bytes into it; if the insert
        // returns null, nothing is copied and no toast is shown.
        val contentValues = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, downloadName)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
        }
        val newUri = app.contentResolver.insert(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            contentValues
        )

        newUri?.let { insertedUri ->
            app.contentResolver.openOutputStream(insertedUri)?.use { outputStream ->
                app.contentResolver.openInputStream(uri)?.use { inputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            scope.launch {
                ToastHelper.success(app, app.getString(R2.string.download_success)).show()
            }
        }
    }

    private fun unregisterDownloadCompleteReceiver() {
        if (isReceiverRegistered) {
            app.unregisterReceiver(onComplete)
            isReceiverRegistered = false
        }
    }
}
