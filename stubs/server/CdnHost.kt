/*
 * Stand-in for the app's static file hosts (settings vshow.cdn.host and vshow.media.host: the support QR
 * code image, the sample audio of the spoken-script page, and the images the main API names for covers
 * and generated notes). Images are plain placeholders: one solid square whose colour follows the path;
 * audio is silent MPEG audio of [audioSeconds]. Other paths are not served.
 */
package server

import com.sun.net.httpserver.HttpExchange
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

class CdnHost : LocalHost {
    override val name = "cdn"
    override val settings = listOf("vshow.cdn.host", "vshow.media.host")

    /** Side of the placeholder images, in pixels. */
    @Volatile var imageSize = 240
    @Volatile var audioSeconds = 3

    override fun handle(exchange: HttpExchange, path: String) {
        val ext = path.substringAfterLast('.', "").lowercase()
        val (type, bytes) = when (ext) {
            "png", "jpg", "jpeg", "webp", "gif" -> "image/png" to png(path)
            "mp3" -> "audio/mpeg" to silentMp3(audioSeconds)
            else -> return exchange.reply("""{"code":404,"msg":"no such file"}""", 404)
        }
        exchange.responseHeaders.set("Content-Type", type)
        if (exchange.requestMethod == "HEAD") return exchange.sendResponseHeaders(200, -1)
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** A square PNG of one colour taken from the path's hash, kept light enough for dark text on it. */
    fun png(path: String): ByteArray {
        val hash = path.hashCode()
        val rgb = byteArrayOf((0x90 + (hash and 0x3f)).toByte(), (0x90 + (hash shr 8 and 0x3f)).toByte(), (0x90 + (hash shr 16 and 0x3f)).toByte())
        val size = imageSize
        val raw = ByteArrayOutputStream()
        val row = ByteArray(1 + size * 3).also { for (x in 0 until size) rgb.copyInto(it, 1 + x * 3) }
        DeflaterOutputStream(raw).use { z -> repeat(size) { z.write(row) } }
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        val header = ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(size); writeInt(size); write(byteArrayOf(8, 2, 0, 0, 0)) } }
        chunk(out, "IHDR", header.toByteArray())
        chunk(out, "IDAT", raw.toByteArray())
        chunk(out, "IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        val d = DataOutputStream(out)
        d.writeInt(data.size)
        val typed = type.toByteArray() + data
        d.write(typed)
        d.writeInt(CRC32().apply { update(typed) }.value.toInt())
    }

    /** MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, mono) with no audio data: silence. */
    fun silentMp3(seconds: Int): ByteArray {
        val frameSize = 144 * 128000 / 44100
        val frames = seconds * 44100 / 1152 + 1
        val out = ByteArray(frameSize * frames)
        for (i in 0 until frames) byteArrayOf(0xFF.toByte(), 0xFB.toByte(), 0x90.toByte(), 0xC0.toByte()).copyInto(out, i * frameSize)
        return out
    }
}
