package com.dortefen.vshow.ui.widget

/**
 * 卡片信息栏的数据项。
 *
 * @param iconRes 可选图标资源，目前未在布局中使用
 * @param text    文本内容
 */
data class InfoRow(
    val iconRes: Int? = null,
    val text: String
)
