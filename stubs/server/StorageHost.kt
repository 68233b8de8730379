/*
 * Stand-in for the object storage API of the WOS upload SDK (https://wos4.storage.example; the SDK's
 * UploadConstants and the app's VShowWFile). Serves GET get_slicesize and the four multipart POST
 * operations on {appId}/{bucket}/{fileId}: upload_precheck (instant "all hit" when the file is already
 * stored, else an upload session listing the slices still missing, so an interrupted upload resumes),
 * upload (a whole small file), upload_slice_data (one slice, checked against its SHA-1) and
 * upload_slice_finish (joins the slices). Stored files are served back by GET on the same path.
 */
package server

import com.sun.net.httpserver.HttpExchange
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class StorageHost : LocalHost {
    override val name = "storage"
    override val settings = listOf("wos.apiHost", "vshow.wos.host")

    class Part(val offset: Long, val size: Int, val sha: String)

    class Session(val id: String, val fileSize: Long, val parts: List<Part>) {
        val received = ConcurrentHashMap<Long, ByteArray>()
    }

    /** Slice size answered by get_slicesize (the SDK takes 1 to 4 MiB). */
    @Volatile var sliceSize = 4 * 1024 * 1024
    /** Pause before answering each slice, in ms (lets a test interrupt an upload between slices). */
    @Volatile var sliceDelayMs = 0L
    val files = ConcurrentHashMap<String, ByteArray>()
    val sessions = ConcurrentHashMap<String, Session>()
    val slicesStored = AtomicInteger()

    override fun handle(exchange: HttpExchange, path: String) {
        val key = path.trimStart('/')
        if (key == "get_slicesize") {
            return exchange.reply("""{"code":0,"message":"ok","data":{"slice_size":$sliceSize}}""")
        }
        if (key.split('/').size != 3) return exchange.reply("""{"code":-404,"message":"no such path"}""", 404)
        if (exchange.requestMethod == "GET") {
            val bytes = files[key] ?: return exchange.reply("""{"code":-404,"message":"no such file"}""", 404)
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
            return
        }
        // This stub checks only that an Authorization header is present and not empty; it never
        // checks the token itself, whereas the real storage service checks the token and answers
        // with an error when it is not valid.
        if (exchange.requestHeaders.getFirst("Authorization").isNullOrEmpty()) {
            return exchange.reply("""{"code":-20,"message":"token invalid"}""", 401)
        }
        val form = readMultipart(exchange).associateBy { it.name }
        fun param(name: String) = form[name]?.text ?: ""
        val reply = when (param("op")) {
            "upload_precheck" -> precheck(key, param("filesize").toLong(), param("slice_size").toInt(), JsonParser.parseString(param("uploadparts")).asJsonArray)
            "upload" -> {
                val content = form["filecontent"]?.bytes ?: ByteArray(0)
                if (sha1(content) != param("sha")) error(-1005, "file sha mismatch") else store(exchange, key, content)
            }
            "upload_slice_data" -> {
                if (sliceDelayMs > 0) Thread.sleep(sliceDelayMs)
                slice(key, param("session"), param("offset").toLong(), param("sha"), form["filecontent"]?.bytes ?: ByteArray(0))
            }
            "upload_slice_finish" -> finish(exchange, key, param("session"), param("filesize").toLong())
            else -> error(-1000, "unknown op")
        }
        exchange.reply(reply.toString())
    }

    private fun precheck(key: String, fileSize: Long, sliceSize: Int, uploadParts: JsonArray): JsonObject {
        val parts = uploadParts.map { it.asJsonObject }
            .map { Part(it["offset"].asLong, it["size"].asInt, it["sha"].asString) }
        if (parts.isEmpty()) return error(-1003, "no upload parts")
        val data = obj("allhit" to 0, "slice_size" to sliceSize)
        val stored = files[key]
        if (stored != null && stored.size.toLong() == fileSize &&
            parts.all { it.offset + it.size <= stored.size && sha1(stored.copyOfRange(it.offset.toInt(), it.offset.toInt() + it.size)) == it.sha }) {
            data.addProperty("allhit", 1)
            return ok(urls(data, key, stored))
        }
        if (sliceSize <= 0) return ok(data.also { it.add("uploadparts", array(listOf(parts[0]))) })
        var session = sessions[key]
        if (session == null || session.fileSize != fileSize || session.parts.map { it.sha } != parts.map { it.sha }) {
            session = Session(UUID.randomUUID().toString(), fileSize, parts)
            sessions[key] = session
        }
        val missing = parts.filter { !session.received.containsKey(it.offset) }.ifEmpty { listOf(parts.last()) }
        data.addProperty("session", session.id)
        data.add("uploadparts", array(missing))
        return ok(data)
    }

    private fun slice(key: String, sessionId: String, offset: Long, sha: String, content: ByteArray): JsonObject {
        val session = sessions[key]?.takeIf { it.id == sessionId } ?: return error(-1006, "no such session")
        val part = session.parts.firstOrNull { it.offset == offset } ?: return error(-1007, "no slice at $offset")
        if (content.size != part.size || sha1(content) != sha || sha != part.sha) return error(-1005, "slice sha mismatch")
        session.received[offset] = content
        slicesStored.incrementAndGet()
        return ok(JsonObject())
    }

    private fun finish(exchange: HttpExchange, key: String, sessionId: String, fileSize: Long): JsonObject {
        val session = sessions[key]?.takeIf { it.id == sessionId } ?: return error(-1006, "no such session")
        if (session.parts.any { !session.received.containsKey(it.offset) }) return error(-1008, "slices missing")
        val joined = session.parts.sortedBy { it.offset }.fold(ByteArray(0)) { acc, p -> acc + session.received.getValue(p.offset) }
        if (joined.size.toLong() != fileSize) return error(-1009, "size mismatch")
        sessions.remove(key)
        return store(exchange, key, joined)
    }

    private fun store(exchange: HttpExchange, key: String, content: ByteArray): JsonObject {
        files[key] = content
        return ok(urls(JsonObject(), key, content))
    }

    private fun urlOf(key: String) = LocalServers.urlOf(this) + key
    private fun urls(data: JsonObject, key: String, content: ByteArray) = data.apply {
        addProperty("url", urlOf(key)); addProperty("access_url", urlOf(key)); addProperty("sha2", sha256(content))
    }
    private fun array(parts: List<Part>) = JsonArray().apply { parts.forEach { add(obj("offset" to it.offset, "size" to it.size, "sha" to it.sha)) } }
    private fun obj(vararg pairs: Pair<String, Any>) = JsonObject().apply {
        for ((k, v) in pairs) if (v is Number) addProperty(k, v) else addProperty(k, v.toString())
    }
    private fun ok(data: JsonObject) = obj("code" to 0, "message" to "ok").apply { add("data", data) }
    private fun error(code: Int, message: String) = obj("code" to code, "message" to message)
    private fun sha1(bytes: ByteArray) = hex(MessageDigest.getInstance("SHA-1").digest(bytes))
    private fun sha256(bytes: ByteArray) = hex(MessageDigest.getInstance("SHA-256").digest(bytes))
    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }
}
