package com.dortefen.vshow.ui.widget

/**
 * MediaCardView 的数据模型。
 */
data class MediaCardData(
    val title: String,
    val thumb: Thumb? = null,
    val infoRows: List<InfoRow> = emptyList(),
    val references: List<ReferenceItem> = emptyList(),
    val referenceLabel: String? = null,
    val actionTag: ActionTag? = null
)
