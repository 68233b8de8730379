/*
 * Maps the string target values carried in push content to a fixed set of pages; fromTarget
 * matches exactly and returns null for any unknown string.
 */
package com.dortefen.vshow.app.push

/**
 * 页面目标类型
 */
enum class PageTarget(val target: String) {
    /**
     * 主容器页面
     */
    MainContainer("mainContainer"),

    /**
     * 视频预览页面
     */
    VideoPreview("videoPreview"),

    /**
     * Hybrid页面
     */
    Hybrid("hybrid");

    companion object {
        /**
         * 根据target值获取对应的PageTarget
         * @param target 字符串目标值
         * @return 对应的PageTarget枚举值，如果未找到则返回null
         */
        fun fromTarget(target: String): PageTarget? = PageTarget.entries.find { it.target == target }
    }
}
