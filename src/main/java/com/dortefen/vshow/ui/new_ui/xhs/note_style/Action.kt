package com.dortefen.vshow.ui.new_ui.xhs.note_style

/**
 * [NoteStyleSelectionViewModel] 处理的 Intent (用户操作)
 */
sealed class Action {

}
