/*
 * Declares the closed set of actions, each either a payload-free object or a data class holding
 * the one value it acts on, so a receiver can branch over all of them exhaustively with when.
 */
package com.dortefen.vshow.ui.new_ui.spoken

import com.dortefen.vshow.app.data.model.Material
import com.dortefen.vshow.app.data.model.SpokenScriptConfig
import com.dortefen.vshow.ui.magic.video.data.model.VideoWithThumbnail

sealed class Action {

    /**
     * As data objects these carry no fields, so every use is the same instance and compares equal.
     */
    data object FetchAudioMaterial : Action()
    data object LoadMoreAudioMaterial : Action()

    data object FetchOABindState : Action()

    data class UploadAudioToMaterialLibrary(val audio : String) : Action()
    /**
     * Holds the audio as a URL string, while UploadAudioToMaterialLibrary holds a plain audio
     * string.
     */
    data class  DetectAndUploadAudio(val audioUrl: String) : Action()


    /**
     * 提交任务
     */
    data class Submit(val userInput: String = "") : Action()
    /**
     * 更新选中的音频资源
     */
    data class UpdateSelection(val selection: Material?) : Action()

    /**
     * 更新口播配置
     */
    data class UpdateSpokenScriptConfig(val config: SpokenScriptConfig) : Action()

    /**
     * 更新 OA 绑定状态
     */
    data class UpdateOABindState(val bindState: Boolean) : Action()

    /**
     * 更新AI口播状态
     */
    data class UpdateAiState(val aiState: Boolean) : Action()

    /**
     * 更新应用信息
     */
    data class UpdateAppInfo(val appInfo: AppInfo) : Action()

    /**
     * 更新视频列表
     */
    data class UpdateVideoList(val videos: List<VideoWithThumbnail>) : Action()
}
