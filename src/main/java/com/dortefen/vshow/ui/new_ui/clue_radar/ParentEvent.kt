/*
 * Three sealed events: navigate to a clue radar page, set a page as root, or finish.
 */
package com.dortefen.vshow.ui.new_ui.clue_radar

import com.dortefen.vshow.ui.new_ui.clue_radar.data.ClueRadarPage

sealed class ParentEvent {
    data class Navigate(val page: ClueRadarPage) : ParentEvent()
    data class SetRootPage(val page: ClueRadarPage) : ParentEvent()
    data object Finish : ParentEvent()
}
