package com.dortefen.vshow.app

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.loginsdk.external.LoginSdk
import com.dortefen.loginsdk.external.SimpleLoginCallback
import com.dortefen.loginsdk.model.LoginSDKBean
import com.dortefen.loginsdk.model.VerifyMsgBean
import com.dortefen.vshow.app.bootstrap.PassportBootstrap
import com.dortefen.vshow.app.bootstrap.WmdaBootstrap
import com.dortefen.vshow.app.bootstrap.WosBootstrap
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.extension.launchVideoPreviewPro
import com.dortefen.vshow.app.sdk.Passport
import com.dortefen.vshow.ui.feature.production.ProductionPreviewActivity
import com.dortefen.vshow.ui.new_ui.home.HomeActivity
import com.dortefen.wmda.analysis.pb.data.ApiProto
import com.dortefen.wmda.data.ConfProto
import java.io.File
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import server.CdnHost
import server.LocalServers
import server.MainApiHost
import server.PassportHost
import server.PushHost
import server.StorageHost
import server.WmdaCollectorHost
import start.AppStart

/** App jobs (push bind, upgrade, review prompt, analytics start-up) and the VShowWFile upload, from the launcher against the local servers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = VShow::class)
class AppStartJobsTest {

    /** Each test has a new Application: let the app start its SDKs again on it. */
    @Before
    fun resetStartUp() {
        VShow.sdkHasInit = false
        for (bootstrap in listOf(PassportBootstrap, WmdaBootstrap, WosBootstrap)) {
            bootstrap::class.java.getDeclaredField("inited").apply { isAccessible = true }.setBoolean(bootstrap, false)
        }
        LoginSdk::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        // every event is reported at once, whichever test starts the analytics SDK first
        LocalServers.start()
        (host<WmdaCollectorHost>().conf as ConfProto.Conf).countInterval = 1
    }

    private inline fun <reified T> host() = LocalServers.hosts.filterIsInstance<T>().single()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /** A tap a second after the last one: the app drops taps closer together than that (wall clock). */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        Thread.sleep(1100)
        view.performClick()
    }

    /** Launcher -> privacy notice -> agree -> home. */
    private fun startToHome(): Activity {
        LocalServers.start()
        // the settings store outlives a test's Application: once agreed, the notice is skipped
        val taps = if (DataStore.agreement) emptyList() else listOf("btn_agree")
        return AppStart.run(taps, null) {}.last().also { assertTrue(it is HomeActivity) }
    }

    private fun login(): String {
        val passport = host<PassportHost>()
        val phone = "139" + (10_000_000..99_999_999).random()
        val user = passport.registerPhone(phone)
        var code: VerifyMsgBean? = null
        var done = false
        val callback = object : SimpleLoginCallback() {
            override fun onSMSCodeSendFinished(result: Boolean, msg: String?, bean: VerifyMsgBean?) { code = bean }
            override fun onLoginFinished(result: Boolean, msg: String?, bean: LoginSDKBean?) { done = true }
        }
        LoginClient.register(callback)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        LoginClient.requestPhoneCodeForLogin(activity, phone)
        waitFor { code != null }
        LoginClient.requestLoginWithPhone(activity, phone, passport.lastCode(phone)!!, code!!.tokenCode)
        waitFor { done }
        LoginClient.unregister(callback)
        return user.userId
    }

    /** A newer release shows the upgrade popup on home; the download is checked before install. */
    @Test
    fun newerReleaseIsOfferedDownloadedAndCheckedBeforeInstall() {
        LocalServers.start()
        val storage = host<StorageHost>()
        val payload = "not an installable package".toByteArray()
        storage.files["app/release/vshow-99.apk"] = payload
        host<MainApiHost>().release = MainApiHost.Release("99.0.0", "新版本", LocalServers.urlOf(storage) + "app/release/vshow-99.apk")
        val home = startToHome()
        val decor = home.window.decorView
        waitFor { decor.findViewById<View>(resources.R.id.btn_upgrade) != null }
        assertTrue(decor.findViewById<TextView>(resources.R.id.tv_content).text.contains("99.0.0"))
        val button = decor.findViewById<TextView>(resources.R.id.btn_upgrade)
        tap(button)

        // the device's download service: fetch what was asked for into the given file
        val dm = home.getSystemService(DownloadManager::class.java)
        val id = dm.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)) }
        val request = shadowOf(shadowOf(dm).getRequest(id))
        val bytes = runBlocking { kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { URL(request.uri.toString()).readBytes() } }
        val file = File(request.destination.path!!)
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
        request.totalSize = bytes.size.toLong()
        request.bytesSoFar = bytes.size.toLong()
        request.status = DownloadManager.STATUS_SUCCESSFUL
        home.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        waitFor { button.text.toString() == home.getString(resources.R.string.install_text) }

        // the file is not this app's package: it is deleted and nothing is installed
        tap(button)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(file.exists())
        assertEquals(home.getString(resources.R.string.upgrade_text), button.text.toString())
        var next = shadowOf(home).nextStartedActivity
        while (next != null) {
            assertFalse(next.action == Intent.ACTION_VIEW)
            next = shadowOf(home).nextStartedActivity
        }
    }

    /** The app's start event reaches the analytics collector through the app's own WMDA start-up. */
    @Test
    fun appStartEventReachesTheCollector() {
        LocalServers.start()
        host<MainApiHost>().release = MainApiHost.Release("4.1.0")
        val collector = host<WmdaCollectorHost>().apply { reports.clear() }
        startToHome()
        fun events() = collector.reports.flatMap { (it as ApiProto.Report.Request).events.toList() }
        waitFor { events().any { it.id == "2107502811" } }
        val kv = events().first { it.id == "2107502811" }.custom.kv.associate { it.key to it.value }
        assertEquals("dsx_app" to "start", kv["pageType"] to kv["actionType"])
        assertEquals(kv["sessionId"], kv["traceId"])
    }

    /** The third day's download shows the review popup on home; "go to store" opens a store page. */
    @Test
    fun thirdDownloadDayAsksForAReview() {
        LocalServers.start()
        host<MainApiHost>().release = MainApiHost.Release("4.1.0")
        val home = startToHome()
        DataStore.ratePromptWindowStart = System.currentTimeMillis() - 86_400_000L
        DataStore.ratePromptCount = 2
        DataStore.ratePromptLastDay = 0
        val video = LocalServers.urlOf(host<CdnHost>()) + "video/w1.png"
        home.launchVideoPreviewPro(video, "作品", id = "w1")
        val preview = Robolectric.buildActivity(ProductionPreviewActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        tap(preview.findViewById(home.resources.getIdentifier("save", "id", home.packageName)))
        val decor = home.window.decorView
        waitFor { decor.findViewById<View>(app.resources3.R.id.goToStore) != null }
        assertEquals(0, DataStore.ratePromptCount)
        tap(decor.findViewById(app.resources3.R.id.goToStore))
        val opened = generateSequence { shadowOf(home).nextStartedActivity }.toList() +
            generateSequence { shadowOf(VShow.application).nextStartedActivity }.toList()
        assertTrue(opened.toString(), opened.any { it.dataString == "https://a.app.qq.com/o/simple.jsp?pkgname=" + home.packageName })
    }

    /** Signing in registers push for the user at the main API; logging out unregisters it. */
    @Test
    fun loginBindsPushAndLogoutUnbindsIt() {
        startToHome()
        // the push server gives the app a device id, reported with the app's version; the manifest's keys start Getui
        waitFor { host<PushHost>().devices.values.any { it.appId == "YOUR_WPUSH_APP_ID" } }
        assertEquals("4.1.0", host<PushHost>().devices.values.first { it.appId == "YOUR_WPUSH_APP_ID" }.info.optString("appver"))
        assertTrue(ShadowLog.getLogsForTag("StandIn").any { it.msg.startsWith("Getui PushManager.initialize") })
        val account = host<MainApiHost>().account(login())
        waitFor { account.pushBound }
        Passport.logout()
        waitFor { !account.pushBound }
    }

    /** A login left pending when the profile page unregisters Passport does not block the next login. */
    @Test
    fun loginOpensAgainAfterAPendingLoginIsUnregistered() {
        startToHome()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Passport.login(activity)
        assertTrue(shadowOf(activity).nextStartedActivity != null)
        Passport.unregister()
        Passport.login(activity)
        assertTrue(shadowOf(activity).nextStartedActivity != null)
    }
}
