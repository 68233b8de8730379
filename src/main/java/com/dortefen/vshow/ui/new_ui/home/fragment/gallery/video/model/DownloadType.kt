package com.dortefen.vshow.ui.new_ui.home.fragment.gallery.video.model

/**
 * 下载类型枚举
 */
enum class DownloadType {
    /**
     * A when expression over it must handle both values.
     */
    VIDEO,    // 视频下载
    IMAGE     // 图片下载
}
