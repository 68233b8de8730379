/*
 * Exercises the logging library end to end against the local test servers: each test starts them,
 * initializes WLog with the Robolectric application, writes or saves data, and then checks what
 * the matching upload host received. File lookups and uploads answer through callbacks, so each
 * test stores the callback's value in a local variable and polls it with waitFor until it is set.
 * Tests share the started servers and the WLog object, so the first test picks its day's upload
 * out by file name rather than assuming it is the only one.
 */
package com.dortefen.wblog

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.LocalServers
import server.LogUploadHost
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class WLogTest {

    /**
     * Polls the condition every 10 ms for up to 20 seconds, draining the main looper each round so
     * callbacks posted to the main thread can run; past the deadline check throws
     * IllegalStateException and the test fails with "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun writesTheDaysLogFileAndUploadsIt() {
        LocalServers.start()
        val host = LocalServers.hosts.filterIsInstance<LogUploadHost>().single()
        WLog.init(RuntimeEnvironment.getApplication())
        WLog.i("Upload", "first record")
        WLog.w("Upload", WLog.WLOG_CATE_WOS, "another category")
        // Formatted the same way as the day key passed to the lookup and upload, and later matched
        // against the uploaded file's name.
        val day = SimpleDateFormat("yyyyMMdd").format(Date())

        var paths: Array<String>? = null
        WLog.getWLogFilePath(day) { paths = it }
        waitFor { paths != null }
        // Two records in two categories were written, yet the day is expected to yield exactly one
        // file path.
        assertEquals(1, paths!!.size)

        var result: Pair<Int, String>? = null
        WLog.uploadLog(WLog.WLOG_CATE_DEFAULT, day) { code, message -> result = code to message }
        waitFor { result != null }

        assertEquals(WLog.REQUEST_SUCCESS, result!!.first)
        val upload = host.uploads.single { it.fileName == day }
        val text = String(upload.content)
        assertTrue(text, text.contains("Upload:first record"))
        // The upload is for the default category, so the record written under WLOG_CATE_WOS must
        // not appear in the uploaded text.
        assertTrue(text, !text.contains("another category"))
    }

    @Test
    fun savedUserIdsAreRecordedWithTheLogServer() {
        LocalServers.start()
        val host = LocalServers.hosts.filterIsInstance<LogUploadHost>().single()
        WLog.init(RuntimeEnvironment.getApplication())
        val before = host.userRecords.size
        WLog.saveUserInfo("user-1", "", "user-2")
        // Passes only once the host has stored at least one more user record than before;
        // otherwise waitFor times out.
        waitFor { host.userRecords.size > before }
    }

    @Test
    fun uploadOfADayWithoutLogsReportsNotFound() {
        LocalServers.start()
        WLog.init(RuntimeEnvironment.getApplication())
        var code = -1
        // A day with no log files written, so the callback is expected to report
        // ERROR_LOG_NOT_FIND instead of uploading.
        WLog.uploadLog(WLog.WLOG_CATE_WPLAYER, "20000101") { c, _ -> code = c }
        waitFor { code != -1 }
        assertEquals(WLog.ERROR_LOG_NOT_FIND, code)
    }
}
