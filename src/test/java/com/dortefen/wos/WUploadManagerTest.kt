/*
 * Tests the object-storage upload manager against a local storage host. The first test sets a
 * slice size on the host, lets init fetch it into preferences, and checks a second init loads it;
 * it then uploads a file in slices, cancels partway and uploads again, checking progress and
 * stored bytes. The second test uploads a small file twice to see the second one reported as a
 * full hit. Results come through a listener that stores whichever callback fires, polled by
 * waitFor.
 */
package com.dortefen.wos

import android.os.Looper
import android.preference.PreferenceManager
import app.upload.UploadConstants
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.LocalServers
import server.StorageHost
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class WUploadManagerTest {

    /**
     * Allows 30 seconds, longer than the other SDK tests, for the multi-slice upload.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Keeps the URL on success or the error on failure; tests wait until one of them is set.
     */
    private class Result : WUploadManager.OnUploadListener {
        var url: WUploadManager.WosUrl? = null
        var error: WError? = null
        override fun onUploadSuccess(id: String, wosUrl: WUploadManager.WosUrl) { url = wosUrl }
        override fun onUploadFailed(id: String, pError: WError) { error = pError }
    }

    @Test
    fun uploadsInSlicesWithProgressAndResumesAfterCancel() {
        LocalServers.start()
        val host = LocalServers.hosts.filterIsInstance<StorageHost>().single()
        val app = RuntimeEnvironment.getApplication()
        host.sliceSize = 1 shl 20
        WUploadManager.get().init(app, true)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        waitFor { prefs.getInt("pref_wos_slice_size", 0) == 1 shl 20 }
        // The first init saved the slice size from the host; the second init is what loads it into
        // UploadConstants.sliceSize.
        WUploadManager.get().init(app, true)
        assertEquals(1 shl 20, UploadConstants.sliceSize)

        // 4 MiB minus 1000 bytes (4,193,304 bytes) splits into four 1 MiB slices, the last being
        // 1,047,576 bytes.
        val file = File(app.cacheDir, "video.bin").apply { writeBytes(Random(7).nextBytes(4 * (1 shl 20) - 1000)) }
        val info = WFilePathInfo(file.path, "token-1", "video-1", 24)

        // Delays each stored slice by 300 ms so the cancel lands before all four slices are
        // stored.
        host.sliceDelayMs = 300
        val first = Result()
        val taskId = WUploadManager.get().uploadAsync(info, first, null)
        waitFor { host.slicesStored.get() >= 1 }
        WUploadManager.get().cancelUploader(taskId)
        waitFor { first.error != null }
        assertTrue(WUploadManager.get().isCancelStatusError(first.error!!))
        assertTrue(host.slicesStored.get() < 4)

        host.sliceDelayMs = 0
        val second = Result()
        val progress = CopyOnWriteArrayList<Long>()
        WUploadManager.get().uploadAsync(info, second) { _, loaded, _ -> progress.add(loaded) }
        waitFor { second.url != null || second.error != null }

        assertEquals(null, second.error)
        // Four slices stored across both attempts means slices stored before the cancel were not
        // sent again.
        assertEquals(4, host.slicesStored.get())
        // The first progress value covers at least one full slice.
        assertTrue(progress.first() >= 1 shl 20)
        assertEquals(file.length(), progress.last())
        val key = "${UploadConstants.appId}/${UploadConstants.bucket}/video-1"
        assertArrayEquals(file.readBytes(), host.files[key])
        assertTrue(second.url!!.url.endsWith(key))
    }

    @Test
    fun smallFileIsSentWholeAndThenHitsInstantly() {
        LocalServers.start()
        val app = RuntimeEnvironment.getApplication()
        WUploadManager.get().init(app, true)
        val file = File(app.cacheDir, "cover.jpg").apply { writeBytes(Random(3).nextBytes(5000)) }
        val info = WFilePathInfo(file.path, "token-2", "cover-1", 0)

        val first = Result()
        WUploadManager.get().uploadAsync(info, first, null)
        waitFor { first.url != null || first.error != null }
        assertEquals(false, first.url!!.allhit())

        val again = Result()
        // reuseTaskInfo(false) is restored to true at the end so later uploads in the same manager
        // keep the default.
        WUploadManager.get().reuseTaskInfo(false).uploadAsync(info, again, null)
        waitFor { again.url != null || again.error != null }
        assertEquals(true, again.url!!.allhit())
        WUploadManager.get().reuseTaskInfo(true)
    }
}
