/*
 * Downloads images from a URL into the shared Pictures directory through the system
 * DownloadManager and reports each stage with toasts. Each public entry point derives a file name
 * from the URL, builds a request, shows a "downloading" toast, then branches on SDK level. On Q
 * and above, a coroutine on the IO dispatcher polls that download's status until it ends. Below Q,
 * a completion broadcast receiver is registered and shows the success toast for tracked IDs. The
 * ID set and the registration flag are shared by the enqueue paths and the receiver, and the
 * receiver unregisters itself once the set is empty.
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
import com.dortefen.vshow.app.extension.app
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import resources.R
import toast.ToastHelper

object ImageDownloadManager {

    /**
     * Guards both directions, so repeated downloads share one registration and unregisterReceiver
     * is never called while the receiver is not registered.
     */
    private var isReceiverRegistered = false // 标志位，标记广播是否已注册
    // 存储所有下载任务的ID
    private val downloadIds = mutableSetOf<Long>()

    // 使用全局协程作用域
    internal val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())

    // 创建下载请求
    private fun createDownloadRequest(url: String, title: String): DownloadManager.Request {
        // The notification shows the title and description while the download runs and stays
        // visible after it completes.
        return DownloadManager.Request(Uri.parse(url))
            .setTitle(title)
            .setDescription(app.getString(R.string.image_downloading))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
    }

    // Android 10 及以上：使用 DownloadManager 下载并轮询下载状态
    @SuppressLint("Range")
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun downloadForAndroid29AndAbove(request: DownloadManager.Request, downloadName: String) {
        val downloadManager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, downloadName)

        val downloadId = downloadManager.enqueue(request)
        // 将当前任务的下载ID存储到集合中
        downloadIds.add(downloadId)

        // 按下载ID查询下载状态
        val query = DownloadManager.Query().setFilterById(downloadId)
        // Polling runs on IO so the blocking provider queries stay off the main thread.
        scope.launch(Dispatchers.IO) {
            var isDownloading = true
            // A successful or failed status, or an empty cursor, ends the loop; pending, running
            // or paused downloads query again straight away.
            while (isDownloading) {
                // use closes each cursor before the next pass, so the loop does not leak one
                // cursor per query.
                downloadManager.query(query).use { cursor ->
                    if (!cursor.moveToFirst()) {
                        isDownloading = false
                    } else {
                        // getColumnIndex can return -1 when the column is missing, which is why
                        // the Range lint check is suppressed on this method.
                        when (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                            DownloadManager.STATUS_SUCCESSFUL -> {
                                isDownloading = false
                                // The loop is on an IO thread, so the toast is handed back to
                                // Main.
                                scope.launch(Dispatchers.Main) {
                                    ToastHelper.makeToast(app, app.getString(R.string.image_save_to_local)).show()
                                }
                            }
                            DownloadManager.STATUS_FAILED -> {
                                isDownloading = false // 下载失败，退出
                                scope.launch(Dispatchers.Main) {
                                    ToastHelper.makeErrorToast(app, app.getString(R.string.image_download_failed))
                                        .show()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Android 10 以前版本使用DownloadManager 并指定路径
    private fun downloadForAndroidBelow29(request: DownloadManager.Request, downloadName: String) {
        val downloadManager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, downloadName)
        val downloadId = downloadManager.enqueue(request)
        // 将当前任务的下载ID存储到集合中
        downloadIds.add(downloadId)
    }

    // 处理下载错误
    private fun handleDownloadError(e: Exception) {
        // Only the accounts package's NetworkErrorException gets the HTTP error text; any other
        // exception type gets the generic save-failure text.
        val toastLog = if (e is NetworkErrorException) {
            app.getString(R.string.hint_http_error)
        } else {
            app.getString(R.string.image_save_failure)
        }
        scope.launch {
            ToastHelper.makeErrorToast(app, toastLog).show()
        }
    }

    /**
     * 检视下载完成的广播，若有则显示暂存在本地的提示
     */
    private val onComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // getLongExtra falls back to -1 when the extra is absent, so completeId is null only
            // when the intent itself is null.
            var completeId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            // The set check ignores completion broadcasts for IDs that this object did not
            // enqueue.
            if (completeId != null && downloadIds.contains(completeId)) {
                // 如果该任务在集合中，说明是当前应用的下载任务，移除任务ID并展示Toast
                downloadIds.remove(completeId)
                scope.launch {
                    ToastHelper.makeToast(app, app.getString(R.string.image_save_to_local)).show()
                }
                // 如果没有其他下载任务，注销广播接收器
                if (downloadIds.isEmpty()) {
                    // Unregistering from inside onReceive is allowed; a later download below Q
                    // registers the receiver again through the flag.
                    unregisterDownloadCompleteReceiver()
                }
            }
        }
    }

    /**
     * 注册广播接收器监听下载完成
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun registerDownloadCompleteReceiver() {
        if (!isReceiverRegistered) {
            val intentFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            // 兼容不同版本的 registerReceiver 方法
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The overload for API 33 and above takes an export flag, and EXPORTED lets the
                // system download service deliver this broadcast to the app.
                app.registerReceiver(onComplete, intentFilter, Context.RECEIVER_EXPORTED)
            } else {
                app.registerReceiver(onComplete, intentFilter)
            }
            isReceiverRegistered = true
        }
    }

    /**
     * 注销广播接收器
     */
    private fun unregisterDownloadCompleteReceiver() {
        if (isReceiverRegistered) {
            app.unregisterReceiver(onComplete)
            isReceiverRegistered = false
        }
    }

    /**
     * Android 10+ 下使用 MediaStore 保存文件，文件已存在时直接提示
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    @Throws(IOException::class)
    private fun saveToMediaStore(uri: Uri, downloadName: String) {
        val projection = arrayOf(MediaStore.Images.Media._ID)
        // The query matches on both the display name and the relative path, so a file with the
        // same name in another folder does not count as present.
        val selection = "${MediaStore.Images.Media.DISPLAY_NAME} = ? AND ${MediaStore.Images.Media.RELATIVE_PATH} = ?"
        val selectionArgs = arrayOf(downloadName, Environment.DIRECTORY_PICTURES)

        // 检查文件是否已经存在
        app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                scope.launch {
                    ToastHelper.makeToast(app, app.getString(R.string.image_save_to_local)).show()
                }
                // Because use is inline, this returns from saveToMediaStore itself; the cursor is
                // still closed and nothing is inserted or copied.
                return
            }
        }

        // 文件不存在，创建新的文件
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, downloadName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            // While IS_PENDING is 1, the new item is hidden from other apps until the copy
            // finishes.
            put(MediaStore.Images.Media.IS_PENDING, 1) // 准备写入
        }

        val destinationUri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        destinationUri?.let {
            app.contentResolver.openOutputStream(it)?.use { outputStream ->
                app.contentResolver.openInputStream(uri)?.use { inputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            val contentValuesUpdate = ContentValues().apply {
                put(MediaStore.Images.Media.IS_PENDING, 0) // 写入完成
            }
            // Clearing IS_PENDING makes the finished image visible in the shared collection.
            app.contentResolver.update(destinationUri, contentValuesUpdate, null, null)

            scope.launch {
                ToastHelper.makeToast(app, app.getString(R.string.image_save_to_local)).show()
            }
        } ?: run {
            scope.launch {
                ToastHelper.makeErrorToast(app, app.getString(R.string.image_save_failure)).show()
            }
        }
    }


    /**
     * 普通图片下载，文件名取 URL 最后一段并加上 .jpg 后缀
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun downloadImage(url: String) {
        val downloadName = "${url.substringBefore('?').substringBefore('#').substringAfterLast("/")}.jpg"

        // Only exceptions thrown synchronously here, such as those from building or enqueueing the
        // request, reach handleDownloadError; failures inside the polling coroutine do not.
        try {
            val request = createDownloadRequest(url, downloadName)
            scope.launch {
                ToastHelper.makeToast(app, app.getString(R.string.image_save_hint_downloading)).show()
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                downloadForAndroid29AndAbove(request, downloadName)
            } else {
                // The receiver is registered after the ID is added to the set, so the broadcast
                // for this download is matched once it arrives.
                downloadForAndroidBelow29(request, downloadName)
                // 注册广播接收器
                registerDownloadCompleteReceiver()
            }
        } catch (e: Exception) {
            handleDownloadError(e)
        }

    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun downloadImageDynamic(url: String) {
        val urlFileName = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
        // 获取不带扩展名的图片名
        val downloadName = urlFileName.substringBeforeLast('.')
        // 取出扩展名
        val extension = urlFileName.substringAfterLast('.', "")

        val timestamp = System.currentTimeMillis()
        // 将时间戳插入到文件名中
        val nameWithTimestamp = if (extension.isNotEmpty()) {
            "${downloadName}_${timestamp}.$extension"
        } else {
            "${downloadName}_${timestamp}.jpg"
        }

        try {
            val request = createDownloadRequest(url, nameWithTimestamp)
            scope.launch {
                ToastHelper.makeToast(app, app.getString(R.string.image_save_hint_downloading)).show()
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                downloadForAndroid29AndAbove(request, nameWithTimestamp)
            } else {
                downloadForAndroidBelow29(request, nameWithTimestamp)
                // 注册广播接收器
                registerDownloadCompleteReceiver()
            }
        } catch (e: Exception) {
            handleDownloadError(e)
        }
    }

}
