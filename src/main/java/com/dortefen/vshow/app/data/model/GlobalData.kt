/*
 * Holds app-wide settings parsed from JSON by Gson and carried between Android components as a
 * Parcelable.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.dortefen.vshow.ui.new_ui.home.fragment.create.model.ChildAppTypeModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Keep stops shrinking from removing or renaming the class, so Gson's field mapping still matches.
 */
@Parcelize
@Keep
data class GlobalData(
    @SerializedName("indexSelectConfig") val indexSelectConfig: List<ChildAppTypeModel> = ArrayList(),
    @SerializedName("globalConfig") val globalConfig: GlobalConfig,
) : Parcelable
