/*
 * Parcelable model of a gallery image whose equality and hash use only uri and displayName, so the
 * mutable selection flag, index and extension never affect matching in lists or sets.
 */
package com.dortefen.vshow.ui.magic.image.data.model

import android.net.Uri
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * 系统相册中图片的模型类
 */
@Parcelize
data class SystemImage(
    val uri: Uri = Uri.EMPTY,
    val displayName: String = "",
    var isSelected: Boolean = false,
    var index: Int = -1,
    val extension: String,
) : Parcelable {
    /**
     * 自定义 equals（基于 URI 和 displayName 唯一性）
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SystemImage) return false
        return uri == other.uri && displayName == other.displayName
    }

    /**
     * 自定义 hashCode
     */
    override fun hashCode(): Int {
        var result = uri.hashCode()
        // Combines the same two fields that equals compares, keeping equal images on equal hashes.
        result = 31 * result + displayName.hashCode()
        return result
    }
}
