/*
 * Stand-in for the WMDA analytics collector (https://analytics.corp.example/, setting wmda.collector.url; read in
 * com.dortefen.wmda.core.WmdaCore, analysis.core.UuidManager and check.CheckKit). Serves device registration
 * (sdk/regist), config (sdk/conf), event reports (sdk/report) and the SDK self-check (app/check/sdk/device).
 * The SDK encrypts each body with a per-process AES key that it sends RSA-encrypted in the wmda-sign header; this
 * host holds the private key matching com.dortefen.wmda.util.WmdaUtils.PUBLIC_KEY (a pair made for this project).
 * Bodies are decoded with the project's own proto classes (com.dortefen.wmda.analysis.pb.data.ApiProto), loaded by
 * name so that stubs/ compiles in builds that leave the wmda part out.
 */
package server

import com.google.protobuf.nano.MessageNano
import com.sun.net.httpserver.HttpExchange
import java.io.ByteArrayInputStream
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class WmdaCollectorHost : LocalHost {
    override val name = "wmda"
    override val settings = listOf("wmda.collector.url")

    /** uuid -> Authorization header of the registration ("appId:appKey:") */
    val devices = ConcurrentHashMap<String, String>()

    /** Every accepted report (an ApiProto.Report.Request), in arrival order. */
    val reports = CopyOnWriteArrayList<MessageNano>()

    /** Every self-check body (JSON) whose sdkSign matched. */
    val checks = CopyOnWriteArrayList<String>()

    /** The config (a ConfProto.Conf) sent with registrations and config fetches. */
    val conf: MessageNano by lazy { message("com.dortefen.wmda.data.ConfProto\$Conf") }

    override fun handle(exchange: HttpExchange, path: String) {
        when (path.trimStart('/')) {
            "sdk/regist" -> {
                val request = MessageNano.mergeFrom(message(API + "\$Regist\$Request"), body(exchange))
                val auth = exchange.requestHeaders.getFirst("Authorization") ?: ""
                val response = message(API + "\$Regist\$Response")
                if (request["base"] == null || auth.substringBefore(':').isEmpty()) {
                    response["status"] = 1
                    response["desc"] = "no base or appId"
                } else {
                    val uuid = UUID.randomUUID().toString()
                    devices[uuid] = auth
                    response["uuid"] = uuid
                    response["cnf"] = conf
                }
                exchange.replyProto(response)
            }
            "sdk/conf" -> {
                val response = message(API + "\$ConfGet\$Response")
                if (devices.containsKey(uuidOf(exchange))) response["cnf"] = conf else refuse(response)
                exchange.replyProto(response)
            }
            "sdk/report" -> {
                val request = MessageNano.mergeFrom(message(API + "\$Report\$Request"), body(exchange))
                val response = message(API + "\$Report\$Response")
                if (devices.containsKey(uuidOf(exchange))) reports.add(request) else refuse(response)
                exchange.replyProto(response)
            }
            "app/check/sdk/device" -> {
                val json = org.json.JSONObject(String(exchange.requestBody.readBytes(), Charsets.UTF_8))
                val sign = md5("wmda_" + json.optLong("appId") + "_" + json.optString("user") + "_" + json.optString("checkId"))
                if (sign != exchange.requestHeaders.getFirst("sdkSign")) return exchange.reply("""{"code":1,"msg":"bad sign"}""")
                checks.add(json.toString())
                exchange.reply("""{"code":0,"msg":"ok"}""")
            }
            else -> exchange.reply("""{"code":404,"msg":"unknown path"}""", 404)
        }
    }

    private fun uuidOf(exchange: HttpExchange) = (exchange.requestHeaders.getFirst("Authorization") ?: "").substringAfterLast(':')

    private fun refuse(response: MessageNano) {
        response["status"] = 1
        response["desc"] = "unknown uuid"
    }

    /** The request body as the SDK built it: gunzipped, then AES-decrypted with the key in wmda-sign. */
    private fun body(exchange: HttpExchange): ByteArray {
        var bytes = exchange.requestBody.readBytes()
        if (exchange.requestHeaders.getFirst("Content-Encoding") == "gzip") {
            bytes = GZIPInputStream(ByteArrayInputStream(bytes)).readBytes()
        }
        val sign = exchange.requestHeaders.getFirst("wmda-sign") ?: return bytes
        val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))))
        val aesKey = rsa.doFinal(Base64.getUrlDecoder().decode(sign))
        val aes = Cipher.getInstance("AES/ECB/PKCS5Padding")
        aes.init(Cipher.DECRYPT_MODE, SecretKeySpec(aesKey, "AES"))
        return aes.doFinal(bytes)
    }

    private fun HttpExchange.replyProto(message: MessageNano) {
        val bytes = MessageNano.toByteArray(message)
        responseHeaders.set("Content-Type", "application/x-protobuf")
        sendResponseHeaders(200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) responseBody.use { it.write(bytes) }
    }

    private fun md5(text: String) = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private operator fun MessageNano.get(field: String): Any? = javaClass.getField(field).get(this)
    private operator fun MessageNano.set(field: String, value: Any?) = javaClass.getField(field).set(this, value)

    private fun message(className: String) = Class.forName(className).getDeclaredConstructor().newInstance() as MessageNano

    private companion object {
        const val API = "com.dortefen.wmda.analysis.pb.data.ApiProto"
        const val PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBALx5O421cJrzARqAqR3TPnLfTmO3vbpm8BRfVMgu5HRW1GCKd0tdJHctheb4qTImyHc8R7X3WPwo6WkMr0xbS3k7tXxms1V+5LHidxZ9ylwnSynXBhVuxW2FTV2eG8XmC9JGHvJZcAKErOjAwjRFnOcptx2Dug71W7Q4d5LUCK01AgMBAAECgYBBUOJKoe58RGrFfIEfTO3/cVQBStP9nV7mMIN5PIb/qne/XT0qaQUSKDyXZuV78+TVLZbMgQPdn3AEb9jwZVMp/36KPHyhFbTxo1FtRiRyiAK925hD1lT4PqFoKe1vd7gNBhXS+hf6XtLBwa2tjrL6ag426Tg/1enR8iXPCVG8AQJBAPKnbWDvQTylBBqvNyi5+wI4iWnDh8RsyF0ibh+0+SHAOWROMweaKZ3M0y0YAIIvHujVt/S0ao5g0fBGhtwnLhUCQQDG1vGXlnqrJEYUNmrVimAaSGTAVIEOm+4Q4nNJ26XYI4HRpHXri9r9RUBb2rlCedpSRtR6M55KjpaVHJBxEGqhAkEAvwpcDf4wAVv1wECEj9bkrRnv7cnYgSgYE2NBCkuD/TOGu9bpTCnua+NPu2fzNot8rVldzBWi8td9Uctk770VBQJBAKL02T5QluvXaI98IYYsR6KCnf95weMFK9Aupilrl7lRMD1tuS53idtze9FLqfSvBJvVbKFR2HJl9UbzB/WBbMECQEB/d/6ci0ZlBn3fYHRT2LZ7lJt8wINgRiBdJJCdL9BTe2ugdyFH6Tkn2oncw/AjxzBZDG2XtRdmLjM1v8dkiOs="
    }
}
