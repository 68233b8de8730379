/*
 * Parcelable screen state; its nullable childModel requires TemplateData to be Parcelable too.
 */
package com.dortefen.vshow.ui.new_ui.child

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class State(
    val isExpanded: Boolean = false,
    val childModel: TemplateData? = null
) : Parcelable
