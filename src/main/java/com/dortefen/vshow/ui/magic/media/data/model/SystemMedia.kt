/*
 * Parcelable record of one device media item, holding display fields plus mutable selection and
 * upload state; the computed flags classify it by comparing mediaType with MediaStore file-type
 * constants.
 */
package com.dortefen.vshow.ui.magic.media.data.model

import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import kotlinx.parcelize.Parcelize

/**
 * 系统媒体文件信息数据类
 */
@Parcelize
data class SystemMedia(
    val uri: Uri = Uri.EMPTY,
    val name: String = "",
    val dateAdded: Long = 0L,
    val duration: String = "",//用于展示的视频时长
    val mediaType: Int = 0,
    val extension: String = "",
    var isSelected: Boolean = false,
    var uploadUrl: String = "",
    var videoId: Long = 0,
    val durationFloat: Float = 0f,//用于判断时长的视频时长
    var isAddButton: Boolean = false // 是否为特殊按钮类型
) : Parcelable {
    /**
     * Computed on each read, not stored; the default mediaType 0 matches neither constant, so both
     * flags are false.
     */
    val isImage: Boolean get() = mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
    val isVideo: Boolean get() = mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
}
