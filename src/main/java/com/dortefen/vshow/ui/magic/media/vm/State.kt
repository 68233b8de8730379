package com.dortefen.vshow.ui.magic.media.vm

import android.os.Parcelable
import com.dortefen.vshow.ui.magic.media.data.model.SystemMedia
import kotlinx.parcelize.Parcelize

/**
 * 状态类，用于存储当前页面的状态信息。
 *
 * @param selection 选中的媒体文件列表。
 * @param requestKey 请求的唯一标识符。
 */
@Parcelize
data class State(
    val selection: MutableList<SystemMedia> = arrayListOf(),
    val requestKey: String = ""
): Parcelable
