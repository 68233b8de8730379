package com.dortefen.vshow.ui.new_ui.equity.premium

/**
 * One shot events
 */
sealed class Event
