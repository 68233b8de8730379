package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import json.SerialKey
import kotlinx.parcelize.Parcelize

/**
 * Only isUpdate lacks a default; upgradeInfo may be null.
 */
@Keep
@Parcelize
data class Upgrade(
    @SerialKey("currVersion")
    val currVersion: String = "",
    @SerialKey("upgradeInfo")
    val upgradeInfo: UpgradeInfo? = null,
    @SerialKey("isUpdate")
    val isUpdate: String
) : Parcelable
