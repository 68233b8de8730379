/*
 * Stand-in for the app's static file hosts (settings vshow.cdn.host and vshow.media.host: the support QR
 * code image, the sample audio of the spoken-script page, and the images and videos the main API names for
 * covers, generated notes, training videos, style and template previews and works). Images are plain
 * placeholders: one solid square whose colour follows the path; audio is silent MPEG audio of
 * [audioSeconds]; videos are real MP4 files (H.264 baseline, 32x32, one frame a second: a key frame of one
 * solid colour that follows the path, then frames that repeat it) as long as the main API's catalogue says
 * for its training videos and templates, else [videoSeconds]. Other paths are not served.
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
    @Volatile var videoSeconds = 3

    override fun handle(exchange: HttpExchange, path: String) {
        val ext = path.substringAfterLast('.', "").lowercase()
        val (type, bytes) = when (ext) {
            "png", "jpg", "jpeg", "webp", "gif" -> "image/png" to png(path)
            "mp3" -> "audio/mpeg" to silentMp3(audioSeconds)
            "mp4" -> "video/mp4" to mp4(path)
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

    /** Length in seconds of the video at [path]: the "mm:ss" videoLength the main API lists for it, else [videoSeconds]. */
    private fun seconds(path: String): Int {
        val main = HostSupport.host<MainApiHost>() ?: return videoSeconds
        val id = path.substringAfterLast('/').substringBeforeLast('.')
        val listed = when {
            path.contains("video/train/") -> main.trainVideos
            path.contains("video/template/") -> main.templates
            else -> emptyList()
        }.firstOrNull { it.get("id")?.asString == id }?.get("videoLength")?.asString ?: return videoSeconds
        return listed.split(':').fold(0) { acc, part -> acc * 60 + (part.toIntOrNull() ?: 0) }.coerceAtLeast(1)
    }

    /** An MP4 file (ftyp, moov, mdat) of one H.264 track: [seconds] frames of 32x32 at one frame a second. */
    fun mp4(path: String): ByteArray {
        val frames = seconds(path)
        val mbs = 4
        val sps = nal(0x67) { it.bits(66, 8); it.bits(0xC0, 8); it.bits(10, 8); it.ue(0); it.ue(12); it.ue(2); it.ue(1); it.bits(0, 1)
            it.ue(1); it.ue(1); it.bits(1, 1); it.bits(1, 1); it.bits(0, 1); it.bits(0, 1) }
        val pps = nal(0x68) { it.ue(0); it.ue(0); it.bits(0, 1); it.bits(0, 1); it.ue(0); it.ue(0); it.ue(0); it.bits(0, 1); it.bits(0, 2)
            it.se(0); it.se(0); it.se(0); it.bits(0, 1); it.bits(0, 1); it.bits(0, 1) }
        // The key frame: one I_PCM macroblock after another, all of the path's colour (Y, Cb, Cr, none 0).
        val hash = path.hashCode()
        val (r, g, b) = Triple(0x90 + (hash and 0x3f), 0x90 + (hash shr 8 and 0x3f), 0x90 + (hash shr 16 and 0x3f))
        val yuv = intArrayOf((66 * r + 129 * g + 25 * b + 128 shr 8) + 16, (-38 * r - 74 * g + 112 * b + 128 shr 8) + 128, (112 * r - 94 * g - 18 * b + 128 shr 8) + 128)
        val idr = nal(0x65) { w -> w.ue(0); w.ue(7); w.ue(0); w.bits(0, 16); w.ue(0); w.bits(0, 1); w.bits(0, 1); w.se(0)
            repeat(mbs) { w.ue(25); w.align(); repeat(256) { w.bits(yuv[0], 8) }; repeat(64) { w.bits(yuv[1], 8) }; repeat(64) { w.bits(yuv[2], 8) } } }
        // Every later frame skips all its macroblocks: it repeats the one before.
        val samples = listOf(idr) + (1 until frames).map { n ->
            nal(0x41) { w -> w.ue(0); w.ue(5); w.ue(0); w.bits(n and 0xFFFF, 16); w.bits(0, 1); w.bits(0, 1); w.bits(0, 1); w.se(0); w.ue(mbs) }
        }
        val avcC = byteArrayOf(1, 66, 0xC0.toByte(), 10, 0xFF.toByte(), 0xE1.toByte()) + u16(sps.size) + sps + byteArrayOf(1) + u16(pps.size) + pps
        val matrix = intArrayOf(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000).fold(ByteArray(0)) { acc, v -> acc + u32(v) }
        val ms = frames * 1000
        fun moov(offset: Int) = box("moov",
            box("mvhd", ByteArray(4) + u32(0) + u32(0) + u32(1000) + u32(ms) + u32(0x10000) + u16(0x100) + ByteArray(10) + matrix + ByteArray(24) + u32(2)),
            box("trak",
                box("tkhd", byteArrayOf(0, 0, 0, 3) + u32(0) + u32(0) + u32(1) + u32(0) + u32(ms) + ByteArray(8) + u16(0) + u16(0) + u16(0) + u16(0) + matrix + u32(32 shl 16) + u32(32 shl 16)),
                box("mdia",
                    box("mdhd", ByteArray(4) + u32(0) + u32(0) + u32(1000) + u32(ms) + u16(0x55C4) + u16(0)),
                    box("hdlr", ByteArray(4) + u32(0) + "vide".toByteArray() + ByteArray(12) + "VideoHandler".toByteArray() + ByteArray(1)),
                    box("minf",
                        box("vmhd", byteArrayOf(0, 0, 0, 1) + ByteArray(8)),
                        box("dinf", box("dref", ByteArray(4) + u32(1) + box("url ", byteArrayOf(0, 0, 0, 1)))),
                        box("stbl",
                            box("stsd", ByteArray(4) + u32(1) + box("avc1", ByteArray(6) + u16(1) + ByteArray(16) + u16(32) + u16(32) + u32(0x480000) + u32(0x480000) +
                                u32(0) + u16(1) + ByteArray(32) + u16(0x18) + u16(0xFFFF) + box("avcC", avcC))),
                            box("stts", ByteArray(4) + u32(1) + u32(frames) + u32(1000)),
                            box("stss", ByteArray(4) + u32(1) + u32(1)),
                            box("stsc", ByteArray(4) + u32(1) + u32(1) + u32(frames) + u32(1)),
                            box("stsz", ByteArray(4) + u32(0) + u32(frames) + samples.fold(ByteArray(0)) { acc, it -> acc + u32(it.size + 4) }),
                            box("stco", ByteArray(4) + u32(1) + u32(offset)))))))
        val ftyp = box("ftyp", "isom".toByteArray() + u32(512) + "isomiso2avc1mp41".toByteArray())
        val data = samples.fold(ByteArray(0)) { acc, it -> acc + u32(it.size) + it }
        return ftyp + moov(ftyp.size + moov(0).size + 8) + box("mdat", data)
    }

    private fun u16(v: Int) = byteArrayOf((v shr 8).toByte(), v.toByte())
    private fun u32(v: Int) = byteArrayOf((v shr 24).toByte(), (v shr 16).toByte(), (v shr 8).toByte(), v.toByte())
    private fun box(type: String, vararg parts: ByteArray): ByteArray {
        val body = parts.fold(ByteArray(0)) { acc, it -> acc + it }
        return u32(8 + body.size) + type.toByteArray() + body
    }

    /** One NAL unit: [header], the bits [fill] writes, the stop bit, and emulation prevention bytes. */
    private fun nal(header: Int, fill: (BitWriter) -> Unit): ByteArray {
        val rbsp = BitWriter().also { fill(it); it.bits(1, 1); it.align() }.bytes()
        val out = ByteArrayOutputStream().apply { write(header) }
        var zeros = 0
        for (byte in rbsp) {
            val v = byte.toInt() and 0xFF
            if (zeros >= 2 && v <= 3) { out.write(3); zeros = 0 }
            out.write(v)
            zeros = if (v == 0) zeros + 1 else 0
        }
        return out.toByteArray()
    }

    /** Writes bits most significant first, and Exp-Golomb codes. */
    private class BitWriter {
        private val out = ByteArrayOutputStream()
        private var current = 0
        private var count = 0

        fun bits(value: Int, n: Int) {
            for (i in n - 1 downTo 0) {
                current = current shl 1 or (value shr i and 1)
                if (++count == 8) { out.write(current); current = 0; count = 0 }
            }
        }

        fun ue(value: Int) {
            val code = value + 1
            val length = 32 - Integer.numberOfLeadingZeros(code)
            bits(0, length - 1)
            bits(code, length)
        }

        fun se(value: Int) = ue(if (value > 0) 2 * value - 1 else -2 * value)

        fun align() { while (count != 0) bits(0, 1) }

        fun bytes(): ByteArray = out.toByteArray()
    }
}
