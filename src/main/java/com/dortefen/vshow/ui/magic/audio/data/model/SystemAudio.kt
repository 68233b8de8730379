/*
 * Describes one system audio file, with read-only uri, name, duration and extension plus a mutable
 * selection flag and selection order, and is parcelable for passing between components.
 */
package com.dortefen.vshow.ui.magic.audio.data.model

import android.net.Uri
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * detail：系统音频模型
 */
@Parcelize
data class SystemAudio(
    private val uri: Uri = Uri.EMPTY,
    private val name: String = "",
    private val duration: String = "",
    var isSelected: Boolean = false,
    //索引，保存选中的顺序
    var index: Int = -1,
    private val extension: String
) : Parcelable {

    //文件唯一标识
    fun getUri(): Uri {
        return uri
    }

    //文件名称
    fun getName(): String {
        return name
    }

    //文件时长
    fun getDuration(): String {
        return duration
    }

    //文件后缀
    fun getExtension(): String {
        return extension
    }

    /**
     * Only uri, name and duration are compared, so copies that differ in isSelected, index or
     * extension still count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SystemAudio) return false

        return uri == other.uri &&
                name == other.name &&
                duration == other.duration
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so equal items always get the same
        // hash.
        var result = uri.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }

}
