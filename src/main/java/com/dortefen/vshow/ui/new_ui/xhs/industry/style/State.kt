/*
 * Holds the style picked on the selection screen, where null means nothing is selected yet.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry.style

import android.os.Parcelable
import com.dortefen.vshow.app.data.model.XhsCreationStyle
import kotlinx.parcelize.Parcelize

@Parcelize
data class State(
    val style: XhsCreationStyle? = null
) : Parcelable
