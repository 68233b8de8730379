/*
 * User intents that the topic preview screen can dispatch.
 */
package com.dortefen.vshow.ui.new_ui.xhs.topic.preview

sealed class Action {
    data class SelectTopic(val topic: String) : Action()
    data object ClearSelection : Action()
    data class GenerateNote(val input: String) : Action()
}
