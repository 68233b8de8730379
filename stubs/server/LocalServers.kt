/*
 * Stand-in for the outside servers the app and its SDKs talk to: one small in-process HTTP program on a
 * loopback port. One class per host (each implements [LocalHost]), all registered in [LocalServers.hosts].
 * Each host is served under its own path prefix (http://127.0.0.1:PORT/<name>/) and answers from what it
 * was sent and what it holds in memory. [LocalServers.start] points every host setting (a JVM system
 * property, read where the code builds its URL) at this server. Run alone: `server.LocalServersKt` main.
 */
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

/** One outside host. */
interface LocalHost {
    /** Path prefix under which this host is served. */
    val name: String

    /** The settings (system property names) that hold this host's base URL in the code. */
    val settings: List<String>

    /** Answers one request; [path] is the request path below the host's prefix, starting with '/'. */
    fun handle(exchange: HttpExchange, path: String)
}

object LocalServers {
    /** Every host, registered in one place. */
    val hosts: List<LocalHost> = listOf(
        LogUploadHost(),
        StorageHost(),
        CaptchaHost(),
        WmdaCollectorHost(),
        PushHost(),
        PassportHost(),
        FastLoginHost(),
        MainApiHost(),
        BusinessApiHost(),
        AiTaskWorkflowHost(),
        AiSseWorkflowHost(),
        NoteWorkflowHost(),
        H5Host(),
        CdnHost(),
    )

    private var server: HttpServer? = null

    /** Base URL of the running server, e.g. http://127.0.0.1:41234 */
    var baseUrl: String = ""
        private set

    @Synchronized
    fun start(port: Int = 0): String {
        server?.let { return baseUrl }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        for (host in hosts) {
            http.createContext("/${host.name}/") { exchange ->
                try {
                    host.handle(exchange, exchange.requestURI.path.removePrefix("/${host.name}"))
                } catch (e: Exception) {
                    val body = (e.toString()).toByteArray()
                    exchange.sendResponseHeaders(500, body.size.toLong())
                    exchange.responseBody.use { it.write(body) }
                } finally {
                    exchange.close()
                }
            }
        }
        http.start()
        server = http
        baseUrl = "http://127.0.0.1:${http.address.port}"
        for (host in hosts) for (setting in host.settings) System.setProperty(setting, urlOf(host))
        return baseUrl
    }

    /** Base URL of one host, ending with '/'. */
    fun urlOf(host: LocalHost): String = "$baseUrl/${host.name}/"

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }
}

/** Sends [body] with [status] and [contentType]. */
fun HttpExchange.reply(body: String, status: Int = 200, contentType: String = "application/json; charset=utf-8") {
    val bytes = body.toByteArray()
    responseHeaders.set("Content-Type", contentType)
    sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
    if (bytes.isNotEmpty()) responseBody.use { it.write(bytes) }
}

fun main(args: Array<String>) {
    val url = LocalServers.start(args.firstOrNull()?.toInt() ?: 8765)
    for (host in LocalServers.hosts) println("${host.name}: ${LocalServers.urlOf(host)}  (${host.settings.joinToString()})")
    println("local servers at $url")
    Thread.currentThread().join()
}
