/*
 * Holds the upgrade notes, level, url and optional target version that are nested inside an
 * Upgrade.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * level is the only field here without a default value.
 */
@Keep
@Parcelize
data class UpgradeInfo(
    @SerializedName("infos")
    val infos: String = "",
    @SerializedName("level")
    val level: String,
    @SerializedName("url")
    val url: String = "",
    @SerializedName("targetVersion")
    val targetVersion: TargetVersion? = null
) : Parcelable
