package com.dortefen.vshow.app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Copies plain text to and reads it from the system clipboard.
 */
object ClipboardUtil {

    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }

    /**
     * The first item of the primary clip as text, or null when the clipboard is empty.
     */
    fun getFromClipboard(context: Context): String? {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return null
        val clip = clipboard.primaryClip ?: return null
        if (clip.itemCount == 0) return null
        return clip.getItemAt(0).coerceToText(context)?.toString()
    }
}
