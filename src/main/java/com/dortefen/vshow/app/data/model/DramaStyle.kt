/*
 * Parcelable Gson model of a script style with its theme list, each property bound to its
 * same-named JSON key.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class DramaStyle(
    @SerializedName("videoScript")
    val videoScript: String,
    @SerializedName("scriptName")
    val scriptName: String,
    @SerializedName("needMaterial")
    val needMaterial: Int,
    @SerializedName("themeList")
    val themeList: MutableList<Theme>,
    @SerializedName("thumbnail")
    var thumbnail: String? = "",
    @SerializedName("url")
    val url: String? = ""
) : Parcelable
