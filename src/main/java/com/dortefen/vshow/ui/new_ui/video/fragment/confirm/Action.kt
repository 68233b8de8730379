/*
 * Defines the two requests the confirm screen hands to its view model: create a video, or fetch
 * the video package.
 */
package com.dortefen.vshow.ui.new_ui.video.fragment.confirm

import com.dortefen.vshow.app.data.dto.CreateDramaDTO
import com.dortefen.vshow.app.data.model.Drama

sealed class Action {
        //确认生成视频
        data class CreateVideo(
            val videoIds: List<String>,
            val drams: List<Drama>,
            val createDramaDTO: CreateDramaDTO?
        ) : Action()

        //获取套餐信息
        data object FetchVideoPackage : Action()

    }
