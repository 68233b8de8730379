/*
 * Part of the local servers: one run of a mini app ("bizid" plus its "inputs") as the workflow hosts
 * stream it. The run is checked against the signed-in user's equity at the main API host (a user
 * without the app's equity is refused with 403), becomes a work in the user's gallery (generating until
 * the main host's generation time has passed) and yields its steps: one per input, built plainly from
 * the input (no model can be run here), a closing text and, when an input is a picture or video or the
 * app makes pictures, the result media.
 */
package server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import server.HostSupport.int
import server.HostSupport.obj
import server.HostSupport.str
import java.util.UUID

class WorkflowTask(val taskId: String, val runId: String, val work: MainApiHost.Work, val steps: List<Pair<String, String>>,
                   val text: String, val media: String?) {

    companion object {
        /** The run [body] asks for, or null after answering the refusal on [exchange]. */
        fun start(exchange: HttpExchange, body: JsonObject): WorkflowTask? {
            val main = HostSupport.host<MainApiHost>() ?: return refuse(exchange, 503, "服务暂不可用")
            val userId = HostSupport.userId(exchange) ?: return refuse(exchange, 401, "请先登录")
            val account = main.account(userId)
            val bizId = body.int("bizid")
            val app = bizId?.let { main.app(it) }
            if (bizId != null && app == null) return refuse(exchange, 404, "应用不存在")
            if (app != null && !main.hasEquity(account, app)) return refuse(exchange, 403, "暂无该应用权益，如有需求，请联系客服。")
            val inputs = body.getAsJsonObject("inputs")
                ?: JsonObject().apply { body.entrySet().filter { it.key != "bizid" }.forEach { add(it.key, it.value) } }
            val values = inputs.entrySet().map { (key, value) ->
                val label = app?.controls?.firstOrNull { it.str("controlSubmitValue") == key }?.str("controlDescript") ?: key
                label to plain(value)
            }.filter { it.second.isNotBlank() }
            if (values.isEmpty()) return refuse(exchange, 400, "请填写任务内容")

            val name = app?.name ?: body.str("appName").ifBlank { "AI任务" }
            val now = System.currentTimeMillis()
            val taskId = UUID.randomUUID().toString()
            val urls = values.flatMap { it.second.split("、") }.map { it.trim() }
            val picture = app?.appType == 3
            val work = MainApiHost.Work(taskId, name + (values.firstOrNull { !it.second.startsWith("http") }?.let { "·" + it.second.take(12) } ?: ""), if (picture) 3 else 1, 2, now, now + main.generationMs)
            val media = when {
                picture -> HostSupport.cdn("image/work/$taskId.png")
                else -> urls.firstOrNull { HostSupport.isVideoUrl(it) } ?: urls.firstOrNull { HostSupport.isImageUrl(it) }
            }
            val text = "${name}已完成：" + values.joinToString("；") { "${it.first}：${it.second}" }
            work.templateName = app?.name
            work.publishText = text
            if (media != null && HostSupport.isVideoUrl(media)) work.videoUrl = media
            work.thumbnail = media?.takeIf { HostSupport.isImageUrl(it) } ?: HostSupport.cdn("image/work/$taskId-cover.png")
            val steps = values.map { "读取「${it.first}」" to it.second }
            steps.forEach { work.messages.add(it.second) }
            work.messages.add(text)
            media?.let { work.messages.add(it) }
            account.works.add(work)
            return WorkflowTask(taskId, UUID.randomUUID().toString(), work, steps, text, media)
        }

        fun refuse(exchange: HttpExchange, status: Int, message: String): WorkflowTask? {
            exchange.reply(obj("code" to status, "status" to status, "message" to message).toString(), status)
            return null
        }

        private fun plain(value: JsonElement): String = when {
            value.isJsonNull -> ""
            value.isJsonPrimitive -> value.asString.trim()
            value.isJsonArray -> value.asJsonArray.map { plain(it) }.filter { it.isNotEmpty() }.joinToString("、")
            else -> value.toString()
        }
    }

    private val started = System.currentTimeMillis() / 1000

    /** Dify-style event data: event name, task and run ids, then [data]. */
    fun event(event: String, data: JsonObject? = null, vararg extra: Pair<String, Any?>) =
        obj("event" to event, "task_id" to taskId, "workflow_run_id" to runId, *extra).apply { data?.let { add("data", it) } }

    fun workflowData(status: String? = null, title: String? = null) = obj("id" to runId, "workflow_id" to (work.templateName ?: "task"),
        "sequence_number" to 1, "created_at" to started).apply {
        title?.let { addProperty("title", it) }
        status?.let {
            addProperty("status", it)
            add("outputs", obj("text" to text, "url" to media))
            addProperty("elapsed_time", (System.currentTimeMillis() / 1000 - started).toFloat())
            addProperty("total_tokens", 0)
            addProperty("total_steps", steps.size)
            addProperty("finished_at", System.currentTimeMillis() / 1000)
        }
    }

    fun nodeData(index: Int, title: String?, output: String? = null) = obj("id" to "$runId-$index", "node_id" to "node-$index",
        "node_type" to "llm", "index" to index, "predecessor_node_id" to if (index > 1) "node-${index - 1}" else null,
        "inputs" to null, "created_at" to started).apply {
        title?.let { addProperty("title", it) }
        output?.let {
            addProperty("status", "succeeded")
            add("outputs", obj("text" to it))
            addProperty("elapsed_time", 0f)
            addProperty("finished_at", System.currentTimeMillis() / 1000)
        }
    }
}
