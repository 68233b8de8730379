package com.dortefen.vshow.ui.magic.share.ext

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Any failure, including an unknown package, counts as not installed.
 */
fun isAppInstalled(context: Context, packageName: String): Boolean {
    return runCatching {
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(packageName, 0)
    }.isSuccess
}

/**
 * Downloads url into the cache folder of the share target and returns a FileProvider content URI
 * for it, so the target app can be granted read access. Network or file errors are thrown.
 */
suspend fun downloadFileAndReturnUri(
    context: Context,
    url: String,
    fileName: String,
    source: DownloadSource
): Uri = withContext(Dispatchers.IO) {
    val dir = File(context.cacheDir, "share/${source.name.lowercase()}").apply { mkdirs() }
    val file = File(dir, fileName)
    URL(url).openStream().use { input ->
        file.outputStream().use { output -> input.copyTo(output) }
    }
    FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
}
