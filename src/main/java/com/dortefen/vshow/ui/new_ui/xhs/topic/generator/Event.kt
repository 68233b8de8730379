/*
 * Events the screen reacts to: loading toggles, a message, or opening a preview with topic and
 * input.
 */
package com.dortefen.vshow.ui.new_ui.xhs.topic.generator

import com.dortefen.vshow.app.data.model.Topic

sealed class Event {

    data object ShowLoading : Event()

    data object HideLoading : Event()

    data class Message(val msg: String) : Event()

    data class LaunchTopicPreview(val data: Topic, val input: String) : Event()
}
