/*
 * Events for the preview screen; this sealed class declares no subclasses.
 */
package com.dortefen.vshow.ui.new_ui.train.preview

sealed class Event {

}
