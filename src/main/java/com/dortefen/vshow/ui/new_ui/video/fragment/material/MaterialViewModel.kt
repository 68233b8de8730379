/*
 * Lists footage videos page by page and uploads the user's selected ones, turning each into a
 * video ID. Selection changes replace the selection list in the state flow. The Upload action
 * starts one async job per selected video on the IO dispatcher. Each job fetches a token for a
 * generated file name, resolves the content URI to a file path, uploads the file through
 * WUploadManager, then exchanges the access URL for an ID. A null result or an exception at any
 * step gives null for that video, and the final event depends on whether every video produced an
 * ID.
 */
package com.dortefen.vshow.ui.new_ui.video.fragment.material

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
import com.dortefen.vshow.app.data.model.FootageVideo
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.net.Net
import com.dortefen.vshow.app.paging.FootageVideoPagingSource
import com.dortefen.vshow.app.wos.VShowWFile
import com.dortefen.wos.WError
import com.dortefen.wos.WUploadManager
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

class MaterialViewModel : VShowViewModel<State, Event, Action>(State()) {

    override fun dispatchAction(action: Action) {
        when(action) {
            Action.Upload -> videoUpload()
            is Action.SelectionChanged -> updateSelection(action)
        }
    }

    private val pager = Pager(
        PagingConfig(pageSize = 20, prefetchDistance = 5, enablePlaceholders = false,
            initialLoadSize = 50, maxSize = 50),
    ) { FootageVideoPagingSource() }
    /**
     * cachedIn keeps the loaded pages in viewModelScope, so a collector that resubscribes, for
     * example after a configuration change, reuses them instead of starting a fresh load.
     */
    val footageVideoPaging: Flow<PagingData<FootageVideo>> = pager.flow.cachedIn(viewModelScope)

    private fun updateSelection(action: Action.SelectionChanged) {
        // Copies the incoming list so the state does not hold the same list instance the action
        // carried.
        mutableStateFlow.update { state -> state.copy(selection = action.selection.toMutableList()) }
    }
    private fun videoUpload() {
        sendEvent(Event.LoadingShow) //发起上传就启动“上传中”的状态
        viewModelScope.launch(Dispatchers.IO) {
            // Each call starts its own async job in the launch scope, so all selected videos
            // upload concurrently rather than one after another.
            val uploadJobs= state.selection.mapIndexed { index, video ->
                processVideoSelection(video, index)
            }
            // Failed videos come back as null and are dropped here, so the count shows how many
            // succeeded; with 3 selected and 1 failing, 2 IDs remain.
            val newSelectedMaterialVideoIds = uploadJobs.awaitAll().filterNotNull() //收集上传任务，用来vid的集合

            // 上传结束，关闭“上传中”的状态
            sendEvent(Event.LoadingDismiss)
            // A shorter ID list than the selection, such as 2 against 3, sends Retry; only a full
            // set sends UploadDone.
            if (newSelectedMaterialVideoIds.size < state.selection.size) {
                 // 部分成功或全部没vid
                sendEvent(Event.Retry)
            } else {
                // 全部成功获取 Vid
                sendEvent(Event.UploadDone(newSelectedMaterialVideoIds.toMutableList()))
            }
        }
    }

    // 异步并发处理单个视频：获取 Token、上传文件、获取视频 ID
    private  fun CoroutineScope.processVideoSelection(footageVideo: FootageVideo, index: Int): Deferred<String?> =
        async{
            try {
                // 使用原文件名+索引+时间戳生成上传文件名
                val fileName = "${footageVideo.name.split(".")[0]}_${index}_${System.nanoTime()}.mp4"
                // Each step returns null on failure, which ends this job early with null instead
                // of running later steps.
                val token = fetchTokenStep(fileName) ?: return@async null
                val path = convertUriToPathStep(footageVideo.uri) ?: return@async null
                val accessUrl = uploadMaterialVideoFileStep(path, token, fileName) ?: return@async null
                fetchVideoIdStep(accessUrl)
            } catch (e: Exception) {
                // Exceptions from any step, including the cursor query, end up here and count as a
                // failed video.
                Log.e("上传", "上传失败: ${e.message}", e)
                null
            }
        }

    // 转换 URI 为 Path
    private fun convertUriToPathStep(uri: Uri): String? {
        return getRealPathFromUri(uri) ?: run {
            Log.e("转换 URI 为 Path", "转换 URI 为 Path 失败")
            null
        }
    }
    private fun getRealPathFromUri(uri: Uri): String? {
        var cursor: Cursor? = null
        return try {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            cursor = app.contentResolver.query(uri, proj, null, null, null)
            val columnIndex = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor?.moveToFirst()
            columnIndex?.let { cursor?.getString(it) }
        } finally {
            cursor?.close()
        }
    }

    // 获取素材视频 Token
    private suspend fun fetchToken(fileName: String) = Net.apiService.fetchToken(fileName).result?.data
    private suspend fun fetchTokenStep(fileName: String): String? {
        return fetchToken(fileName) ?: run {
            Log.e("获取 Token", "获取 Token 失败")
            null
        }
    }
    // 上传视频文件
    private suspend fun uploadFile(wFile: VShowWFile): String? = suspendCoroutine { continuation ->
        WUploadManager.get().uploadAsync(wFile, object : WUploadManager.OnUploadListener {
            override fun onUploadSuccess(filePath: String?, wosUrl: WUploadManager.WosUrl?) {
                if (wosUrl != null && wosUrl.isValidUrl) {
                    // 返回上传后的 accessUrl
                    continuation.resume(wosUrl.accessUrl)
                } else {
                    continuation.resume(null)
                }
            }
            override fun onUploadFailed(filePath: String?, error: WError?) {
                continuation.resume(null)
            }
        }, object : WUploadManager.OnUploadProgressListener {
            override fun onUploadProgress(filePath: String?, uploadedBytes: Long, totalBytes: Long) {
            }

        })
    }
    // 上传步骤
    private suspend fun uploadMaterialVideoFileStep(path: String, token: String, fileName: String): String? {
        val uploadFile = VShowWFile(path, token, fileName, 0L)
        // A file that fails checkValid is never handed to the upload manager.
        if(!uploadFile.checkValid()) {
            Log.e("材料视频文件验证", "材料视频文件无效")
            return null
        }
        // The return inside run exits uploadMaterialVideoFileStep itself with null, not just the
        // run block.
        val accessUrl = uploadFile(uploadFile) ?:  run {
            Log.e("上传文件", "上传文件失败")
            return null
        }
        return accessUrl
    }
    // 获取视频 ID
    private suspend fun fetchVideoId(accessUrl: String) = Net.apiService.uploadShortVideo(accessUrl).result?.data
    private suspend fun fetchVideoIdStep(accessUrl: String): String? {
        return fetchVideoId(accessUrl) ?: run {
            Log.e("获取视频 ID", "通过 accessUrl 获取 ID 失败")
            null
        }
    }
}
