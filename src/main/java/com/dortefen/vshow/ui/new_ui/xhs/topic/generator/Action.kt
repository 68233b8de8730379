/*
 * Actions the generator screen sends its view model: topic generation carrying input text.
 */
package com.dortefen.vshow.ui.new_ui.xhs.topic.generator

sealed class Action {
    data class GenerateTopic(val input: String): Action()
}
