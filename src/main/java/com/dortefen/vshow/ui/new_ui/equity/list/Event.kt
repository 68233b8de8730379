/*
 * Sealed root type for the events the activity collects from the view model's eventFlow.
 */
package com.dortefen.vshow.ui.new_ui.equity.list

sealed class Event
