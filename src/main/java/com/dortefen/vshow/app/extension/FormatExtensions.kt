package com.dortefen.vshow.app.extension

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Date
import java.util.Locale

/**
 * True for text that carries nothing: blank, or the word "null" that JSON optString yields for a
 * JSON null.
 */
fun String.isNotAvailableContent(): Boolean {
    return isBlank() || trim().equals("null", ignoreCase = true)
}

/**
 * Milliseconds as minutes and seconds, e.g. 65_000 -> "01:05".
 */
fun Long.getFormatMillisecondsToMinutesSeconds(): String {
    val totalSeconds = this / 1000
    return String.format(Locale.ROOT, "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
}

/**
 * "mm:ss" (or "hh:mm:ss") back to milliseconds; text that does not parse gives 0.
 */
fun String.parseMinutesSecondsToMilliseconds(): Long {
    val parts = trim().split(":")
    if (parts.isEmpty() || parts.size > 3) return 0L
    var seconds = 0L
    for (part in parts) {
        val value = part.trim().toLongOrNull() ?: return 0L
        seconds = seconds * 60 + value
    }
    return seconds * 1000
}

/**
 * Epoch milliseconds as the date and time the pickers show, e.g. "2024-05-01 09:30".
 */
fun Long.conversionTime(): String {
    return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(this))
}

private val serverDateTimeFormats = listOf(
    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"),
    DateTimeFormatter.ISO_LOCAL_DATE_TIME,
)

private val displayDateTimeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

/**
 * A server date-time ("yyyy-MM-dd HH:mm:ss" or ISO) as "yyyy-MM-dd HH:mm"; text in any other form
 * is returned unchanged.
 */
fun String.formatDateTimeStringUsingJavaTime(): String {
    for (format in serverDateTimeFormats) {
        try {
            return LocalDateTime.parse(trim(), format).format(displayDateTimeFormat)
        } catch (_: DateTimeParseException) {
        }
    }
    return this
}

private val imageUrlPattern = Regex(
    "^https?://.*\\.(jpg|jpeg|png|webp|gif)(\\?.*)?$",
    RegexOption.IGNORE_CASE
)

private val videoUrlPattern = Regex(
    "^https?://.*\\.(mp4|mov|mkv|webm|avi|flv|wmv|3gp)(\\?.*)?$",
    RegexOption.IGNORE_CASE
)

/**
 * True for an http(s) URL of an image file (by its extension, query ignored).
 */
fun String.isImageUrl(): Boolean = imageUrlPattern.matches(this)

/**
 * True for an http(s) URL of a video file (by its extension, query ignored).
 */
fun String.isVideoUrl(): Boolean = videoUrlPattern.matches(this)
