package com.dortefen.vshow.ui.new_ui.video.fragment.video

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 视频风格 UI 状态数据类
 */
@Parcelize
data class AiVideoStyle(
    var thumbnail: String,
    var url: String,
    var videoScript: String,
    var scriptName: String
) : Parcelable
