/*
 * An immutable, Parcelable snapshot of creation inputs whose every field has a default, so State()
 * builds an empty one.
 */
package com.dortefen.vshow.ui.new_ui.video.fragment.create

import android.os.Parcelable
import com.dortefen.vshow.app.data.model.DramaStyle
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel writing and reading code, so every property needs a parcelable
 * type.
 */
@Parcelize
data class State(
    val dramaStyles: List<DramaStyle> = emptyList(),
    val videoScript: String = "",
    val shopName: String = "",
    val cityName: String = "",
    val themeId: Long = -1L,
    val themeName: String = "",
    val serviceType: String = "",
    val sellPoints: String = "",
    val ids: List<String> = ArrayList(),
): Parcelable
