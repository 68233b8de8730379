package com.dortefen.vshow.ui.new_ui.xhs.note_style

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * [NoteStyleSelectionViewModel] 的 State (UI 状态)
 *
 * @param selection 选中的项
 */
@Parcelize
data class State(
    val selection: String = "",
) : Parcelable {
}
