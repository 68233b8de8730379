package com.dortefen.vshow.app.data.dto

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Request body of the title/tag generation: the generation inputs, and tk, the page the request
 * comes from (null when not known).
 */
@Parcelize
@Keep
data class DifyGenTitleTagDto(
    @SerializedName("inputs")
    val dto: GenTitleTagDto,
    @SerializedName("tk")
    val tk: String? = null,
) : Parcelable
