/*
 * Holds one app entry that Gson fills from the JSON keys given in each SerializedName, and that
 * passes between Android components as a Parcelable. Its coverType getter sorts the appCover
 * address into video or image using the isVideoUrl and isImageUrl extensions, and gives null when
 * neither matches.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.create.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dortefen.vshow.app.extension.isImageUrl
import com.dortefen.vshow.app.extension.isVideoUrl
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only the constructor properties, so coverType is not parcelled and is worked
 * out again from appCover after unparcelling.
 */
@Parcelize
data class ChildModel(
    @SerializedName("appName") val appName: String,
    @SerializedName("appBackCover") val appBackCover: String,
    @SerializedName("appBtnName") val appBtnName: String,
    @SerializedName("appCover") val appCover: String,
    @SerializedName("appIcon") val appIcon: String,
    @SerializedName("appIconCover") val appIconCover: String,
    @SerializedName("appIntroduction") val appIntroduction: String,
    @SerializedName("appTitle") val appTitle: String,
    @SerializedName("equityIds") val equityIds: String,
    @SerializedName("id") val id: Int,
    @SerializedName("orderId") val orderId: Int,
    @SerializedName("jumpType") val jumpType: Int,
    @SerializedName("appType") val appType: Int,
    @SerializedName("groupKey") val groupKey: List<String>,
    @SerializedName("appInnerBtnName") val appInnerBtnName: String,
    @SerializedName("jumpWebUrl") val jumpWebUrl: String?,
    @SerializedName("groupName") var groupName: String = "",
    @SerializedName("tagStr") var tagStr: String? = null,
    var cateName: String = ""
) : Parcelable {
    // 根据封面地址判断媒体类型
    val coverType: MediaType?
        get() = when {
            // Video is tested first, so an address that passes both checks gives Video, and the
            // getter runs again on each access.
            appCover.isVideoUrl() -> MediaType.Video
            appCover.isImageUrl() -> MediaType.Image
            else -> null
        }
}
