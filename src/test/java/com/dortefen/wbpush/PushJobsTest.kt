/*
 * Drives the push SDK through its public entry points and vendor receiver classes against a local
 * push host. setUp clears the SDK's singletons and registers the test app with the host, so each
 * test starts from a fresh state. start() initializes Push with a recording listener and waits for
 * the device id the host hands out; tests then feed vendor tokens and messages into the SDK's
 * receivers. Every listener callback is turned into a string in events, and the tests poll that
 * list or the host's stored devices and reports with waitFor, which also drains the main looper.
 */
package com.dortefen.wbpush

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.push.PushReceiver
import com.dortefen.wbpush.receiver.NotificationClickedReceiver
import com.dortefen.wbpush.suppliers.getui.GTPushIntentService
import com.dortefen.wbpush.suppliers.honor.PushSupplierForHonor
import com.dortefen.wbpush.suppliers.mob.MobReceiver
import com.dortefen.wbpush.suppliers.xiaomi.PushSupplierForXiaomi
import com.dortefen.wbpush.utils.PushUtils
import com.igexin.sdk.message.GTTransmitMessage
import com.mob.pushsdk.MobPushCustomMessage
import db.DBOperator
import http.HttpCallback
import http.HttpClientManager
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import push.parameter.ParameterManager
import server.LocalServers
import server.PushHost
import java.net.URLEncoder
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    /**
     * Registered with the push host in setUp; init must present the same pair to get a device id.
     */
    private val appId = "push-test-app"
    private val appKey = "0123456789abcdef-app-key"
    private lateinit var host: PushHost
    /**
     * Synchronized because listener callbacks may be delivered on threads other than the test
     * thread that polls these lists.
     */
    private val events: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val messages: MutableList<Push.PushMessage> = Collections.synchronizedList(mutableListOf())

    /**
     * Records callbacks as "arrived:<id>", "clicked:<id>", "devid:<id>" and "code:<errorCode>",
     * the strings the tests wait on and assert against.
     */
    private val listener = object : Push.WPushListener {
        override fun onMessageArrived(pushMessage: Push.PushMessage) { messages.add(pushMessage); events.add("arrived:${pushMessage.messageID}") }
        override fun onNotificationClicked(pushMessage: Push.PushMessage) { events.add("clicked:${pushMessage.messageID}") }
        override fun onDeviceIDAvailable(deviceID: String) { events.add("devid:$deviceID") }
        override fun onRequiredPermissions(permissions: Array<String>) = Unit
        override fun onNotificationStatus(status: Int) = Unit
        override fun onError(errorCode: Int, errorString: String) { events.add("code:$errorCode") }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            // The timeout message includes every event seen so far, showing how far the SDK got
            // before it stalled.
            check(System.currentTimeMillis() < end) { "timed out; events: $events" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The SDK keeps its state in singletons; every test starts from a fresh app. */
    @Before
    fun setUp() {
        // Reflection clears the private static fields, so the next getInstance call and preference
        // lookup build new objects.
        Push::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        PushUtils::class.java.getDeclaredField("preferences").apply { isAccessible = true }.set(null, null)
        PushUtils.MainActivityName = null
        ParameterManager.instance = null
        ParameterManager.securityKeyVersion = 0
        DBOperator.instance = null
        HttpClientManager.instance = null
        PushReceiver.instance = null
        LocalServers.start()
        host = LocalServers.hosts.filterIsInstance<PushHost>().single()
        // The single "mi" access entry supplies the keys the Xiaomi supplier is later expected to
        // register with.
        host.registerApp(appId, appKey, listOf(PushHost.Access("mi", "mi-app-id", "mi-app-key")))
    }

    /**
     * Initializes the SDK, waits for the first device id event and returns the id without its
     * "devid:" prefix.
     */
    private fun start(config: PushConfig): String {
        Push.getInstance().init(RuntimeEnvironment.getApplication(), appId, appKey, config, listener)
        waitFor { events.any { it.startsWith("devid:") } }
        return events.first { it.startsWith("devid:") }.removePrefix("devid:")
    }

    /**
     * A fully set-up activity that the SDK can be connected to and later launch from a
     * notification click.
     */
    private fun launcher(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The vendor's push service hands its client id to the SDK's service, as Getui does. */
    private fun vendorToken(token: String) = GTPushIntentService().onReceiveClientId(RuntimeEnvironment.getApplication(), token)

    @Test
    fun registersWithTheVendorsAndBindsTheirToken() {
        // Adds two vendor suppliers so both registration calls show up in the log under the
        // "StandIn" tag.
        val devid = start(PushConfig().addSupplier(PushSupplierForXiaomi()).addSupplier(PushSupplierForHonor()))
        // Xiaomi registers with the keys the push server handed out with the device id.
        assertTrue(ShadowLog.getLogsForTag("StandIn").any { it.msg.contains("MiPushClient.registerPush(appId=mi-app-id") })
        Push.getInstance().connectService(launcher())
        assertTrue(ShadowLog.getLogsForTag("StandIn").any { it.msg.contains("HonorPushClient.getPushToken") })

        vendorToken("gt-client-1")
        waitFor { events.contains("code:${ErrorCode.REGISTER_PUSH_OK}") }
        // The host stores the bound token under the "gt" key of the device's token map.
        assertEquals("gt-client-1", host.devices.getValue(devid).tokens["gt"])
        assertEquals(2, Push.getInstance().pushStatus)
    }

    @Test
    fun bindsUserAndAliasOnceTheTokenIsBoundAndUnbindsThem() {
        val devid = start(PushConfig())
        // User and alias are requested before any vendor token exists; the BIND events are only
        // awaited after vendorToken supplies one.
        Push.getInstance().bindUser("1001")
        Push.getInstance().bindAlias("1001_x9")
        vendorToken("gt-client-2")
        waitFor { events.contains("code:${ErrorCode.BIND_USER_OK}") && events.contains("code:${ErrorCode.BIND_ALIAS_OK}") }
        val device = host.devices.getValue(devid)
        assertEquals("1001", JSONArray(device.users).getJSONObject(0).getString("userid"))
        assertEquals(listOf("1001_x9"), device.aliases)

        // Empty strings unbind: the test waits for the alias unbind event and for the host's user
        // list of the device to be empty.
        Push.getInstance().bindUser("")
        Push.getInstance().bindAlias("")
        waitFor { events.contains("code:${ErrorCode.UNBIND_ALIAS_OK}") && device.users.isEmpty() }
        assertEquals(emptyList<String>(), device.aliases)
    }

    @Test
    fun noUserIsSentWhileTheServerDeniesUserBinding() {
        // Registering again with bindUser = false replaces the registration made in setUp, so the
        // host refuses the later bind.
        host.registerApp(appId, appKey, bindUser = false)
        start(PushConfig())
        Push.getInstance().bindUser("1002")
        vendorToken("gt-client-4")
        waitFor { events.contains("code:${ErrorCode.BINDER_USERID_DENY}") }
        assertTrue(events.none { it == "code:${ErrorCode.BIND_USER_OK}" })
    }

    @Test
    fun reportsAliveAndEachArrivedMessageOnce() {
        val devid = start(PushConfig())
        waitFor { host.aliveReports.any { it.optString("devid") == devid } }

        val custom = JSONObject().put("msgid", "m1").put("customer", "{\"page\":\"home\"}").put("passthrough", 1).put("appid", appId)
        // The same message is delivered twice; messages.single() and the single report below show
        // the second delivery is dropped.
        val message = MobPushCustomMessage("", "mob-1", hashMapOf("title" to "T", "content" to "D", "custom_content" to custom.toString()))
        MobReceiver().onCustomMessageReceive(RuntimeEnvironment.getApplication(), message)
        MobReceiver().onCustomMessageReceive(RuntimeEnvironment.getApplication(), message)
        waitFor { host.messageReports.any { it.optString("msgid") == "m1" } }

        assertEquals("{\"page\":\"home\"}", messages.single().messageContent)
        val report = host.messageReports.single { it.optString("msgid") == "m1" }
        // An arrival report carries op "1"; the click test waits for op "2".
        assertEquals("1", report.getString("op"))
        assertEquals(devid, report.getString("devid"))
    }

    @Test
    fun aReportHeldWithoutDeviceIdGoesOutOnceTheHeartbeatGetsOne() {
        // With the app unknown to the host, init cannot obtain a device id and reports
        // NETWORK_ERROR; the message report that follows has no device id to go with, which
        // surfaces as APPID_EMPTY.
        host.apps.remove(appId)
        Push.getInstance().init(RuntimeEnvironment.getApplication(), appId, appKey, PushConfig(), listener)
        waitFor { events.contains("code:${ErrorCode.NETWORK_ERROR}") }
        val custom = JSONObject().put("msgid", "m3").put("customer", "{}").put("passthrough", 1)
        MobReceiver().onCustomMessageReceive(RuntimeEnvironment.getApplication(),
            MobPushCustomMessage("", "mob-3", hashMapOf("custom_content" to custom.toString())))
        waitFor { events.contains("code:${ErrorCode.APPID_EMPTY}") }

        host.registerApp(appId, appKey)
        // After the app is registered again, running one heartbeat obtains a device id, and the
        // held report then goes out carrying it.
        HeartBeatTask(Push.getInstance()).run()
        waitFor { host.messageReports.any { it.optString("msgid") == "m3" } }
        val devid = events.first { it.startsWith("devid:") }.removePrefix("devid:")
        assertEquals(devid, host.messageReports.single { it.optString("msgid") == "m3" }.getString("devid"))
    }

    @Test
    fun aClickedNotificationReachesTheAppListenerAndIsReported() {
        start(PushConfig())
        val launcher = launcher()
        Push.getInstance().connectService(launcher)
        val custom = JSONObject().put("msgid", "m2").put("customer", "{\"page\":\"task\"}").put("passthrough", 0)
        val payload = JSONObject().put("title", "Task done").put("content", "Open it").put("custom_content", custom)
        // The payload is URL-encoded JSON passed as bytes, the form this receiver is given here.
        GTPushIntentService().onReceiveMessageData(RuntimeEnvironment.getApplication(),
            GTTransmitMessage(URLEncoder.encode(payload.toString(), "UTF-8").toByteArray(), "task", "gt-2"))

        // The pass-through message asked to be shown, so the SDK posts the notification itself.
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        waitFor { shadowOf(manager).allNotifications.isNotEmpty() }
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Task done", shadowOf(notification).contentTitle.toString())

        // The intent saved in the notification's PendingIntent is handed straight to the click
        // receiver, standing in for a user tap.
        val click = shadowOf(notification.contentIntent).savedIntent
        NotificationClickedReceiver().onReceive(RuntimeEnvironment.getApplication(), click)
        waitFor { events.contains("clicked:m2") && host.messageReports.any { it.optString("op") == "2" } }
        // connectService registered this activity, so the click starts it.
        assertEquals(launcher.javaClass.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRotatedServerKeyIsTakenAndTheRequestSentAgain() {
        val devid = start(PushConfig())
        // After rotation the host rejects the old key; the request succeeds only after the SDK
        // takes key version 1 and sends it again.
        host.rotateKey(appId)
        vendorToken("gt-client-3")
        waitFor { events.contains("code:${ErrorCode.REGISTER_PUSH_OK}") }
        assertEquals(1, ParameterManager.securityKeyVersion)
        assertEquals("gt-client-3", host.devices.getValue(devid).tokens["gt"])
    }

    /** An async post does not hold its caller: the answer reaches the callback later, on the main thread. */
    @Test
    fun anAsyncPostReturnsBeforeItsAnswer() {
        start(PushConfig())
        val answers = mutableListOf<String>()
        HttpClientManager.getInstance(RuntimeEnvironment.getApplication()).postAsyncWithHeader(PushUtils.LIVE_report, object : HttpCallback {
            override fun onSuccess(response: String) { answers.add(response) }
            override fun onFailure(message: String) { answers.add(message) }
        }, "{}", appId)
        // Checked right after the call, before waitFor has drained the main looper, so any answer
        // delivered on the main thread cannot have arrived yet.
        assertTrue(answers.isEmpty())
        waitFor { answers.isNotEmpty() }
    }
}
