/*
 * Parcelable record of a device video: its uri, name, duration as both text and float, plus
 * mutable selection flag and index that copies can change without changing equality.
 */
package com.dortefen.vshow.ui.magic.video.data.model

import android.net.Uri
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Only extension lacks a default, so every construction must supply it.
 */
@Parcelize
data class SystemVideo(
    val uri: Uri = Uri.EMPTY,
    val name: String = "",
    val duration: String = "",
    val durationFloat: Float = 0f,
    var isSelected: Boolean = false,
    var index: Int = -1,
    val extension: String
) : Parcelable {

    // Equality ignores isSelected, index and extension; the hash also leaves out durationFloat.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SystemVideo) return false
        return uri == other.uri &&
            name == other.name &&
            duration == other.duration &&
            durationFloat == other.durationFloat
    }

    /**
     * Hashes only fields that equals also compares, so equal instances always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = uri.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }
}
