/*
 * Three event kinds: a message carrying answer text, and two markers that carry no data.
 */
package com.dortefen.vshow.app.net.sse

sealed class AgentEvent {
    data class AgentMessage(val answer: String) : AgentEvent()
    data object AgentThought : AgentEvent()
    data object MessageEnd : AgentEvent()
}
