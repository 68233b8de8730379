/*
 * Sealed event type for EquityShareViewModel, which the activity observes through eventFlow.
 */
package com.dortefen.vshow.ui.new_ui.equity.share

sealed class Event
