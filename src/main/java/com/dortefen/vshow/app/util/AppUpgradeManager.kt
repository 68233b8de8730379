/*
 * Downloads an update APK through the system DownloadManager, reports progress and outcome to an
 * optional callback, and later checks the file and hands it to the package installer. downloadApk
 * enqueues the request and stores the download id and file name. It then starts a main-thread
 * polling loop and registers a completion receiver. Both read the same DownloadManager row, and
 * either one may report COMPLETED or FAILED. installApk relies on an earlier downloadApk call on
 * the same instance, because it rebuilds the path from apkName and compares the file against
 * expectedFileSize, which is recorded while polling.
 */
package com.dortefen.vshow.app.util

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log

import androidx.core.content.FileProvider

import com.dortefen.vshow.app.extension.toastShort

import resources.R

import java.io.File

/**
 * onStateUpdate receives a state and a percentage: 0 to 100 for PROGRESS, 100 for COMPLETED, and 0
 * for FAILED and CANCELED.
 */
class AppUpgradeManager(
    private val context: Context,
    private val onStateUpdate: ((DownloadState, Int) -> Unit)? = null
) {
    companion object {
        /**
         * Fallback file name, used when downloadApk is given an empty version and when installApk
         * runs before any download.
         */
        const val APK_FILE_NAME = "app_update.apk"
    }

    enum class DownloadState {
        PROGRESS, FAILED, COMPLETED, CANCELED
    }

    /**
     * Id returned by DownloadManager.enqueue; the poller, cancelDownload and the receiver all
     * query or match against it.
     */
    private var downloadId: Long = 0
    /**
     * Gates the polling loop; clearing it makes the next queued poll return without rescheduling.
     */
    var isDownloading: Boolean = false
        private set
    private var apkName: String = APK_FILE_NAME
    /**
     * Positive total size last reported while polling; it stays -1 until a positive total is seen,
     * and installApk skips its size check in that case.
     */
    private var expectedFileSize: Long = -1
    /**
     * Uses the main looper, so polls and the callbacks they fire run on the UI thread;
     * removeCallbacksAndMessages(null) drops every pending poll.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Posts a runnable that reschedules itself every 100 ms, reads the download's row, reports
     * progress, and stops on success, failure or a missing row.
     */
    private fun startProgressMonitoring(downloadManager: DownloadManager) {
        handler.post(object : Runnable {
            override fun run() {
                // A poll queued before a cancel or cleanup still runs once, and this check makes
                // it do nothing.
                if (!isDownloading) return

                val query = DownloadManager.Query().setFilterById(downloadId)
                downloadManager.query(query).use { cursor ->
                    if (cursor.moveToFirst()) {
                        val bytesDownloaded =
                            cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        val totalBytes =
                            cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        val status =
                            cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))

                        Log.d("AppUpgradeManager", "Download status: $status, Bytes: $bytesDownloaded/$totalBytes")

                        // DownloadManager reports an unknown total as -1, so that case and 0 both
                        // fall to the else branch and report 0 percent.
                        if (totalBytes > 0) {
                            expectedFileSize = totalBytes
                            // For example, 2,500,000 of 10,000,000 bytes gives 25; coerceIn keeps
                            // the result within 0 to 100 even if the byte counts disagree.
                            val progress = ((bytesDownloaded * 100f) / totalBytes).toInt().coerceIn(0, 100)
                            onStateUpdate?.invoke(DownloadState.PROGRESS, progress)
                        } else {
                            Log.w("AppUpgradeManager", "Total bytes unknown, progress set to 0")
                            onStateUpdate?.invoke(DownloadState.PROGRESS, 0)
                        }

                        // Only terminal statuses are handled here; pending, running and paused
                        // fall through, and the loop keeps polling.
                        when (status) {
                            DownloadManager.STATUS_SUCCESSFUL -> {
                                // A successful status counts only when the byte counts match a
                                // known total, so 9,990 of 10,000 is reported as FAILED.
                                if (bytesDownloaded == totalBytes && totalBytes > 0) {
                                    isDownloading = false
                                    Log.d("AppUpgradeManager", "Download completed successfully")
                                    onStateUpdate?.invoke(DownloadState.COMPLETED, 100)
                                } else {
                                    Log.e("AppUpgradeManager", "Download completed but size mismatch: $bytesDownloaded/$totalBytes")
                                    onStateUpdate?.invoke(DownloadState.FAILED, 0)
                                    isDownloading = false
                                }
                                handler.removeCallbacksAndMessages(null)
                            }
                            DownloadManager.STATUS_FAILED -> {
                                isDownloading = false
                                val reason = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON))
                                Log.e("AppUpgradeManager", "Download failed, reason: $reason")
                                onStateUpdate?.invoke(DownloadState.FAILED, 0)
                                handler.removeCallbacksAndMessages(null)
                            }
                        }
                    } else {
                        Log.w("AppUpgradeManager", "No download found for ID: $downloadId")
                        isDownloading = false
                        onStateUpdate?.invoke(DownloadState.FAILED, 0)
                        handler.removeCallbacksAndMessages(null)
                    }
                }

                // Every terminal branch above clears isDownloading first, so the loop is
                // rescheduled only while the download is still in progress.
                if (isDownloading) {
                    handler.postDelayed(this, 100) // Poll every 100ms
                }
            }
        })
    }

    /**
     * Removes the download from DownloadManager and reports CANCELED only when one is active;
     * cleanup runs in every case.
     */
    fun cancelDownload() {
        if (isDownloading) {
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadManager.remove(downloadId)
            isDownloading = false
            handler.removeCallbacksAndMessages(null)
            onStateUpdate?.invoke(DownloadState.CANCELED, 0)
            Log.d("AppUpgradeManager", "Download canceled for ID: $downloadId")
        }
        cleanup()
    }

    /**
     * Safe to call more than once: unregistering a receiver that is no longer registered throws
     * IllegalArgumentException, which is caught and logged here.
     */
    fun cleanup() {
        try {
            context.unregisterReceiver(onComplete)
        } catch (e: IllegalArgumentException) {
            Log.w("AppUpgradeManager", "Receiver not registered")
        }
        isDownloading = false
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Each call enqueues a new download and overwrites downloadId and apkName, so only the latest
     * download is tracked.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun downloadApk(url: String, version: String) {
        // The timestamp suffix gives each download its own file name, e.g. version "1.2.0" yields
        // "1.2.0-" followed by the current milliseconds and ".apk".
        apkName = if (version.isNotEmpty()) "$version-${System.currentTimeMillis()}.apk" else APK_FILE_NAME
        Log.d("AppUpgradeManager", "Using apkName: $apkName")

        val request = DownloadManager.Request(Uri.parse(url)).apply {
            setTitle(context.getString(R.string.upgrade_download_title))
            setDescription(context.getString(R.string.upgrade_download_description))
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            // Writes to the app-specific external downloads directory, which is the first location
            // installApk looks in.
            setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, apkName)
        }

        context.toastShort("开始下载更新包，请稍后")

        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadId = downloadManager.enqueue(request)
        Log.d("AppUpgradeManager", "Download started with ID: $downloadId")
        // Set before the poller starts, because the poller's first run returns at once if this
        // flag is false.
        isDownloading = true

        // 启动进度轮询
        startProgressMonitoring(downloadManager)

        // 注册广播接收器以处理完成事件
        val intentFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // From API 33, registering a receiver requires an export flag; it is registered as
        // exported so the download provider's broadcast can reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(onComplete, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(onComplete, intentFilter)
        }
    }

    /**
     * Receives completion broadcasts for every download; broadcasts with a different id are
     * ignored, and the receiver stays registered.
     */
    private val onComplete = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent gives null, which never equals the Long downloadId.
            val receivedId = intent?.getLongExtra(
                DownloadManager.EXTRA_DOWNLOAD_ID,
                -1
            )
            Log.d("AppUpgradeManager", "download complete for ID: $receivedId")
            if (receivedId == downloadId) {
                // Clearing the flag stops the poller at its next run, but the poller may already
                // have reported a terminal state, so the callback can see COMPLETED or FAILED
                // twice.
                isDownloading = false
                val downloadManager =
                    context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val query = DownloadManager.Query().setFilterById(downloadId)
                downloadManager.query(query).use { cursor ->
                    if (cursor.moveToFirst()) {
                        val bytesDownloaded =
                            cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        val totalBytes =
                            cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        val status =
                            cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))

                        // Uses the same completeness rule as the poller: a successful status, a
                        // known positive total, and equal byte counts.
                        if (status == DownloadManager.STATUS_SUCCESSFUL && bytesDownloaded == totalBytes && totalBytes > 0) {
                            Log.d("AppUpgradeManager", "Download completed successfully in onReceive")
                            context?.toastShort("下载完成，请点击立即安装！")
                            onStateUpdate?.invoke(DownloadState.COMPLETED, 100)
                        } else {
                            Log.e("AppUpgradeManager", "Download failed or incomplete in onReceive: $bytesDownloaded/$totalBytes")
                            context?.toastShort("下载失败或文件不完整")
                            onStateUpdate?.invoke(DownloadState.FAILED, 0)
                        }
                    }
                }
                // Unregisters itself once the matching download is handled, so a later cleanup
                // only logs the caught exception.
                context?.unregisterReceiver(this)
            }
        }
    }

    /**
     * Each failed check reports FAILED and returns; the size, package and signature checks also
     * delete the file, so a new download is needed afterward.
     */
    @SuppressLint("ObsoleteSdkInt")
    fun installApk() {
        // Rebuilds the path downloadApk wrote to, using apkName from the last downloadApk call.
        val file = File(
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                ?: Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            apkName
        )
        Log.d("AppUpgradeManager", "APK path: ${file.absolutePath}, exists: ${file.exists()}, readable: ${file.canRead()}, size: ${file.length()}")

        if (file.exists() && file.canRead()) {
            // Validate file size
            if (expectedFileSize > 0 && file.length() != expectedFileSize) {
                Log.e("AppUpgradeManager", "APK file size mismatch: expected $expectedFileSize, got ${file.length()}")
                context.toastShort("APK 文件不完整")
                file.delete()
                onStateUpdate?.invoke(DownloadState.FAILED, 0)
                return
            }

            // Validate APK package and signing certificates
            try {
                // Parses the archive without installing it and asks for its signing certificates.
                val packageInfo = context.packageManager.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_SIGNATURES)
                if (packageInfo == null) {
                    Log.e("AppUpgradeManager", "Cannot parse package info")
                    context.toastShort("APK 文件无效")
                    file.delete()
                    onStateUpdate?.invoke(DownloadState.FAILED, 0)
                    return
                }
                if (packageInfo.packageName != context.packageName) {
                    Log.e("AppUpgradeManager", "Package name mismatch: expected ${context.packageName}, got ${packageInfo.packageName}")
                    context.toastShort("APK 包名不匹配")
                    file.delete()
                    onStateUpdate?.invoke(DownloadState.FAILED, 0)
                    return
                }
                val installedInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                val archiveSignatures = packageInfo.signatures?.toSet().orEmpty()
                val installedSignatures = installedInfo.signatures?.toSet().orEmpty()
                // The archive must carry at least one signature, and its set must equal the
                // installed app's set; order does not matter because both are compared as sets.
                if (archiveSignatures.isEmpty() || archiveSignatures != installedSignatures) {
                    Log.e("AppUpgradeManager", "APK signature mismatch")
                    context.toastShort("APK 签名不匹配")
                    file.delete()
                    onStateUpdate?.invoke(DownloadState.FAILED, 0)
                    return
                }
            } catch (e: Exception) {
                Log.e("AppUpgradeManager", "Failed to parse package info: ${e.stackTraceToString()}")
                context.toastShort("APK 文件无效")
                file.delete()
                onStateUpdate?.invoke(DownloadState.FAILED, 0)
                return
            }

            // The authority must match a FileProvider declared for packageName + ".fileprovider";
            // otherwise getUriForFile throws and FAILED is reported.
            val apkUri = try {
                FileProvider.getUriForFile(
                    context,
                    context.packageName + ".fileprovider",
                    file
                )
            } catch (e: Exception) {
                Log.e("AppUpgradeManager", "Failed to generate apkUri: ${e.stackTraceToString()}")
                context.toastShort("无法访问 APK 文件")
                onStateUpdate?.invoke(DownloadState.FAILED, 0)
                return
            }

            try {
                // Opens and closes a stream only to confirm that the content URI resolves before
                // the installer is launched.
                context.contentResolver.openInputStream(apkUri)?.use { it.close() }
                Log.d("AppUpgradeManager", "apkUri is accessible: $apkUri")
            } catch (e: Exception) {
                Log.e("AppUpgradeManager", "Cannot access apkUri: ${e.stackTraceToString()}")
                context.toastShort("无法访问 APK 文件")
                onStateUpdate?.invoke(DownloadState.FAILED, 0)
                return
            }

            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(
                    apkUri,
                    "application/vnd.android.package-archive"
                )
                // NEW_TASK is needed because context may not be an Activity, and the read grant
                // lets the installer open the content URI.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            try {
                // Without install permission, only the settings screen opens; nothing retries, so
                // installApk must be called again after the user grants it.
                if (context.packageManager.canRequestPackageInstalls()) {
                    context.startActivity(intent)
                } else {
                    context.toastShort("请启用未知来源安装权限")
                    val settingsIntent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                        data = Uri.parse("package:${context.packageName}")
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    context.startActivity(settingsIntent)
                }
            } catch (e: Exception) {
                Log.e("AppUpgradeManager", "Failed to start install intent: ${e.stackTraceToString()}")
                context.toastShort("无法启动安装程序")
                onStateUpdate?.invoke(DownloadState.FAILED, 0)
            }
        } else {
            Log.e("AppUpgradeManager", "APK file does not exist or is not readable")
            context.toastShort("APK 文件不存在或不可读")
            onStateUpdate?.invoke(DownloadState.FAILED, 0)
        }
    }
}
