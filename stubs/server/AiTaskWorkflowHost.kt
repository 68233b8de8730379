/*
 * Stand-in for the task workflow service (setting vshow.workflow.aiTask; AiTaskSubmitViewModel through
 * okhttp-sse): POST workflows/run streams a run as workflow_started, node_started / node_finished per
 * step (the finished node's title is what the screen shows: the step's result, or the result picture or
 * video), message (the closing text) and workflow_finished; POST workflows/agent/run streams the same
 * run the agent way: agent_thought, agent_message pieces, message_end. Runs are WorkflowTask.
 */
package server

import com.sun.net.httpserver.HttpExchange
import server.HostSupport.obj

class AiTaskWorkflowHost : LocalHost {
    override val name = "workflow-task"
    override val settings = listOf("vshow.workflow.aiTask")

    override fun handle(exchange: HttpExchange, path: String) {
        val route = path.trimStart('/')
        if (exchange.requestMethod != "POST" || (route != "workflows/run" && route != "workflows/agent/run")) {
            return exchange.reply(obj("code" to 404, "message" to "no such workflow").toString(), 404)
        }
        val task = WorkflowTask.start(exchange, HostSupport.body(exchange)) ?: return
        val out = HostSupport.sse(exchange)
        if (route == "workflows/agent/run") {
            out.send("agent_thought", task.event("agent_thought", null, "thought" to task.steps.joinToString("，") { it.first }))
            task.text.chunked(16).forEach { out.send("agent_message", task.event("agent_message", null, "answer" to it)) }
            task.media?.let { out.send("agent_message", task.event("agent_message", null, "answer" to "\n$it")) }
            out.send("message_end", task.event("message_end"))
        } else {
            out.send("workflow_started", task.event("workflow_started", task.workflowData()))
            task.steps.forEachIndexed { i, (title, output) ->
                out.send("node_started", task.event("node_started", task.nodeData(i + 1, title)))
                out.send("node_finished", task.event("node_finished", task.nodeData(i + 1, output, output)))
            }
            task.media?.let {
                val index = task.steps.size + 1
                out.send("node_started", task.event("node_started", task.nodeData(index, "生成结果")))
                out.send("node_finished", task.event("node_finished", task.nodeData(index, it, it)))
            }
            out.send("message", task.event("message", null, "answer" to task.text))
            out.send("workflow_finished", task.event("workflow_finished", task.workflowData("succeeded")))
        }
        out.close()
    }
}
