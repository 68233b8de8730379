/*
 * Sealed base type for events, declared here with no members.
 */
package com.dortefen.vshow.ui.new_ui.lead

sealed class Event
