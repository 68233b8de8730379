/*
 * One-off events for the imitate screen: showing or hiding a loading indicator, showing a message,
 * and opening the note preview with a TxtGen.
 */
package com.dortefen.vshow.ui.new_ui.xhs.imitate

import com.dortefen.vshow.app.data.model.TxtGen

sealed class Event {
    data object ShowLoading : Event()
    data object HideLoading : Event()
    data class Message(val message: String) : Event()

    /**
     * 跳转到笔记预览页
     */
    data class LaunchNotePreview(val txtGen: TxtGen) : Event()
}
