/*
 * Preview screen actions: sync position, mark done, set video id, pause.
 */
package com.dortefen.vshow.ui.new_ui.train.preview

sealed class Action {
    data class Sync(val position: Long) : Action()

    data object Done : Action()

    data class SetVideoId(val id: String) : Action()

    data object PAUSE: Action()
}
