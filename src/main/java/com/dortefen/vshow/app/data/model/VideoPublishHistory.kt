/*
 * One published video as Gson reads it: id, title, scene name, publish time, creation time and
 * thumbnail, all kept as strings.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is a var and starts as an empty string.
 */
@Keep
@Parcelize
data class VideoPublishHistory(
    @SerializedName("id") var id: String = "",
    @SerializedName("title") var title: String = "",
    @SerializedName("sceneName") var sceneName: String = "",
    @SerializedName("publishTime") var publishTime: String = "",
    @SerializedName("createTime") var createTime: String = "",
    @SerializedName("thumbnail") var thumbnail: String = "",
) : Parcelable
