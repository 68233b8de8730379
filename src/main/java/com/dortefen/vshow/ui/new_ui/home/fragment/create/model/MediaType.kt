/*
 * Lists the two media kinds that a cover address can be sorted into.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.create.model

// 枚举类：表示媒体类型
enum class MediaType {
    Image,
    Video
}
