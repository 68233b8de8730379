/*
 * Sealed set of two events: navigate to a ShortVideoPage, or finish.
 */
package com.dortefen.vshow.ui.new_ui.video

sealed class Event {
    data class Navigate(val page: ShortVideoPage):Event()
    data object Finish:Event()
}
