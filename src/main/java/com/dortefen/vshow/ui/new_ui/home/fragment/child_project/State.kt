/*
 * Parcelable state for the tab, holding a project list that starts empty.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.child_project

import android.os.Parcelable
import com.dortefen.vshow.ui.new_ui.home.fragment.create.model.ChildModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class State(
    val projectItems: List<ChildModel> = emptyList(),
) : Parcelable
