/*
 * Actions the UI sends to the view model: finish, navigate to a page, refetch settings, refresh.
 */
package com.dortefen.vshow.ui.new_ui.clue_radar

import com.dortefen.vshow.ui.new_ui.clue_radar.data.ClueRadarPage

sealed class ParentAction {
    data object Finish : ParentAction()
    data class Navigate(val page: ClueRadarPage) : ParentAction()
    data object FetchSettings : ParentAction()
    data object Refresh : ParentAction()
}
