/*
 * Robolectric tests run against the VShow application and check several core app jobs: the
 * settings store's flags, a clicked push going from splash to home and selecting a tab, the
 * parsing of streaming event lines, and the naming and ending of media downloads. The push test
 * starts the local servers before the splash runs. The download test uses a private helper that
 * advances the main looper until a condition holds.
 */
package com.dortefen.vshow.app

import android.app.DownloadManager
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.extension.parseAgentEvent
import com.dortefen.vshow.app.extension.parseStreamEvent
import com.dortefen.vshow.app.net.sse.AgentEvent
import com.dortefen.vshow.app.net.sse.DifyEvent
import com.dortefen.vshow.app.net.sse.StreamEvent
import com.dortefen.vshow.app.net.sse.parseDifyEvent
import com.dortefen.vshow.app.push.PushDispatcher
import com.dortefen.vshow.app.sdk.Passport
import com.dortefen.vshow.app.util.ImageDownloadManager
import com.dortefen.vshow.app.util.MediaDownloadManager
import com.dortefen.vshow.ui.new_ui.home.HomeActivity
import com.dortefen.vshow.ui.new_ui.splash.SplashActivity
import com.dortefen.wbpush.Push
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.LocalServers
import resources.R
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = VShow::class)
class AppCoreJobsTest {

    @Test
    fun settingsStoreKeepsEachFlagUnderItsOwnKey() {
        // The writes to different flags are interleaved, so if two flags shared a key, a later
        // write would overwrite an earlier one and the asserts below would catch it.
        DataStore.agreement = false
        DataStore.clipboardEnabled = true
        DataStore.hasAgreeAIPrivacyPolicy = false
        DataStore.agreement = true
        DataStore.hasAgreeAIPrivacyPolicy = true
        DataStore.requestMediaPermission = true
        assertTrue(DataStore.agreement)
        // each flag has its own key: setting one leaves its former key-mate alone
        assertTrue(DataStore.clipboardEnabled)
        DataStore.clipboardEnabled = false
        assertTrue(DataStore.hasAgreeAIPrivacyPolicy)
        // This flag is never written in this test, so the check holds only if writing
        // requestMediaPermission leaves it alone and no earlier run set it.
        assertFalse(DataStore.requestAudioRecorderPermission)
        // the unique id is made once and then kept
        assertEquals(DataStore.appUniqueId, DataStore.appUniqueId)
    }

    /** A tapped notification with no screen open starts the splash; home then opens the tab it names. */
    @Test
    fun clickedPushStartsTheAppAndOpensItsTab() {
        LocalServers.start()
        // Once the user has agreed, the launch path skips the privacy notice and the splash can go
        // straight on to home.
        DataStore.agreement = true
        val protocol = """{"type":"page","params":{"target":"mainContainer","tabIndex":4}}"""
        PushDispatcher.onNotificationClicked(Push.PushMessage().apply {
            messageID = "m-1"
            messageContent = protocol
        })
        // The message id is recorded in Passport as soon as the click is handled, before any
        // screen opens.
        assertEquals("m-1", Passport.globalMessageId)
        val started = shadowOf(VShow.application).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, started.component?.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, started).setup().get()
        // Four seconds of main-looper time let the splash's delayed work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // The intent for home may be started by the splash or by the application, so both places
        // are checked.
        val toHome = shadowOf(splash).nextStartedActivity ?: shadowOf(VShow.application).nextStartedActivity
        val home = Robolectric.buildActivity(HomeActivity::class.java, toHome).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // home takes the pending push once and brings itself to the front with the tab
        assertNull(DataStore.consumePendingPush())
        val reorder = shadowOf(home.get()).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, reorder.component?.className)
        // The tab is only selected when the reorder intent reaches the existing home as a new
        // intent, and 4 is the protocol's tabIndex.
        home.newIntent(reorder)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(4, home.get().findViewById<ViewPager2>(R.id.view_pager).currentItem)
    }

    @Test
    fun streamEventsAreParsedFromTheirDataLines() {
        assertEquals(StreamEvent.WorkflowStarted, """{"event":"workflow_started","data":{}}""".parseStreamEvent)
        // The constructor arguments are taken from title, node_id and status, in that order.
        assertEquals(
            StreamEvent.NodeFinished("https://a.example/x.png", "n1", "succeeded"),
            """{"event":"node_finished","data":{"title":"https://a.example/x.png","node_id":"n1","status":"succeeded"}}""".parseStreamEvent
        )
        // The stream parser returns null for a line that is not JSON, while parseDifyEvent below
        // wraps the raw text in Unknown.
        assertNull("not json".parseStreamEvent)
        assertEquals(AgentEvent.AgentMessage("hi"), """{"event":"agent_message","answer":"hi"}""".parseAgentEvent)
        assertEquals(AgentEvent.MessageEnd, """{"event":"message_end"}""".parseAgentEvent)
    }

    @Test
    fun difyDataThatIsNotJsonIsUnknown() {
        assertEquals(DifyEvent.Unknown("not json"), parseDifyEvent("not json"))
    }

    /** Saved media are named from the link's path; a download the user removes ends the wait with the failure toast. */
    @Test
    fun downloadsAreNamedFromThePathAndEndWhenRemoved() {
        val dm = VShow.application.getSystemService(DownloadManager::class.java)
        // The helper expects a single queued request: it reads the first row and strips the path
        // up to Pictures/ or Movies/.
        fun onlyRequest(): Pair<Long, String> = dm.query(DownloadManager.Query()).use {
            it.moveToFirst()
            val id = it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID))
            id to shadowOf(shadowOf(dm).getRequest(id)).destination.path!!.substringAfterLast("Pictures/").substringAfterLast("Movies/")
        }
        ImageDownloadManager.downloadImageDynamic("https://cdn.example/img/abc")
        val (imageId, imageName) = onlyRequest()
        // For example, the link path ends in abc with no extension, so the expected name is abc,
        // an underscore, digits and .jpg.
        assertTrue(imageName, imageName.matches(Regex("abc_\\d+\\.jpg")))
        // Removing the image request leaves the queue empty, so onlyRequest will see only the
        // video.
        dm.remove(imageId)
        // The query string ?sign=1 must not appear in the name, so clip.mp4 gives clip, an
        // underscore, digits and .mp4.
        MediaDownloadManager.downloadVideoWithThumbnail(videoUrl = "https://cdn.example/v/clip.mp4?sign=1")
        // Unlike the image, the video is only enqueued after an asynchronous step, so the test
        // waits for the request.
        waitFor { shadowOf(dm).requestCount == 1 }
        val (videoId, videoName) = onlyRequest()
        assertTrue(videoName, videoName.matches(Regex("clip_\\d+\\.mp4")))
        dm.remove(videoId)
        waitFor { ShadowToast.getTextOfLatestToast() == "视频保存失败" }
    }

    /**
     * The condition is polled against a ten-second wall-clock limit, and the check throws "timed
     * out" once that limit has passed.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each round advances 20 ms of main-looper time and then sleeps 5 ms of real time, so
            // posted callbacks and background threads can both make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }
}
