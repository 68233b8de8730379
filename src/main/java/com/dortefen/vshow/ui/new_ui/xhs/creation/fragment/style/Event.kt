/*
 * Defines no events, so this screen's view model emits none.
 */
package com.dortefen.vshow.ui.new_ui.xhs.creation.fragment.style

sealed class Event{

}
