/*
 * Stand-in for the log server of the WLog SDK (https://logs.example, offline http://logs-test.example:8001;
 * app/logupload/LogServer.java): the remote "mark log" switch, user-info records and log file uploads.
 * The SDK encrypts its "data" fields with the server's public key, so this host keeps them as sent.
 */
package server

import com.sun.net.httpserver.HttpExchange
import java.util.concurrent.CopyOnWriteArrayList

class LogUploadHost : LocalHost {
    override val name = "logupload"
    override val settings = listOf("wlog.host", "wlog.devHost")

    /** One uploaded log file with the (encrypted) data field sent with it. */
    class Upload(val fileName: String, val content: ByteArray, val data: String)

    /** The switch the SDK asks for with CheckMarkLog: "1" writes logs. */
    @Volatile var enableFlag = "1"
    val uploads = CopyOnWriteArrayList<Upload>()
    val userRecords = CopyOnWriteArrayList<String>()

    override fun handle(exchange: HttpExchange, path: String) {
        if (exchange.requestMethod != "POST") return exchange.reply("""{"code":405,"msg":"POST only"}""", 405)
        when (path.trimStart('/')) {
            "logServer/CheckMarkLog" -> {
                exchange.requestBody.readBytes()
                exchange.reply("""{"code":0,"msg":"ok","data":{"enable":"$enableFlag"}}""")
            }
            "logServer/RecordInfo" -> {
                val body = String(exchange.requestBody.readBytes(), Charsets.UTF_8)
                if (!body.contains("\"data\"")) return exchange.reply("""{"code":10003,"msg":"no data"}""")
                userRecords.add(body)
                exchange.reply("""{"code":0,"msg":"ok"}""")
            }
            "logServer/UploadLog" -> {
                val parts = readMultipart(exchange)
                val data = parts.firstOrNull { it.name == "data" }?.text ?: ""
                val files = parts.filter { it.fileName != null && it.bytes.isNotEmpty() }
                if (data.isBlank() || files.isEmpty()) return exchange.reply("""{"code":10002,"msg":"no log file"}""")
                files.forEach { uploads.add(Upload(it.fileName!!, it.bytes, data)) }
                exchange.reply("""{"code":0,"msg":"ok"}""")
            }
            else -> exchange.reply("""{"code":404,"msg":"unknown path"}""", 404)
        }
    }
}
