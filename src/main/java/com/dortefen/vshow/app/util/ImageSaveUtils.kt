/*
 * Downloads an image over HTTP and stores it in the device's shared photo collection, reporting
 * the outcome as a Boolean instead of throwing. downloadAndSaveImage fetches the bytes, and
 * saveImageToGallery then picks a path by OS version. On Android 10 and later it inserts a
 * MediaStore entry under DCIM/VShow. On older versions it writes a file under Pictures/VShow and
 * broadcasts a media scan. Both paths pass the response stream to copyStream, which closes it.
 */
package com.dortefen.vshow.app.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object ImageSaveUtils {
    /**
     * 下载图片并保存到相册
     *
     * @param context 上下文
     * @param imageUrl 图片地址
     * @param fileName 文件名（不含扩展名）
     * @return 是否保存成功
     */
    suspend fun downloadAndSaveImage(context: Context, imageUrl: String, fileName: String): Boolean {
        // This stays false when the body is null, so a successful response with no body is
        // reported as a failure.
        var success = false
        try {
            val client = OkHttpClient()
            val request = Request.Builder().url(imageUrl).build()

            // Only the blocking execute call is moved to the IO dispatcher; the body is read later
            // inside the IO blocks of the save methods.
            val response = withContext(Dispatchers.IO) { client.newCall(request).execute() }

            // use closes the response even when saving throws.
            response.use {
                if (!response.isSuccessful) {
                    throw Exception("Failed to download image: ${response.code}")
                }

                response.body?.byteStream()?.let { inputStream ->
                    saveImageToGallery(context, inputStream, fileName)
                    // This line runs only after the save has returned without throwing.
                    success = true
                }
            }
        } catch (e: Exception) {
            // Every failure ends here and yields false, including the non-2xx exception thrown
            // above and IO errors from either save path.
            e.printStackTrace()
            success = false
        }
        return success
    }

    private suspend fun saveImageToGallery(context: Context, inputStream: InputStream, fileName: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImageForAndroidQAndAbove(context, inputStream, fileName)
        } else {
            saveImageForAndroidBelowQ(context, inputStream, fileName)
        }
    }

    private suspend fun saveImageForAndroidQAndAbove(
        context: Context,
        inputStream: InputStream,
        fileName: String
    ) {
        withContext(Dispatchers.IO) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                // The entry is listed under DCIM/VShow with fileName as its display name; no
                // extension is added on this path.
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/VShow")
            }

            val contentResolver = context.contentResolver
            val uri = contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )

            // If insert or openOutputStream returns null, nothing is written and an IOException is
            // raised.
            uri?.let {
                contentResolver.openOutputStream(it)?.use { outputStream ->
                    copyStream(inputStream, outputStream)
                } ?: throw IOException("Failed to open output stream")
            } ?: throw IOException("Failed to create media entry")
        }
    }

    private suspend fun saveImageForAndroidBelowQ(
        context: Context,
        inputStream: InputStream,
        fileName: String
    ) {
        withContext(Dispatchers.IO) {
            val imagesDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            )

            val vshowDir = File(imagesDir, "VShow")

            // 创建 VShow 文件夹（如果不存在）
            if (!vshowDir.exists()) {
                vshowDir.mkdirs()
            }

            // FileOutputStream truncates the file, so an existing image with the same name is
            // overwritten.
            val imageFile = File(vshowDir, "$fileName.jpg")

            FileOutputStream(imageFile).use { outputStream ->
                copyStream(inputStream, outputStream)
            }

            // 通知媒体库有新图片
            val uri = Uri.fromFile(imageFile)
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                data = uri
            }
            // The scan broadcast asks the media scanner to index the new file so it shows up in
            // gallery apps.
            context.sendBroadcast(intent)
        }
    }

    fun copyStream(inputStream: InputStream, outputStream: OutputStream) {
        // Both streams are closed when copying ends, so callers cannot reuse them afterwards.
        inputStream.use { input ->
            outputStream.use { output ->
                val buffer = ByteArray(1024)
                var bytesRead: Int
                // read returns -1 at end of stream, which ends the loop. Each pass writes only the
                // bytes actually read, so a 2500-byte image is written as 1024, 1024 and then 452
                // bytes.
                while (input.read(buffer).also { bytesRead = it } > 0) {
                    output.write(buffer, 0, bytesRead)
                }
            }
        }
    }
}
