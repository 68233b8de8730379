package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import j4.c
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class DramaStyle(
    @c("videoScript")
    val videoScript: String,
    @c("scriptName")
    val scriptName: String,
    @c("needMaterial")
    val needMaterial: Int,
    @c("themeList")
    val themeList: MutableList<Theme>,
    @c("thumbnail")
    var thumbnail: String? = "",
    @c("url")
    val url: String? = ""
) : Parcelable
