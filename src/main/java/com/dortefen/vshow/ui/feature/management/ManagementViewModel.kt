/*
 * Holds the form state for creating a live-streaming room and turns UI actions into state updates,
 * validation, network calls and one-shot events. Most field actions copy a single value into the
 * state flow, while pasted information is parsed by a regex into server and secret. Creation
 * starts in createLiveStreaming, which checks fields in a fixed order and then reports the first
 * missing one, sends a tip event for the DOUYIN_LIVE scene, or calls realCreate. realCreate builds
 * its request from the current state, so every field update must land before it runs. fetchVideo
 * loads the video list for the selected scene, stores it and asks the UI to show the picker.
 */
package com.dortefen.vshow.ui.feature.management

import androidx.lifecycle.viewModelScope
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.LiveStreamingVideo
import com.dortefen.vshow.app.data.SaveOrUpdateRoomRequest
import com.dortefen.vshow.app.data.enums.LiveStreamingPlatform
import com.dortefen.vshow.app.extension.fetch
import com.dortefen.vshow.app.net.ApiDataArrayResponse
import com.dortefen.vshow.app.net.ApiResponse
import com.dortefen.vshow.app.net.Net
import kotlinx.coroutines.flow.update
import resources.R

internal class ManagementViewModel :
    VShowViewModel<ManagementState, ManagementEvent, ManagementAction>(
        ManagementState()
    ) {

    override fun dispatchAction(action: ManagementAction) {
        when (action) {
            is ManagementAction.Internal -> {
                when (action) {
                    ManagementAction.Internal.ResetAction -> reset()
                    ManagementAction.Internal.CreateLiveStreamingAction -> {
                        createLiveStreaming()
                    }

                    ManagementAction.Internal.FetchVideoAction -> {
                        // If applicationScene matches no platform, fromId gives null, so nothing
                        // is fetched and no event is sent.
                        LiveStreamingPlatform.fromId(state.applicationScene)?.let {
                            fetchVideo(it)
                        }
                    }

                    ManagementAction.Internal.ShowLoadingAction -> {
                        sendEvent(ManagementEvent.Internal.ShowLoadingEvent)
                    }

                    ManagementAction.Internal.HideLoadingAction -> {
                        sendEvent(ManagementEvent.Internal.HideLoadingEvent)
                    }

                    ManagementAction.Internal.DouyinCreateAction -> {
                        // This path calls realCreate without going through createLiveStreaming's
                        // checks, so the state is submitted as it stands.
                        realCreate()
                    }
                }
            }

            is ManagementAction.UpdateInformationAction -> {
                parseInformationAndUpdate(action.information)
            }

            is ManagementAction.UpdateSecretAction -> {
                mutableStateFlow.update { it.copy(secret = action.value) }
            }

            is ManagementAction.UpdateServerAction -> {
                mutableStateFlow.update { it.copy(server = action.value) }
            }

            is ManagementAction.UpdateLinkAction -> {
                mutableStateFlow.update { it.copy(flowUrl = action.value) }
            }

            is ManagementAction.VideoPickAction -> {
                // The id, name and url are stored together, and a videoId other than -1 is what
                // clears the video check in createLiveStreaming.
                mutableStateFlow.update {
                    it.copy(
                        videoId = action.liveStreamingVideo.id,
                        name = action.liveStreamingVideo.name,
                        liveCastUrl = action.liveStreamingVideo.url
                    )
                }
            }

            is ManagementAction.PlatformTapAction -> {
                // An unknown tag is ignored and the previous scene stays. The stored platform id
                // later decides which checks apply and which video list is fetched.
                LiveStreamingPlatform.fromTag(action.tag)?.let { platform ->
                    mutableStateFlow.update {
                        it.copy(applicationScene = platform.id)
                    }
                }
            }

            is ManagementAction.UpdateDatetimeAction ->
                updateDatetime(action.datetime, action.datetimeType)
        }
    }

    /**
     * Only the first matching case of the when runs, so at most one message is sent, in this
     * priority: server, secret, video, begin time, end time. For DOUYIN_LIVE, the server, secret
     * and begin time are not required, but the video and end time are. The value -1 marks that no
     * error was found.
     */
    private fun createLiveStreaming() {
        var resMessageId = -1
        when {
            state.applicationScene != LiveStreamingPlatform.DOUYIN_LIVE.id &&
                    state.server.isEmpty() -> {
                resMessageId = R.string.add_la_fill_server
            }

            state.applicationScene != LiveStreamingPlatform.DOUYIN_LIVE.id &&
                    state.secret.isEmpty() -> {
                resMessageId = R.string.add_la_fill_secrets
            }

            // -1 means no video has been picked yet. The times use the same marker (-1L).
            state.videoId.toLong() == -1L -> {
                resMessageId = R.string.add_la_video
            }

            state.beginTime == -1L && state.applicationScene != LiveStreamingPlatform.DOUYIN_LIVE.id -> {
                resMessageId = R.string.add_la_begin_time
            }

            state.endTime == -1L -> {
                resMessageId = R.string.add_la_end_time
            }
        }

        // Example: for the DOUYIN_LIVE scene with a video picked and endTime set, resMessageId
        // stays -1 and fromId returns DOUYIN_LIVE. Only the tip event is sent, and nothing is
        // saved yet.
        if (resMessageId != -1) {
            sendEvent(ManagementEvent.ResMessageIdEvent(resMessageId))
        } else if (LiveStreamingPlatform.fromId(state.applicationScene) == LiveStreamingPlatform.DOUYIN_LIVE) {
            sendEvent(ManagementEvent.Internal.DouyinTipEvent)
        } else {
            realCreate()
        }
    }

    private fun fetchVideo(platform: LiveStreamingPlatform) {
        // Null data becomes an empty list, so the picker is still shown, with nothing in it. Both
        // the success and failure branches hide the loading indicator.
        viewModelScope.fetch<ApiDataArrayResponse<LiveStreamingVideo>>(
            load = { Net.apiService.fetchVideoListByScene(platform.id) },
            { response ->
                val data = response.result.data ?: emptyList()
                mutableStateFlow.update { it.copy(videoSource = data) }
                sendEvent(ManagementEvent.Internal.HideLoadingEvent)
                sendEvent(ManagementEvent.Internal.ShowVideoPickerEvent)
            },
            failure = {
                sendEvent(ManagementEvent.Internal.HideLoadingEvent)
            }
        )
    }

    private fun parseInformationAndUpdate(information: String) {
        if (information.contains("meituan")) {
            // The first group takes the shortest text between the two labels, with spaces trimmed.
            // The second group must contain a '?' and stops before the next '&' or at the end of
            // the input. For example, "<secret label> live/abc?k=1&t=2" yields "live/abc?k=1".
            val regex = Regex("服务器\\s*(.*?)\\s*串流密钥\\s*(.+?\\?.+?)(?=&|$)")
            // If the marker is present but the pattern fails, the method returns without updating
            // the state or sending any event.
            val result = regex.find(information) ?: return
            val (first, second) = result.destructured

            mutableStateFlow.update {
                it.copy(
                    information = information,
                    server = first,
                    secret = second
                )
            }

            // Besides being stored in the state, the parsed server and secret are also sent out as
            // an event.
            sendEvent(ManagementEvent.UpdateServerEvent(first, second))
        } else {
            sendEvent(ManagementEvent.ResMessageIdEvent(R.string.fill_supports_meituan_live_streaming_information))
        }
    }

    /**
     * A response counts as success only if result is non-null and status is 0. Cloud platforms get
     * a success message and then navigation. Other platforms navigate using flowUrl and the
     * returned id, and if that data is null, nothing is sent. Any other response shows the
     * server's msg.
     */
    private fun realCreate() {
        viewModelScope.fetch<ApiResponse<Int>>(
            load = {
                Net.apiService.saveOrUpdateRoom(
                    SaveOrUpdateRoomRequest(
                        applicationScene = state.applicationScene,
                        videoId = state.videoId,
                        rtmpUrl = state.server,
                        secretKey = state.secret,
                        name = state.name,
                        liveCastUrl = state.liveCastUrl,
                        beginTime = state.beginTime,
                        endTime = state.endTime
                    )
                )
            },
            { response ->
                if (response.result != null && response.status == 0) {
                    if (LiveStreamingPlatform.isCloudPlatform(state.applicationScene)) {
                        sendEvent(ManagementEvent.ResMessageIdEvent(R.string.add_la_success))
                        sendEvent(ManagementEvent.Internal.NavigateToLiveStreamingEvent)
                    } else {
                        response.result!!.data?.let {
                            sendEvent(
                                ManagementEvent.NavigateToFlowEvent(
                                    url = state.flowUrl,
                                    id = it
                                )
                            )
                        }
                    }
                } else {
                    sendEvent(ManagementEvent.ContentMessageEvent(response.msg))
                }
            }
        )
    }

    /**
     * Times are stored as given. A value of -1L still counts as unset for createLiveStreaming's
     * checks.
     */
    private fun updateDatetime(datetime: Long, datetimeType: DatetimeType) {
        when (datetimeType) {
            DatetimeType.BEGIN -> {
                mutableStateFlow.update {
                    it.copy(
                        beginTime = datetime
                    )
                }
            }

            DatetimeType.END -> {
                mutableStateFlow.update { it.copy(endTime = datetime) }
            }
        }
    }

    /**
     * The whole state is replaced with the defaults, which also clears the fetched videoSource,
     * the selected scene and the parsed information.
     */
    private fun reset() {
        mutableStateFlow.update {
            ManagementState()
        }
    }
}
