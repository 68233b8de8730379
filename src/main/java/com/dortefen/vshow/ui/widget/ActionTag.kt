package com.dortefen.vshow.ui.widget

/**
 * 卡片上可选的动作标签，点击触发回调。
 */
data class ActionTag(
    val text: String,
    val onClick: (() -> Unit)? = null
)
