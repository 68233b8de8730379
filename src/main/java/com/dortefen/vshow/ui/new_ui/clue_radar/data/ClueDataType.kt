/*
 * Clue states, each with an integer code and a display tag; fromValue maps a code back to its
 * state.
 */
package com.dortefen.vshow.ui.new_ui.clue_radar.data

enum class ClueDataType(val value: Int, val tag: String) {
    NewClue(1, "新线索"),
    AlreadyViewed(2, "查看过"),
    NotInterested(3, "不感兴趣");

    companion object {
        fun fromValue(value: Int): ClueDataType {
            // Unknown codes, such as 0, yield NewClue.
            return entries.firstOrNull { it.value == value } ?: NewClue
        }
    }
}
