/*
 * Defines the closed set of four preview actions: update the scroll position, sync the images and
 * position, set a cover, and replace an image.
 */
package com.dortefen.vshow.ui.new_ui.xhs.preview

sealed class Action {
    /**
     * 更新滚动位置
     */
    data class UpdatePosition(val position: Int) : Action()

    /**
     * 同步 UI 预览列表数据
     */
    data class SyncData(val images: List<String>, val position: Int) : Action()

    /**
     * 用作封面
     */
    data object CoverSet : Action()

    /**
     * 替换图片
     */
    data class ReplaceImage(val image: String) : Action()
}
