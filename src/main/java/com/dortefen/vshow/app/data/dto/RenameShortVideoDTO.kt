/*
 * Holds an id and a new video name, serialized by Gson under "id" and "videoName" and passable as
 * Parcelable.
 */
package com.dortefen.vshow.app.data.dto

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RenameShortVideoDTO(
    @SerializedName("id")
    val id: String,
    @SerializedName("videoName")
    val videoName: String
) : Parcelable
