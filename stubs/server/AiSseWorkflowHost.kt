/*
 * Stand-in for the mini-app workflow service (setting vshow.workflow.aiSse; SSEClient in
 * AiSsePreviewViewModel and AiTaskPreviewViewModel): POST workflows/run streams a run (WorkflowTask) as
 * the ChildProjectEvent parser reads it: workflow_started (title: the task taken), node_started per step
 * (title: the step), message, node_finished and workflow_finished (title: the result media, else the
 * closing text). GET workflows/run/result?taskId= replays a work's messages as AiMessage objects
 * ({nodeName, createTime, _id, text, done, taskId}); a work still generating ends with a "generating"
 * message (done "0").
 */
package server

import com.sun.net.httpserver.HttpExchange
import server.HostSupport.obj

class AiSseWorkflowHost : LocalHost {
    override val name = "workflow-sse"
    override val settings = listOf("vshow.workflow.aiSse")

    override fun handle(exchange: HttpExchange, path: String) {
        when ("${exchange.requestMethod} ${path.trimStart('/')}") {
            "POST workflows/run" -> run(exchange)
            "GET workflows/run/result" -> result(exchange)
            else -> exchange.reply(obj("code" to 404, "message" to "no such workflow").toString(), 404)
        }
    }

    private fun run(exchange: HttpExchange) {
        val task = WorkflowTask.start(exchange, HostSupport.body(exchange)) ?: return
        val out = HostSupport.sse(exchange)
        out.send("workflow_started", task.event("workflow_started", task.workflowData(title = "已收到任务：${task.work.name}")))
        task.steps.forEachIndexed { i, (title, output) ->
            out.send("node_started", task.event("node_started", task.nodeData(i + 1, title)))
            out.send("message", task.event("message", null, "answer" to output))
            out.send("node_finished", task.event("node_finished", task.nodeData(i + 1, null, output)))
        }
        out.send("workflow_finished", task.event("workflow_finished", task.workflowData("succeeded", task.media ?: task.text)))
        out.close()
    }

    private fun result(exchange: HttpExchange) {
        val taskId = HostSupport.query(exchange)["taskId"].orEmpty()
        val userId = HostSupport.userId(exchange)
            ?: return exchange.reply(obj("code" to 401, "message" to "请先登录").toString(), 401)
        val work = HostSupport.host<MainApiHost>()?.account(userId)?.works?.firstOrNull { it.id == taskId }
            ?: return exchange.reply(obj("code" to 404, "message" to "任务不存在").toString(), 404)
        val status = work.status()
        val messages = when (status) {
            3 -> work.messages.toList()
            2 -> work.messages.toList() + "生成失败，请重新提交"
            // Generating: what is known so far (no result media yet), then the wait notice.
            else -> work.messages.filter { it != work.videoUrl && it != work.thumbnail } + "作品生成中，请稍后到作品库查看"
        }
        val out = HostSupport.sse(exchange)
        messages.forEachIndexed { i, text ->
            val last = i == messages.size - 1
            out.send("message", obj("nodeName" to work.templateName.orEmpty().ifEmpty { work.name }, "createTime" to HostSupport.time(work.createdAt),
                "_id" to "${work.id}-$i", "text" to text, "done" to if (last && status != 1) "1" else "0", "taskId" to work.id))
        }
        out.close()
    }
}
