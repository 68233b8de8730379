/*
 * Names the two clue radar pages: setting and list.
 */
package com.dortefen.vshow.ui.new_ui.clue_radar.data

enum class ClueRadarPage {
    Setting,
    List
}
