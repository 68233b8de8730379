/*
 * Declares a sealed event type with no subtypes, so no event can be created.
 */
package com.dortefen.vshow.ui.new_ui.xhs.marketing

sealed class Event {
}
