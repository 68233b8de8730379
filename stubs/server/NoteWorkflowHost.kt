/*
 * Stand-in for the note-writing workflow services (settings vshow.workflow.xhsNote and
 * vshow.workflow.xhsNoteV2; XhsNoteSteamPreview{,V2,V3}ViewModel through okhttp-sse): POST workflows/run
 * with {bizname, inputs, pageFrom} streams the note body as Dify events: ping, workflow_started,
 * node_started, text_chunk pieces, node_finished (outputs.text: the whole body) and workflow_finished.
 * The body is in the "###subtitle" paragraph form the note parsers read, built plainly from the inputs
 * (the three clients send query/style/demand/title, industry/style/keywords/title, or
 * cityName/cateName/businessName/referMessage). The title step at the main API took the note quota.
 */
package server

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import server.HostSupport.obj
import server.HostSupport.str
import java.util.UUID

class NoteWorkflowHost : LocalHost {
    override val name = "workflow-note"
    override val settings = listOf("vshow.workflow.xhsNote", "vshow.workflow.xhsNoteV2")

    /** Characters per text_chunk event. */
    @Volatile var chunkSize = 12

    override fun handle(exchange: HttpExchange, path: String) {
        if (exchange.requestMethod != "POST" || path.trimStart('/') != "workflows/run") {
            return exchange.reply(obj("code" to 404, "message" to "no such workflow").toString(), 404)
        }
        val body = HostSupport.body(exchange)
        HostSupport.userId(exchange) ?: return exchange.reply(obj("code" to 401, "message" to "请先登录").toString(), 401)
        val inputs = body.getAsJsonObject("inputs") ?: JsonObject()
        val note = note(inputs) ?: return exchange.reply(obj("code" to 400, "message" to "请填写笔记主题").toString(), 400)

        val taskId = UUID.randomUUID().toString()
        val runId = UUID.randomUUID().toString()
        val now = System.currentTimeMillis() / 1000
        fun event(name: String, data: JsonObject) = obj("event" to name, "task_id" to taskId, "workflow_run_id" to runId, "data" to data)
        val node = obj("id" to "$runId-1", "node_id" to "write", "node_type" to "llm", "title" to "撰写正文", "index" to 1,
            "predecessor_node_id" to null, "inputs" to inputs, "created_at" to now)
        val out = HostSupport.sse(exchange)
        out.send("ping", obj("event" to "ping"))
        out.send("workflow_started", event("workflow_started", obj("id" to runId, "workflow_id" to body.str("bizname", "note"),
            "sequence_number" to 1, "created_at" to now)))
        out.send("node_started", event("node_started", node))
        note.chunked(chunkSize).forEach { out.send("text_chunk", event("text_chunk", obj("text" to it, "from_variable_selector" to listOf("write", "text")))) }
        out.send("node_finished", event("node_finished", node.deepCopy().apply {
            addProperty("status", "succeeded")
            add("outputs", obj("text" to note))
            addProperty("elapsed_time", 0f)
            addProperty("finished_at", System.currentTimeMillis() / 1000)
        }))
        out.send("workflow_finished", event("workflow_finished", obj("id" to runId, "workflow_id" to body.str("bizname", "note"),
            "status" to "succeeded", "outputs" to obj("text" to note), "error" to null, "elapsed_time" to 0f, "total_tokens" to 0,
            "total_steps" to 1, "created_at" to now, "finished_at" to System.currentTimeMillis() / 1000)))
        out.close()
    }

    /** The note body from the request's inputs; null when they name no subject. */
    fun note(inputs: JsonObject): String? {
        val subject = listOf(inputs.str("query"), inputs.str("industry"), inputs.str("cityName") + inputs.str("cateName"))
            .map { it.trim() }.firstOrNull { it.isNotEmpty() } ?: return null
        val business = inputs.str("businessName").trim()
        val title = inputs.str("title").trim()
        val style = inputs.str("style").trim()
        val points = (HostSupport.words(inputs.str("keywords")) + HostSupport.words(inputs.str("demand"), 20) +
            HostSupport.words(inputs.str("referMessage"), 20)).distinct()
        val sections = mutableListOf<Pair<String, String>>()
        sections.add((title.ifEmpty { subject }) to "${if (inputs.str("produce") == "仿写") "参考原文，" else ""}这篇笔记聊聊$subject" +
            (if (business.isEmpty()) "" else "，来自$business") + (if (style.isEmpty()) "。" else "，用${style}的方式写给你。"))
        if (points.isNotEmpty()) sections.add("要点" to points.mapIndexed { i, p -> "${i + 1}. $p" }.joinToString("\n"))
        sections.add("写在最后" to "关于$subject，你还想了解什么？欢迎留言交流。")
        return sections.joinToString("\n\n") { "###${it.first}\n${it.second}" }
    }
}
