/*
 * Stand-in for the captcha service of the captcha SDK (API host: setting captcha.apiHost, read in
 * request.CheckRequest; image hosts https://captcha.example and https://verifycode.example: settings
 * captcha.imageHost and captcha.verifycodeHost, read in the captcha views). POST captcha/check issues a
 * challenge of the level set in [level] (310 slide puzzle, 320 click, 330 trace, 340 tag; 311 and 31201
 * hand over to the vendor captchas) with its images at img/{responseId}/bg.png and piece.png; POST
 * captcha/verify checks the answer against the challenge (slide: the gap's x; click: three marks in order;
 * tag: one mark; trace: a drawn track) and, when it passes, issues a success token.
 */
package server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.random.Random

class CaptchaHost : LocalHost {
    override val name = "captcha"
    override val settings = listOf("captcha.apiHost", "captcha.imageHost", "captcha.verifycodeHost")

    /** One issued challenge: the targets (image pixels) the answer must hit, in order. */
    class Challenge(val captchaId: String, val level: Int, val targets: List<Pair<Int, Int>>, val slideX: Int) {
        var failures = 0
    }

    /** Level of the next challenge. */
    @Volatile var level = 340
    val challenges = ConcurrentHashMap<String, Challenge>()
    /** Success tokens issued, with the captcha id they were issued for. */
    val successTokens = ConcurrentHashMap<String, String>()
    private val random = Random(20240601)

    override fun handle(exchange: HttpExchange, path: String) {
        val route = path.trimStart('/')
        when {
            route == "captcha/check" -> exchange.reply(check(form(exchange)).toString())
            route == "captcha/verify" -> exchange.reply(verify(form(exchange)).toString())
            route.startsWith("img/") -> image(exchange, route.split('/'))
            else -> exchange.reply("""{"code":404,"message":"unknown path"}""", 404)
        }
    }

    private fun check(params: Map<String, String>): JsonObject {
        val captchaId = params["captchaId"].orEmpty()
        if (captchaId.isEmpty()) return result(-1, "captchaId missing", null)
        val level = this.level
        val responseId = UUID.randomUUID().toString()
        val targets = when (level) {
            320 -> List(3) { Pair(40 + it * 100 + random.nextInt(40), 30 + random.nextInt(90)) }
            340 -> listOf(Pair(40 + random.nextInt(240), 30 + random.nextInt(120)))
            else -> emptyList()
        }
        challenges[responseId] = Challenge(captchaId, level, targets, 80 + random.nextInt(160))
        val config = JsonObject().apply {
            addProperty("level", level)
            if (level == 311 || level == 31201) {
                addProperty("type", 3)
                add("conf", JsonObject().apply { addProperty("captchaId", "vendor-$captchaId"); addProperty("gt", "vendor-$captchaId") })
            } else {
                addProperty("type", 1)
                addProperty("bgImgUrl", "/img/$responseId/bg.png")
                addProperty("puzzleImgUrl", "/img/$responseId/piece.png")
                if (level == 340) addProperty("question", "请点击图中的圆点")
            }
        }
        return result(0, "ok", JsonObject().apply {
            addProperty("status", 0)
            addProperty("ntp", "0")
            addProperty("responseId", responseId)
            addProperty("info", config.toString())
        })
    }

    private fun verify(params: Map<String, String>): JsonObject {
        val responseId = params["responseId"].orEmpty()
        val challenge = challenges[responseId]
            ?: return result(0, "验证已过期，请重试", status(1, 1002, true, ""))
        val answer = runCatching { JsonParser.parseString(params["data"].orEmpty()).asJsonObject }.getOrNull()
        if (answer != null && passes(challenge, answer)) {
            challenges.remove(responseId)
            val token = UUID.randomUUID().toString()
            successTokens[token] = challenge.captchaId
            return result(0, "验证通过", status(0, 0, false, token))
        }
        challenge.failures++
        val change = challenge.failures >= 3
        if (change) challenges.remove(responseId)
        return result(0, "验证失败，请重试", status(1, 1001, change, ""))
    }

    private fun passes(challenge: Challenge, answer: JsonObject): Boolean = when (challenge.level) {
        310 -> answer["x"]?.asInt?.let { abs(it - challenge.slideX) <= 6 } == true && !answer["track"]?.asString.isNullOrEmpty()
        320, 340 -> {
            val radius = answer["r"]?.asString?.toIntOrNull() ?: 24
            val points = answer["p"]?.asString.orEmpty().split('|').filter { it.isNotEmpty() }
                .map { it.split(',').let { xy -> Pair(xy[0].trim().toInt(), xy[1].trim().toInt()) } }
            points.size == challenge.targets.size && points.zip(challenge.targets)
                .all { (p, t) -> hypot((p.first - t.first).toDouble(), (p.second - t.second).toDouble()) <= radius }
        }
        330 -> answer["g"]?.asString.orEmpty().split('|').count { it.isNotEmpty() } >= 5
        else -> false
    }

    /** bg.png: 320x180 with the targets (and the puzzle gap) drawn; piece.png: the puzzle piece or the order of targets. */
    private fun image(exchange: HttpExchange, parts: List<String>) {
        val challenge = challenges[parts.getOrNull(1)] ?: return exchange.reply("""{"code":404,"message":"no such challenge"}""", 404)
        val piece = parts.getOrNull(2) == "piece.png"
        val image = if (piece) BufferedImage(60, 180, BufferedImage.TYPE_INT_RGB) else BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color(0xE8EEF8); g.fillRect(0, 0, image.width, image.height)
        g.color = Color(0x2F7CF6)
        if (piece) g.fillRect(10, 70, 40, 40)
        else {
            challenge.targets.forEach { (x, y) -> g.fillOval(x - 12, y - 12, 24, 24) }
            if (challenge.level == 310) g.drawRect(challenge.slideX, 70, 40, 40)
        }
        g.dispose()
        val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        exchange.responseHeaders.set("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun status(status: Int, errorCode: Int, change: Boolean, token: String) = JsonObject().apply {
        addProperty("status", status); addProperty("errorcode", errorCode); addProperty("ischange", change); addProperty("successToken", token)
    }

    private fun result(code: Int, message: String, data: JsonObject?) = JsonObject().apply {
        addProperty("code", code); addProperty("message", message); if (data != null) add("data", data)
    }

    private fun form(exchange: HttpExchange): Map<String, String> =
        String(exchange.requestBody.readBytes(), Charsets.UTF_8).split('&').filter { it.contains('=') }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
}
