/*
 * Holds one gallery work record, which Gson fills from JSON keys named by each @SerializedName and
 * which can travel between Android components as a Parcelable through Parcelize-generated code.
 * getWorkType turns videoType into a display label.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Gallery(
        @SerializedName("id")
        var id: String,
        @SerializedName("name")
        var name: String,
        @SerializedName("source")
        var source: Int,
        @SerializedName("status")
        var status: Int,
        @SerializedName("thumbnail")
        var thumbnail: String = "",
        @SerializedName("updateTime")
        var updateTime: String = "",
        @SerializedName("createTime")
        var createTime: String = "",
        @SerializedName("videoLength")
        var videoLength: String = "",
        @SerializedName("videoSize")
        var videoSize: String = "",
        @SerializedName("videoUrl")
        var videoUrl: String = "",
        @SerializedName("videoType")
        var videoType: Int = 1,
        @SerializedName("dataVersion")
        var dataVersion: Int = 1,
        @SerializedName("publishText")
        var publishText: String = "",
        @SerializedName("templateName")
        var templateName: String?,
        @SerializedName("confirmState")
        var confirmState: Int? = 1,
        @SerializedName("tag")
        var tag: List<String>? = mutableListOf()
) : Parcelable {

    /**
     * Only videoType 3 yields "图片" (picture). Every other value, including the default 1, yields
     * "视频" (video).
     */
    fun getWorkType(): String = if (videoType == 3) "图片" else "视频"
}
