/*
 * Lists the one-shot events that the live view model emits to its fragment.
 */
package com.dortefen.vshow.ui.new_ui.record.live

sealed class Event {
    /**
     * 刷新
     */
    data object Refresh : Event()
}
