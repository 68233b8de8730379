/*
 * One-shot UI signals: toggle the loading animation, append a chat item, or carry message or error
 * text.
 */
package com.dortefen.vshow.ui.new_ui.ai.preview

import com.dortefen.vshow.ui.new_ui.sse.model.MessageItem

sealed class Event {
    data object ShowLoading : Event()  // 显示加载动画
    data object HideLoading : Event()  // 隐藏加载动画
    data class AddMessageItem(val messageItem: MessageItem) : Event()  // 添加聊天条目
    data class Message(val message: String) : Event()
    data class Error(val message: String) : Event()
}
