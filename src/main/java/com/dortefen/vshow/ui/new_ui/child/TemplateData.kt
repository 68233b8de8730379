/*
 * Template record whose fields Gson fills from the SerializedName keys and which Parcelize lets
 * travel in bundles; getCoverType classifies the cover URL.
 */
package com.dortefen.vshow.ui.new_ui.child

import android.os.Parcelable

import com.dortefen.vshow.app.extension.isImageUrl
import com.dortefen.vshow.app.extension.isVideoUrl

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class TemplateData(
    @SerializedName("appName")
    val appName: String,
    @SerializedName("appCover")
    val appCover: String,

    @SerializedName("appIntroduction")
    val appIntroduction: String,
    @SerializedName("appTitle")
    val appTitle: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("appType")
    val appType: Int,
    @SerializedName("appInnerBtnName")
    val appInnerBtnName: String,

    var cateName: String = "",
) : Parcelable {
    fun getCoverType(): MediaType? {
        return when {
            // Video is checked first, so a URL that both checks accept counts as Video; if neither
            // accepts it the result is null.
            appCover.isVideoUrl() -> MediaType.Video
            appCover.isImageUrl() -> MediaType.Image
            else -> null
        }
    }
}
