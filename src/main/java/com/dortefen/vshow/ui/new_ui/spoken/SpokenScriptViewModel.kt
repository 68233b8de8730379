/*
 * A view model for a spoken-script screen that turns each Action into a state copy, a network call
 * or a one-off Event. Submission reads the app info, first video and selected audio from State and
 * emits an AiSseParams built from them and the user's text. Recorded audio flows through
 * detection, then upload to the material library, then a refresh of the paged audio list. The
 * isAudioDetecting and isLoadingMore flags in State block overlapping detection and load-more
 * requests.
 */
package com.dortefen.vshow.ui.new_ui.spoken

import androidx.lifecycle.viewModelScope
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.model.AudioData
import com.dortefen.vshow.app.data.model.Material
import com.dortefen.vshow.app.data.model.MaterialData
import com.dortefen.vshow.app.data.model.MediaDetect
import com.dortefen.vshow.app.extension.fetch
import com.dortefen.vshow.app.net.Net
import com.dortefen.vshow.ui.new_ui.sse.model.AiSseParams
import kotlinx.coroutines.launch

class SpokenScriptViewModel : VShowViewModel<State, Event, Action>(State()) {

    override fun dispatchAction(action: Action) {
        when (action) {
            is Action.UpdateOABindState -> setState {
                state.copy(bindOaState = action.bindState)
            }

            is Action.UpdateVideoList -> setState {
                state.copy(videoList = action.videos)
            }

            is Action.UpdateAiState -> setState {
                state.copy(isAi = action.aiState)
            }

            is Action.UpdateAppInfo -> setState {
                state.copy(appInfo = action.appInfo)
            }

            is Action.UpdateSpokenScriptConfig -> setState {
                state.copy(spokenScriptConfig = action.config)
            }

            is Action.FetchOABindState -> fetchOABindState()
            is Action.Submit -> {
                // Everything except the free text comes from current state, so the video list, app
                // info and selection must already have been set through the update actions.
                val bizId = state.appInfo.bizId
                val name = state.appInfo.name
                val desc = state.appInfo.desc

                val videos = state.videoList
                val audioUrl = state.selection?.getUrl() ?: ""
                val extraParams = action.userInput
                val canSubmit = videos.isNotEmpty() && audioUrl.isNotEmpty()

                // Only the first matching prompt is sent, so with no videos and no audio the user
                // sees just the video message.
                when {
                    videos.isEmpty() -> sendEvent(Event.Message("请上传视频"))
                    audioUrl.isNullOrEmpty() -> sendEvent(Event.Message("请录制音频"))
                }

                if (!canSubmit) return

                // Only the first video in the list is sent, even when several are present.
                val inputInfo = InputParams(videoUrl = videos.first().videoUrl, audioUrl = audioUrl, text = extraParams)
                // The task is serialized to JSON and carried as the third argument of AiSseParams
                // beside the name and description.
                val paramsJson = TaskParams(bizId, inputInfo).toJson()
                val aiSseParams = AiSseParams(name, desc, paramsJson)
                sendEvent(Event.SubmitTask(aiSseParams))
            }
            is Action.UploadAudioToMaterialLibrary -> {
                uploadAudioToMaterialLibrary(action.audio)
            }
            is Action.DetectAndUploadAudio -> {
                detectAndUploadAudio(action.audioUrl)
            }
            is Action.FetchAudioMaterial -> {
                fetchAudioMaterial(true)
            }
            is Action.LoadMoreAudioMaterial -> {
                fetchAudioMaterial(false)
            }
            is Action.UpdateSelection -> setState {
                state.copy(selection = action.selection)
            }
        }
    }

    private fun detectAndUploadAudio(audioUrl: String) {
        if (audioUrl.isBlank()) return
        // The flag is set before launching and cleared in finally, so it resets after success,
        // failure or the early return@launch.
        if (state.isAudioDetecting) return

        setState {
            copy(isAudioDetecting = true)
        }

        viewModelScope.launch {
            try {
                // runCatching turns a thrown mediaDetect error into a null response, which then
                // takes the same failure path as a non-zero status.
                val detectResult = runCatching {
                    Net.apiService.mediaDetect(MediaDetect(1, audioUrl))
                }
                detectResult.exceptionOrNull()?.printStackTrace()
                val response = detectResult.getOrNull()

                if (response == null || response.status != 0) {
                    // A non-blank server message is preferred over the default text.
                    val msg = response?.msg?.takeIf { it.isNotBlank() } ?: "音频检测失败，请重新录制"
                    sendEvent(Event.AudioDetectFailed(msg))
                    return@launch
                }

                // Upload starts only after detection passes; it returns at once, so the detecting
                // flag clears before the upload finishes.
                uploadAudioToMaterialLibrary(audioUrl)
            } catch (e: Exception) {
                e.printStackTrace()
                sendEvent(Event.AudioDetectFailed("音频检测失败，请稍后重试"))
            } finally {
                setState { copy(isAudioDetecting = false) }
            }
        }
    }

    private fun fetchAudioMaterial(isRefresh: Boolean = true) {
        // The page is computed before the guards: with currentPage 2, load-more requests page 3,
        // while refresh always requests page 1 and ignores both flags.
        val page = if (isRefresh) 1 else state.currentPage + 1
        if (!isRefresh && state.isLoadingMore) return
        if (!isRefresh && !state.hasMoreData) return

        setState {
            // A refresh writes false here, so it never leaves load-more blocked.
            copy(isLoadingMore = !isRefresh)
        }

        viewModelScope.fetch(
            load = { Net.apiService.fetchMaterialList(page, type = 3) },
            done = { res ->
                if (res.status == 0 && res.result != null && res.result!!.data != null) {
                    val list = res.result!!.data!!.list
                    // hasMoreData compares the accumulated size with total; for example 20 items
                    // loaded of 35 leaves it true.
                    val total = res.result!!.data!!.total
                    setState {
                        // Refresh discards earlier items; load-more appends to a copy of the
                        // current list.
                        val audioMaterialList = if (isRefresh) mutableListOf<Material>() else this.audioMaterialList.toMutableList()
                        audioMaterialList.addAll(list)
                        copy(
                            audioMaterialList = audioMaterialList,
                            selection = if (isRefresh && audioMaterialList.isNotEmpty()) {
                                // On refresh the first item becomes the selection only if its URL
                                // is non-empty, otherwise null; an empty refreshed list keeps the
                                // old selection.
                                audioMaterialList.firstOrNull()?.takeIf { it.getUrl().isNotEmpty() }
                            } else {
                                this.selection
                            },
                            currentPage = page,
                            hasMoreData = audioMaterialList.size < total,
                            isLoadingMore = false,
                            totalCount = total,
                        )
                    }
                } else {
                    // A non-zero status or missing data leaves the list unchanged and only clears
                    // the loading flag.
                    setState {
                        copy(isLoadingMore = false)
                    }
                }
            },
            failure = {
                setState {
                    copy(isLoadingMore = false)
                }
                it.printStackTrace()
            }
        )
    }

    private fun fetchOABindState() {
        viewModelScope.fetch(load = { Net.apiService.fetchOABindState() }, done = { response ->
            if (response.status == 0 && response.result != null) {
                // The account counts as bound only when data is exactly the string "1".
                val bindState = response.result?.data == "1"
                // The bind flag drives both bindState and aiState
                setState { state.copy(bindOaState = bindState) }
                setState { state.copy(isAi = bindState) }
            }
        })
    }

    private fun uploadAudioToMaterialLibrary(audioRecordUrl: String) {
        // Material type 3 matches the type=3 filter used when fetching the audio list.
        val audio = MaterialData(3, materialList = mutableListOf(AudioData(audioRecordUrl)))
        // On success the list is refreshed from page 1, which may make the new upload the
        // selection; no failure handler is passed.
        viewModelScope.fetch(load = { Net.apiService.uploadMaterialLibrary(audio) }, done = {
            fetchAudioMaterial()
        })
    }
}
