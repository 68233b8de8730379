/*
 * Sealed preview event type whose only case, CoverSet, carries no data.
 */
package com.dortefen.vshow.ui.new_ui.xhs.preview

sealed class Event {
    data object CoverSet : Event()
}
