/*
 * Describes the result of a version check read from JSON, with optional upgrade details nested as
 * UpgradeInfo.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * isUpdate is a String, not a Boolean, and is the only field without a default.
 */
@Keep
@Parcelize
data class Upgrade(
    @SerializedName("currVersion")
    val currVersion: String = "",
    @SerializedName("upgradeInfo")
    val upgradeInfo: UpgradeInfo? = null,
    @SerializedName("isUpdate")
    val isUpdate: String
) : Parcelable
