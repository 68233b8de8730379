/*
 * Sealed Parcelable set of message kinds: header, text, video URL and image URL. Header and text
 * items keep a mutable hasPlayedAnimation flag, which stays false until it is set.
 */
package com.dortefen.vshow.ui.new_ui.sse.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class MessageItem : Parcelable {
    /**
     * Only messageContent is required; the title falls back to a fixed default.
     */
    @Parcelize
    data class HeaderMessageItem(
        val messageTitle: String = "开始分析任务",
        val messageContent: String,
        var hasPlayedAnimation: Boolean = false
    ) : MessageItem()

    @Parcelize
    data class StringMessageItem(
        val text: String,
        val needShow: Boolean = true,
        var hasPlayedAnimation: Boolean = false, // 是否已经播放过动画
        val isAgentAnswer: Boolean = false // 是否是智能体回答
    ) : MessageItem()

    @Parcelize
    data class VideoMessageItem(
        val videoUrl: String
    ) : MessageItem()

    @Parcelize
    data class ImageMessageItem(
        val imageUrl: String
    ) : MessageItem()
}
