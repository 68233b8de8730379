/*
 * Part of the local servers (stand-ins for outside hosts): what the app's own hosts (main API, business
 * API, workflow streams, H5 pages, CDN) share: JSON building, query and body reading, the signed-in user
 * (the PPU ticket the passport host handed out, sent as a "PPU" header or cookie), times and SSE output.
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

object HostSupport {
    private val timeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault())

    fun time(millis: Long = System.currentTimeMillis()): String = timeFormat.format(Instant.ofEpochMilli(millis))

    /** Any plain value (string, number, boolean, JSON, list, map, null) as JSON. */
    fun json(value: Any?): JsonElement = when (value) {
        null -> JsonNull.INSTANCE
        is JsonElement -> value
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Iterable<*> -> JsonArray().apply { value.forEach { add(json(it)) } }
        is Map<*, *> -> JsonObject().apply { value.forEach { (k, v) -> add(k.toString(), json(v)) } }
        else -> JsonPrimitive(value.toString())
    }

    fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply { for ((k, v) in pairs) add(k, json(v)) }

    fun query(exchange: HttpExchange): Map<String, String> = decodeForm(exchange.requestURI.rawQuery ?: "")

    fun decodeForm(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    fun text(exchange: HttpExchange): String = String(exchange.requestBody.readBytes(), Charsets.UTF_8)

    /** The request body as a JSON object; an empty object when there is none or it is not an object. */
    fun body(exchange: HttpExchange): JsonObject = parseObject(text(exchange))

    fun parseObject(text: String): JsonObject =
        runCatching { JsonParser.parseString(text) }.getOrNull()?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()

    fun JsonObject.str(key: String, default: String = ""): String =
        get(key)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() } ?: default

    fun JsonObject.int(key: String): Int? = str(key).trim().toDoubleOrNull()?.toInt()

    fun cookie(exchange: HttpExchange, name: String): String? =
        exchange.requestHeaders["Cookie"].orEmpty().flatMap { it.split(';') }.map { it.trim() }
            .firstOrNull { it.startsWith("$name=") }?.substringAfter('=')
            ?.let { runCatching { URLDecoder.decode(it, "UTF-8") }.getOrDefault(it) }

    /** The user the request's PPU ticket stands for at the passport host; null when not signed in. */
    fun userId(exchange: HttpExchange): String? {
        val ppu = exchange.requestHeaders.getFirst("PPU")?.takeIf { it.isNotBlank() } ?: cookie(exchange, "PPU") ?: return null
        return host<PassportHost>()?.sessions?.get(ppu)
    }

    inline fun <reified T : LocalHost> host(): T? = LocalServers.hosts.filterIsInstance<T>().firstOrNull()

    /** URL of [path] on the CDN host (or where the app's CDN setting points when it is not served here). */
    fun cdn(path: String): String =
        (host<CdnHost>()?.let { LocalServers.urlOf(it) } ?: System.getProperty("vshow.cdn.host", "https://cdn.example/")) + path

    fun isImageUrl(url: String) = Regex("^https?://.*\\.(jpg|jpeg|png|webp|gif)(\\?.*)?$", RegexOption.IGNORE_CASE).matches(url)
    fun isVideoUrl(url: String) = Regex("^https?://.*\\.(mp4|mov|mkv|webm|avi|flv|wmv|3gp)(\\?.*)?$", RegexOption.IGNORE_CASE).matches(url)

    /** Words of a text: split at spaces and punctuation, each at most [max] characters. */
    fun words(text: String, max: Int = 12): List<String> =
        text.split(Regex("[\\s\\p{Punct}，。！？、；：“”‘’（）《》【】·…｜～]+")).map { it.trim().take(max) }.filter { it.isNotEmpty() }.distinct()

    /** Starts a text/event-stream answer; each [SseStream.send] writes one event and flushes it. */
    fun sse(exchange: HttpExchange): SseStream {
        exchange.responseHeaders.set("Content-Type", "text/event-stream; charset=utf-8")
        exchange.responseHeaders.set("Cache-Control", "no-cache")
        exchange.sendResponseHeaders(200, 0)
        return SseStream(exchange)
    }

    class SseStream(private val exchange: HttpExchange) {
        fun send(event: String, data: JsonObject) {
            exchange.responseBody.write("event: $event\ndata: $data\n\n".toByteArray())
            exchange.responseBody.flush()
        }

        fun close() = exchange.responseBody.close()
    }
}
