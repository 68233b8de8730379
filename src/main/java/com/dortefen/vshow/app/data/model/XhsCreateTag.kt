package com.dortefen.vshow.app.data.model

/**
 * XHS搜索标签分组
 */
data class XhsCreateTag(
    val name: String,
    val items: List<String>
)
