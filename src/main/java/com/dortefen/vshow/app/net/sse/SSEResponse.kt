/*
 * Turns raw SSE JSON lines into typed event objects and pulls display text out of them.
 * parseDifyEvent and parseChildProjectEvent read the "event" field first and then let Gson bind
 * the whole string to the matching subtype, falling back to an Unknown wrapper that keeps the raw
 * JSON. The extract functions then map those typed events to strings, returning null or an empty
 * string when no text applies.
 */
package com.dortefen.vshow.app.net.sse

import com.google.gson.JsonSyntaxException
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.json.JSONException
import org.json.JSONObject

/**
 * 从 NodeFinished 事件的 outputs 中提取文本内容
 */
fun extractTextFromNodeFinished(event: DifyEvent): String? {
    return when (event) {
        is DifyEvent.NodeFinished -> {
            val outputs = event.data.outputs
            // Only a map-shaped outputs with a String under "text" yields text; any other outputs
            // shape or non-string value gives null.
            if (outputs is Map<*, *>) {
                val text = outputs["text"]
                if (text is String) {
                    text
                } else {
                    null
                }
            } else {
                null
            }
        }

        else -> null
    }
}


/**
 * 从 TextChunkEvent 中提取文本内容
 */
fun extractTextFromTextChunk(event: DifyEvent): String {
    return when (event) {
        is DifyEvent.TextChunk -> event.data.text
        else -> ""
    }
}

/**
 * 从 ChildProjectEvent 中提取文本内容供 UI 使用
 */
fun extractTextFromMessage(event: ChildProjectEvent): String {
    return when (event) {
        is ChildProjectEvent.NodeStarted -> {
            // NodeStarted and NodeFinished produce the same prefixed sentence, so the UI cannot
            // tell start from finish by text alone; without a title they give an empty string.
            if (event.data.title != null) "我正在思考任务：${event.data.title}" else ""
        }

        is ChildProjectEvent.NodeFinished -> {
            if (event.data.title != null) "我正在思考任务：${event.data.title}" else ""
        }

        is ChildProjectEvent.WorkflowStarted -> {
            event.data.title ?: ""
        }

        is ChildProjectEvent.WorkflowFinished -> {
            // Unlike WorkflowStarted, which falls back to an empty string, a missing title here
            // still yields a fixed message.
            event.data.title ?: "任务已提交"
        }

        is ChildProjectEvent.Message -> ""
        is ChildProjectEvent.Unknown -> ""
    }
}

/**
 * 从原始 JSON 数据解析为强类型的 DifyEvent 对象
 */
fun parseDifyEvent(json: String): DifyEvent {
    return try {
        val gson = Gson()
        // org.json is used only to read the type; malformed input throws JSONException here, which
        // the second catch turns into Unknown.
        val jsonObject = JSONObject(json)
        val eventType = jsonObject.optString("event", "")

        // A missing "event" becomes "" and lands in Unknown; for example {"event":"ping"} returns
        // the Ping singleton without any Gson binding.
        when (eventType) {
            "workflow_started" -> gson.fromJson(json, DifyEvent.WorkflowStarted::class.java)
            "node_started" -> gson.fromJson(json, DifyEvent.NodeStarted::class.java)
            "tts_message" -> gson.fromJson(json, DifyEvent.TtsMessage::class.java)
            "text_chunk" -> gson.fromJson(json, DifyEvent.TextChunk::class.java)
            "tts_message_end" -> gson.fromJson(json, DifyEvent.TtsMessageEnd::class.java)
            "node_finished" -> gson.fromJson(json, DifyEvent.NodeFinished::class.java)
            "workflow_finished" -> gson.fromJson(json, DifyEvent.WorkflowFinished::class.java)
            "ping" -> DifyEvent.Ping
            else -> DifyEvent.Unknown(json)
        }
    } catch (_: JsonSyntaxException) {
        DifyEvent.Unknown(json)
    } catch (_: JSONException) {
        DifyEvent.Unknown(json)
    }
}

/**
 * 解析 ChildProject 流返回的 SSE 事件
 */
fun parseChildProjectEvent(json: String): ChildProjectEvent {
    return try {
        val gson = Gson()
        val rawObject = gson.fromJson(json, JsonObject::class.java)
        val eventType = rawObject.get("event").asString

        // This stream has no ping or tts cases, so those types also end up as Unknown carrying the
        // raw JSON.
        when (eventType) {
            "workflow_started" -> gson.fromJson(json, ChildProjectEvent.WorkflowStarted::class.java)
            "node_started" -> gson.fromJson(json, ChildProjectEvent.NodeStarted::class.java)
            "message" -> gson.fromJson(json, ChildProjectEvent.Message::class.java)
            "node_finished" -> gson.fromJson(json, ChildProjectEvent.NodeFinished::class.java)
            "workflow_finished" -> gson.fromJson(json, ChildProjectEvent.WorkflowFinished::class.java)
            else -> ChildProjectEvent.Unknown(json)
        }
    } catch (_: JsonSyntaxException) {
        ChildProjectEvent.Unknown(json)
    }
}
