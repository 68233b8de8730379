/*
 * Stand-in for the fast-login SDK's server (setting http2.host, read in app.http2.DataReporter and
 * CaptchaFetcher; the code's default is https://verifycode.service.example/). POST captcha/dcv2 takes a
 * result report: its `data` is AES under the hex MD5 of the session id, as the SDK encodes it; the report
 * is decoded and kept in [reports]. POST captcha/gc issues a captcha code for a store id and keeps it in
 * [captchas]. Answers are plain JSON, which the SDK's identity codec takes as it is.
 */
package server

import com.sun.net.httpserver.HttpExchange
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random

class FastLoginHost : LocalHost {
    override val name = "fastlogin"
    override val settings = listOf("http2.host")

    /** Decoded result reports, in arrival order. */
    val reports = CopyOnWriteArrayList<JsonObject>()
    /** Captcha code issued per store id. */
    val captchas = ConcurrentHashMap<String, String>()

    override fun handle(exchange: HttpExchange, path: String) {
        val params = exchange.requestBody.readBytes().toString(Charsets.UTF_8).split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        when (path.trimStart('/')) {
            "captcha/dcv2" -> {
                val sessionId = params["sessionId"].orEmpty()
                val report = decode(sessionId, params["data"].orEmpty())
                if (report == null) {
                    exchange.reply("""{"code":1,"msg":"bad report"}""")
                } else {
                    reports.add(report)
                    exchange.reply("""{"code":0,"msg":"ok"}""")
                }
            }
            "captcha/gc" -> {
                val storeId = params["storeId"]
                if (storeId.isNullOrEmpty()) {
                    exchange.reply("""{"code":1,"msg":"storeId missing"}""")
                } else {
                    val code = (1..4).map { "ABCDEFGHJKMNPQRSTUVWXYZ23456789"[Random.nextInt(31)] }.joinToString("")
                    captchas[storeId] = code
                    exchange.reply(JsonObject().apply { addProperty("code", 0); addProperty("data", code) }.toString())
                }
            }
            else -> exchange.reply("""{"code":404,"msg":"unknown path"}""", 404)
        }
    }

    private fun decode(sessionId: String, data: String): JsonObject? = try {
        val key = MessageDigest.getInstance("MD5").digest(sessionId.toByteArray()).joinToString("") { "%02x".format(it) }
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"))
        JsonParser.parseString(String(cipher.doFinal(Base64.getDecoder().decode(data)), Charsets.UTF_8)).asJsonObject
    } catch (e: Exception) {
        null
    }
}
