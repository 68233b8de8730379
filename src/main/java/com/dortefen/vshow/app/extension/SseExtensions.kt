package com.dortefen.vshow.app.extension

import com.dortefen.vshow.app.net.sse.AgentEvent
import com.dortefen.vshow.app.net.sse.StreamEvent
import org.json.JSONException
import org.json.JSONObject

/**
 * One SSE data line of a workflow stream as a StreamEvent; null for events the app does not use
 * and for text that is not JSON.
 */
val String.parseStreamEvent: StreamEvent?
    get() = try {
        val json = JSONObject(this)
        val data = json.optJSONObject("data")
        when (json.optString("event")) {
            "workflow_started" -> StreamEvent.WorkflowStarted
            "node_started" -> StreamEvent.NodeStarted(
                data?.optString("title").orEmpty(),
                data?.optString("node_id").orEmpty()
            )
            "node_finished" -> StreamEvent.NodeFinished(
                data?.optString("title").orEmpty(),
                data?.optString("node_id").orEmpty(),
                data?.optString("status").orEmpty()
            )
            "message" -> StreamEvent.Message(json.optString("answer"))
            "workflow_finished" -> StreamEvent.WorkflowFinished(data?.optString("status").orEmpty())
            else -> null
        }
    } catch (e: JSONException) {
        null
    }

/**
 * One SSE data line of an agent stream as an AgentEvent; null for other events and for text that
 * is not JSON.
 */
val String.parseAgentEvent: AgentEvent?
    get() = try {
        val json = JSONObject(this)
        when (json.optString("event")) {
            "agent_message", "message" -> AgentEvent.AgentMessage(json.optString("answer"))
            "agent_thought" -> AgentEvent.AgentThought
            "message_end" -> AgentEvent.MessageEnd
            else -> null
        }
    } catch (e: JSONException) {
        null
    }
