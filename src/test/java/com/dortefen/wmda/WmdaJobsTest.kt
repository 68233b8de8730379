/*
 * Checks the analytics SDK against a local collector host: event tracking and batched upload,
 * registration and config fetch, view click tracking, the lite client, the self-check URI and the
 * circle WebSocket relay. collector() starts the servers and clears earlier reports, while config
 * changes a test makes on host.conf stay on the shared collector. Uploaded reports are flattened
 * into events by events(), and tests poll them with waitFor, which drains the main looper between
 * checks.
 */
package com.dortefen.wmda

import android.app.Activity
import android.net.Uri
import android.os.HandlerThread
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import com.dortefen.wmda.analysis.DataAnalysisApi
import com.dortefen.wmda.analysis.pb.data.ApiProto
import com.dortefen.wmda.analysis.pb.data.EventProto
import com.dortefen.wmda.api.WMDA
import com.dortefen.wmda.autobury.ViewPathHelper
import com.dortefen.wmda.autobury.WmdaAgent
import com.dortefen.wmda.circle.core.ViewCrawlerService
import com.dortefen.wmda.core.DataManager
import com.dortefen.wmda.core.WmdaCore
import com.dortefen.wmda.data.ConfProto
import org.java_websocket.WebSocket
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.handshake.ServerHandshake
import org.java_websocket.server.WebSocketServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.LocalServers
import server.WmdaCollectorHost
import java.net.InetSocketAddress
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class WmdaJobsTest {

    /**
     * Same polling loop as the other SDK tests: 10 ms steps, main looper drained, failing after 20
     * seconds.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun collector(): WmdaCollectorHost {
        LocalServers.start()
        // Reports from earlier tests are cleared so counts and single() lookups see only this
        // test's uploads.
        return LocalServers.hosts.filterIsInstance<WmdaCollectorHost>().single().apply { reports.clear() }
    }

    /**
     * Flattens every report request into its events, in the order the reports arrived.
     */
    private fun events(host: WmdaCollectorHost) = host.reports.flatMap { (it as ApiProto.Report.Request).events.toList() }

    @Test
    fun tracksEventsAndUploadsThemInBatches() {
        val host = collector()
        val conf = host.conf as ConfProto.Conf
        conf.countInterval = 3
        conf.eventCountPerRound = 2
        WMDA.init(RuntimeEnvironment.getApplication(), "1001", "key-1001")
        WMDA.setUserID("u-7")
        WMDA.trackEvent(11L, mapOf("k" to "v"))
        WMDA.trackEvent(12L, -1, "passport", hashMapOf("source" to "login"))
        WMDA.trackEvent(13L, emptyMap())

        // the third event reaches countInterval: two batches of at most eventCountPerRound
        waitFor { events(host).size == 3 }
        assertEquals(listOf(2, 1), host.reports.map { (it as ApiProto.Report.Request).events.size })
        val first = host.reports[0] as ApiProto.Report.Request
        assertEquals("u-7", first.base.user.userId)
        assertEquals("Android", first.base.device.os)
        // Takes the first two uploaded events, which are expected to be ids 11 and 12 in the order
        // they were tracked.
        val (e11, e12) = events(host)
        assertEquals("11", e11.id)
        assertEquals(EventProto.Event.CUSTOM, e11.eventType)
        assertEquals("k" to "v", e11.custom.kv[0].key to e11.custom.kv[0].value)
        assertEquals("passport", e12.custom.pageId)
        // Registration left the device under the report's uuid in the host's device map.
        assertTrue(host.devices.containsKey(first.base.user.uuid))
    }

    @Test
    fun anEventOverOneMegabyteDoesNotHoldBackTheEventsAfterIt() {
        val host = collector()
        (host.conf as ConfProto.Conf).countInterval = 2
        WMDA.init(RuntimeEnvironment.getApplication(), "1005", "key-1005")
        WMDA.trackEvent(51L, mapOf("blob" to "x".repeat(1_100_000)))
        WMDA.trackEvent(52L, emptyMap())
        waitFor { events(host).map { it.id }.containsAll(listOf("51", "52")) }
    }

    @Test
    fun fetchesConfigOnceRegistered() {
        val host = collector()
        val app = RuntimeEnvironment.getApplication()
        WMDA.init(app, "1002", "key-1002")
        // A non-empty uuid means the first init finished registering.
        waitFor { DataManager.getInstance().uuid.isNotEmpty() }
        (host.conf as ConfProto.Conf).timeIntervalMs = 4321
        // a restart with the saved uuid fetches the config instead of registering again
        WMDA.init(app, "1002", "key-1002")
        waitFor { WmdaCore.getInstance().conf.timeIntervalMs == 4321 }
        // The host's device values are prefixed with the app id, so exactly one entry for "1002"
        // shows no second registration happened.
        assertEquals(1, host.devices.values.count { it.startsWith("1002:") })
    }

    @Test
    fun clickOnViewIsTrackedWithItsViewPath() {
        val host = collector()
        (host.conf as ConfProto.Conf).countInterval = 1
        WMDA.init(RuntimeEnvironment.getApplication(), "1003", "key-1003")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = LinearLayout(activity)
        val ok = Button(activity).apply { text = "OK" }
        list.addView(Button(activity))
        list.addView(ok)
        activity.setContentView(list)
        // Drains the main looper so the content view is laid out before its path is built.
        shadowOf(Looper.getMainLooper()).idle()

        val path = ViewPathHelper.buildViewPath(ViewPathHelper.getViewInfo(ok))!!
        assertTrue(path.path, path.path.startsWith("MainWindow/") && path.path.endsWith("/LinearLayout[0]/Button"))
        // ok is the second child of the LinearLayout, so its index is 1.
        assertEquals(1, path.index)

        WmdaAgent.onViewClick(ok)
        waitFor { events(host).isNotEmpty() }
        val click = events(host).single()
        assertEquals(EventProto.Event.CLICK, click.eventType)
        assertEquals(path.path, click.element.elemPath)
        // The click event carries the index and the button's text as element value.
        assertEquals("1" to "OK", click.element.elemIndex to click.element.elemValue)
    }

    @Test
    fun liteClientRegistersAndUploadsItsEvents() {
        val host = collector()
        val client = DataAnalysisApi.create(RuntimeEnvironment.getApplication(), "2001", "key-2001")
        client.trackEvent(21L, hashMapOf("a" to "b"))
        // other tests' clients report to the same collector: pick this client's event
        waitFor { events(host).any { it.id == "21" } }
        val event = events(host).single { it.id == "21" }
        assertEquals("21" to "b", event.id to event.custom.kv[0].value)
        // The stored device value begins with "<appId>:<appKey>:", here "2001:key-2001:".
        assertTrue(host.devices.values.single { it.startsWith("2001:") }.startsWith("2001:key-2001:"))
    }

    @Test
    fun selfCheckUriReportsTheDevice() {
        val host = collector()
        WMDA.init(RuntimeEnvironment.getApplication(), "1004", "key-1004")
        // The scheme embeds the app id; the checkId parameter reaches the host unchanged in the
        // check report.
        val uri = Uri.parse("wmdacheck.1004://check?user=dev&checkId=c1")
        assertTrue(WMDA.isWMDAScheme(uri))
        WMDA.handleUri(uri)
        waitFor { host.checks.isNotEmpty() }
        assertEquals("c1", JSONObject(host.checks.single()).getString("checkId"))
    }

    @Test
    fun circleServerRelaysEditorRequestsAndSnapshots() {
        // The crawler service runs its handler on this thread's looper, kept apart from the main
        // looper that waitFor drains.
        val thread = HandlerThread("circle").apply { start() }
        val service = ViewCrawlerService(thread.looper)
        // Port 0 takes any free port, so the test waits until the server reports the port it
        // bound.
        service.startServer(0)
        waitFor { service.server.port > 0 }

        // a page inside the app answers snapshot requests
        val page = object : WebSocketClient(URI("ws://127.0.0.1:${service.server.port}")) {
            override fun onOpen(handshakedata: ServerHandshake?) {}
            override fun onMessage(message: String) {
                if (JSONObject(message).getString("type") == "snapshot_request") {
                    send("""{"type":"snapshot_response","payload":"tree"}""")
                }
            }
            override fun onClose(code: Int, reason: String?, remote: Boolean) {}
            override fun onError(ex: Exception?) {}
        }
        assertTrue(page.connectBlocking())

        // the circle editor asks for a snapshot as soon as the app connects
        val received = CopyOnWriteArrayList<String>()
        // The editor sends a snapshot request as soon as the service connects and collects every
        // reply; the answer travels from the editor through the service to the page and back.
        val editor = object : WebSocketServer(InetSocketAddress("127.0.0.1", 0)) {
            override fun onOpen(conn: WebSocket, handshake: ClientHandshake?) = conn.send("""{"type":"snapshot_request"}""")
            override fun onClose(conn: WebSocket?, code: Int, reason: String?, remote: Boolean) {}
            override fun onMessage(conn: WebSocket?, message: String) { received.add(message) }
            override fun onError(conn: WebSocket?, ex: Exception?) {}
            override fun onStart() {}
        }
        editor.start()
        waitFor { editor.port > 0 }
        // Connects the service to the editor with a 5000 ms timeout; false would mean no
        // connection.
        assertTrue(service.connectEditor(URI("ws://127.0.0.1:${editor.port}"), 5000))

        waitFor { received.isNotEmpty() }
        assertEquals("tree", JSONObject(received.single()).getString("payload"))
        // Closes the page, service and editor, then quits the handler thread after its pending
        // messages.
        page.close()
        service.stop()
        editor.stop()
        thread.quitSafely()
    }
}
