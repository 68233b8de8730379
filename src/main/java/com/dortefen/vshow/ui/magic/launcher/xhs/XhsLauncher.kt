package com.dortefen.vshow.ui.magic.launcher.xhs

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dortefen.vshow.app.extension.toastShort

/**
 * Opens a Xiaohongshu note or user page in the Xiaohongshu app through its deep links. An empty
 * id opens nothing; without the app a toast says so.
 */
object XhsLauncher {

    private const val SCHEME = "xhsdiscover://"

    fun openNote(context: Context, noteId: String?) {
        if (noteId.isNullOrEmpty()) return
        open(context, "${SCHEME}item/$noteId")
    }

    fun openUserProfile(context: Context, userId: String?) {
        if (userId.isNullOrEmpty()) return
        open(context, "${SCHEME}user/$userId")
    }

    private fun open(context: Context, link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.toastShort("请先安装小红书")
        }
    }
}
