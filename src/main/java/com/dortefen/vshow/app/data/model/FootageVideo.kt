/*
 * Parcelable footage clip identified by uri, name and duration, carrying a mutable selection flag
 * and index.
 */
package com.dortefen.vshow.app.data.model

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FootageVideo(
    val uri: Uri = Uri.EMPTY,
    val name: String = "",
    val duration: String = "",
    var isSelected: Boolean = false,
    var index: Int = -1
) : Parcelable {

    // Selection state and index are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FootageVideo) return false
        return uri == other.uri && name == other.name && duration == other.duration
    }

    override fun hashCode(): Int {
        // Combines the same three fields as equals, so toggling isSelected or changing index
        // leaves the hash unchanged and hash-based lookups still find the clip.
        return (uri.hashCode() * 31 + name.hashCode()) * 31 + duration.hashCode()
    }
}
