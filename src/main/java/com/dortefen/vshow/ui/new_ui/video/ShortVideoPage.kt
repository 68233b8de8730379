/*
 * Lists the pages that a navigation event can ask the activity to show.
 */
package com.dortefen.vshow.ui.new_ui.video

/**
 * 页面
 */
enum class ShortVideoPage {
    SELECT_MATERIAL,
    CREATE_DRAMA,
    CONFIRM_DRAMA,
    AI,
    SETTING,
}
