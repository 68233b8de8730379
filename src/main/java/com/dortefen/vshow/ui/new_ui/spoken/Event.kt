/*
 * Page events form a sealed set: a text message, a task submission carrying its AiSseParams, and
 * an audio-detection failure.
 */
package com.dortefen.vshow.ui.new_ui.spoken

import com.dortefen.vshow.ui.new_ui.sse.model.AiSseParams

/**
 * 定义页面事件。
 */
sealed class Event {
    data class Message(val message: String) : Event()
    data class SubmitTask(val aiSseParams: AiSseParams) : Event()
    data class AudioDetectFailed(val message: String): Event()
}
