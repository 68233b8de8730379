package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import json.SerialKey
import kotlinx.parcelize.Parcelize

/**
 * level is required; infos and url default to empty strings, targetVersion to null.
 */
@Keep
@Parcelize
data class UpgradeInfo(
    @SerialKey("infos")
    val infos: String = "",
    @SerialKey("level")
    val level: String,
    @SerialKey("url")
    val url: String = "",
    @SerialKey("targetVersion")
    val targetVersion: TargetVersion? = null
) : Parcelable
