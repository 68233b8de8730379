/*
 * Declares a sealed Event base type with no subclasses here.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry.style

sealed class Event
