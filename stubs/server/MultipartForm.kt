/*
 * Part of the local servers (stand-ins for outside hosts): reads a multipart/form-data request
 * body into its parts, for the hosts that take file uploads (log upload, object storage).
 */
package server

import com.sun.net.httpserver.HttpExchange

/** One part of a multipart body: its form name, file name (if any) and bytes. */
class FormPart(val name: String, val fileName: String?, val bytes: ByteArray) {
    val text: String get() = String(bytes, Charsets.UTF_8)
}

/** Reads the request body of [exchange] as multipart/form-data; empty when it is not. */
fun readMultipart(exchange: HttpExchange): List<FormPart> {
    val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: return emptyList()
    val boundary = contentType.substringAfter("boundary=", "").substringBefore(';').trim()
    if (boundary.isEmpty()) return emptyList()
    return parseMultipart(exchange.requestBody.readBytes(), boundary)
}

fun parseMultipart(body: ByteArray, boundary: String): List<FormPart> {
    val delimiter = "--$boundary".toByteArray()
    val parts = ArrayList<FormPart>()
    var start = indexOf(body, delimiter, 0)
    while (start >= 0) {
        var partStart = start + delimiter.size
        if (partStart + 1 < body.size && body[partStart] == '-'.code.toByte() && body[partStart + 1] == '-'.code.toByte()) break
        if (partStart + 1 < body.size && body[partStart] == '\r'.code.toByte()) partStart += 2
        val next = indexOf(body, delimiter, partStart)
        if (next < 0) break
        var partEnd = next
        if (partEnd >= 2 && body[partEnd - 2] == '\r'.code.toByte() && body[partEnd - 1] == '\n'.code.toByte()) partEnd -= 2
        val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), partStart)
        if (headerEnd in partStart until partEnd) {
            val headers = String(body, partStart, headerEnd - partStart, Charsets.UTF_8)
            val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) } ?: ""
            val name = Regex("(?:^|[;\\s])name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: ""
            val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            parts.add(FormPart(name, fileName, body.copyOfRange(headerEnd + 4, partEnd)))
        }
        start = next
    }
    return parts
}

private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
    var i = from
    outer@ while (i <= data.size - pattern.size) {
        for (j in pattern.indices) if (data[i + j] != pattern[j]) { i++; continue@outer }
        return i
    }
    return -1
}
