package com.dortefen.vshow.app.data.dto

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Request body that creates the scripts of a short video. The confirm page turns the same fields
 * into a MakeShortVideoRequest; pics holds the ids of the uploaded footage.
 */
@Keep
@Parcelize
data class CreateDramaDTO(
    @SerializedName("shopName") val shopName: String,
    @SerializedName("themeId") val themeId: String,
    @SerializedName("videoScript") val videoScript: Int,
    @SerializedName("serviceItem") val serviceItem: String,
    @SerializedName("sellPoints") val sellPoints: String,
    @SerializedName("cityText") val cityText: String,
    @SerializedName("userMaterialList") val pics: List<String> = emptyList(),
) : Parcelable
