/*
 * Drives app screens under Robolectric against in-process local servers: each test builds
 * activities, taps views, pumps the paused main looper, then checks what reached the servers, the
 * started intent or the activity result. start() clears the SDK init guards and runs initialize()
 * again, because each test gets a new Application, and marks the network as having internet.
 * login() registers a random phone number at the passport host and completes the SMS-code login
 * through LoginClient. FakeMediaProvider serves files from a shared map as media store rows, so a
 * test fills rows and registers the provider before opening a picker.
 */
package com.dortefen.vshow.ui

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.loginsdk.external.LoginSdk
import com.dortefen.loginsdk.external.SimpleLoginCallback
import com.dortefen.loginsdk.model.LoginSDKBean
import com.dortefen.loginsdk.model.VerifyMsgBean
import com.dortefen.vshow.app.VShow
import com.dortefen.vshow.app.bootstrap.PassportBootstrap
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.extension.initialize
import com.dortefen.vshow.app.extension.lastClickTime
import com.dortefen.vshow.app.extension.launchImageDetail
import com.dortefen.vshow.app.extension.launchImagePreview
import com.dortefen.vshow.app.extension.launchVideoPreviewPro
import com.dortefen.vshow.ui.feature.flow.FlowActivity
import com.dortefen.vshow.ui.feature.inspiration.InspirationCaseActivity
import com.dortefen.vshow.ui.feature.management.ManagementActivity
import com.dortefen.vshow.ui.feature.material.MaterialImagePreviewActivity
import com.dortefen.vshow.ui.feature.material.MaterialVideoPreviewActivity
import com.dortefen.vshow.ui.feature.production.ProductionPreviewActivity
import com.dortefen.vshow.ui.feature.streaming.LiveStreamingActivity
import com.dortefen.vshow.ui.feature.web.ProtocolHybridActivity
import com.dortefen.vshow.ui.new_ui.home.HomeActivity
import com.dortefen.vshow.ui.new_ui.home.fragment.material.MaterialFragment
import com.dortefen.vshow.ui.magic.audio.data.model.SystemAudio
import com.dortefen.vshow.ui.magic.audio.data.source.SystemAudioPagingSource
import com.dortefen.vshow.ui.magic.image.ImageDetailActivity
import com.dortefen.vshow.ui.magic.image.ImageSelectActivity
import com.dortefen.vshow.ui.magic.image.data.model.SystemImage
import com.dortefen.vshow.ui.magic.share.ext.ShareEntity
import com.dortefen.vshow.ui.magic.share.kwai.KwaiApi
import com.dortefen.vshow.ui.magic.video.VideoSelectActivity
import com.google.gson.JsonObject
import com.kwai.opensdk.sdk.model.postshare.SingleVideoEdit
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI
import resources.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import server.CdnHost
import server.H5Host
import server.LocalServers
import server.MainApiHost
import server.PassportHost
import server.StorageHost
import androidx.paging.PagingSource
import kotlinx.coroutines.runBlocking
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** App jobs from their screens (web hybrid pages, media picker, live rooms, previews, sharing to Kwai), against the local servers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = VShow::class)
class UiFeatureMagicJobsTest {

    /**
     * Set in start() from the single host of each type. Tests seed and read account data, rooms
     * and works through them.
     */
    private lateinit var main: MainApiHost
    private lateinit var passport: PassportHost

    /**
     * Polls the condition, advancing the main looper 20 ms per round and sleeping 5 ms so server
     * threads get time to answer. check throws IllegalStateException once 20 seconds of wall-clock
     * time have passed.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /** A tap as a user makes it, not within the app's one-second guard against double taps. */
    private fun tap(view: View) {
        lastClickTime = 0
        view.performClick()
        // Runs whatever the click posted to the main looper before the test looks at the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun start() {
        // Called for every test. single() fails unless exactly one host of each type is
        // registered.
        LocalServers.start()
        main = LocalServers.hosts.filterIsInstance<MainApiHost>().single()
        passport = LocalServers.hosts.filterIsInstance<PassportHost>().single()
        // Each test has a new Application: start the SDKs again on it.
        VShow.sdkHasInit = false
        // The guards are cleared by reflection. PassportBootstrap is passed as the receiver, so
        // its field belongs to that object instance, while LoginSdk's field is static and takes
        // null.
        PassportBootstrap::class.java.getDeclaredField("inited").apply { isAccessible = true }.setBoolean(PassportBootstrap, false)
        LoginSdk::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        // Set ahead of initialize(), so anything it reads from DataStore finds the agreement
        // accepted.
        DataStore.agreement = true
        initialize()
        // Gives the active network the INTERNET capability. protocolPageShowsItsErrorPageOffline
        // later overwrites this with empty capabilities to go offline.
        val connectivity = VShow.application.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Sends Robolectric log output to stdout during the run.
        org.robolectric.shadows.ShadowLog.stream = System.out
    }

    /** Phone login at the local passport; returns the user id. */
    private fun login(): String {
        // An eight-digit random suffix gives an 11-digit number such as 13912345678, so each call
        // most likely uses a number the passport has not seen.
        val phone = "139" + (10_000_000..99_999_999).random()
        val user = passport.registerPhone(phone)
        var code: VerifyMsgBean? = null
        var done = false
        // The callback keeps the bean from the code request and flags when login finishes. The SMS
        // code itself is read back from the passport host.
        val callback = object : SimpleLoginCallback() {
            override fun onSMSCodeSendFinished(result: Boolean, msg: String?, bean: VerifyMsgBean?) { code = bean }
            override fun onLoginFinished(result: Boolean, msg: String?, bean: LoginSDKBean?) { done = true }
        }
        LoginClient.register(callback)
        // A bare activity is enough as the context the LoginClient calls take.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        LoginClient.requestPhoneCodeForLogin(activity, phone)
        waitFor { code != null }
        // The login needs both the code the passport issued and the tokenCode from the send-code
        // answer. Either !! fails the test if that value is missing.
        LoginClient.requestLoginWithPhone(activity, phone, passport.lastCode(phone)!!, code!!.tokenCode)
        waitFor { done }
        // Removed so this callback is not left registered for a later login in the same test.
        LoginClient.unregister(callback)
        assertTrue(LoginClient.isLogin())
        return user.userId
    }

    /** A protocol page answers the page's bridge call through window._handleNativeCallback. */
    @Test
    fun protocolPageAnswersBridgeCalls() {
        // The H5 host's address; page paths are appended to it as plain strings.
        val h5 = LocalServers.urlOf(LocalServers.hosts.filterIsInstance<H5Host>().single())
        val intent = Intent(VShow.application, ProtocolHybridActivity::class.java)
            .putExtra(ProtocolHybridActivity.URL_KEY, h5 + "privacy-policy").putExtra(ProtocolHybridActivity.TITLE, "隐私政策")
        val activity = Robolectric.buildActivity(ProtocolHybridActivity::class.java, intent).setup().get()
        val webView = activity.binding.webView
        assertEquals(h5 + "privacy-policy", shadowOf(webView).lastLoadedUrl)
        // The activity registers a JavaScript interface named JSBridge. The test calls its
        // postMessage by reflection, the way page script would call it.
        val bridge = shadowOf(webView).getJavascriptInterface("JSBridge")
        bridge.javaClass.getMethod("postMessage", String::class.java)
            .invoke(bridge, """{"path":"vshow://appProperties","params":{"type":"appVersion"},"callbackId":"c1"}""")
        // Evaluated script that contains the callback id is the answer to this particular call.
        waitFor { shadowOf(webView).lastEvaluatedJavascript?.contains("\"c1\"") == true }
        val js = shadowOf(webView).lastEvaluatedJavascript
        // The answer is wrapped in window._handleNativeCallback and carries the app version that
        // was asked for.
        assertTrue(js, js.startsWith("window._handleNativeCallback(") && js.contains("4.1.0"))
        // the error page's retry reaches this host too
        bridge.javaClass.getMethod("postMessage", String::class.java)
            .invoke(bridge, """{"path":"vshow://webCommonRetry","params":{},"callbackId":"c2"}""")
        waitFor { shadowOf(webView).lastEvaluatedJavascript?.contains("\"c2\"") == true }
        // A code of "0" in the evaluated answer shows the retry call was handled.
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("\"code\":\"0\""))

        // signed in, the material tab's page is the user's: the cookies its WebView sends name the user
        login()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Tapping the material tab container puts MaterialFragment on screen.
        tap(home.findViewById(R.id.material_container))
        // The URL the fragment's current WebView last loaded.
        val url = shadowOf(home.supportFragmentManager.fragments.filterIsInstance<MaterialFragment>().single().currentWebView).lastLoadedUrl
        // Fetches the page over HTTP with the cookies CookieManager holds for that URL, the same
        // ones the WebView would send. The server therefore renders it for the signed-in user.
        val page = (URL(url).openConnection() as HttpURLConnection).apply { setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url)) }
        val html = page.inputStream.reader().readText()
        assertTrue(html, html.contains("还没有素材"))
    }

    /** Media store stand-in: the images of [rows] (id to file), paths in the DATA column. */
    class FakeMediaProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * This overload ignores selection, args and sort, and delegates with no query bundle. It
         * therefore returns every row matching the URI.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            query(uri, projection, null, null)
        /** Honours the offset and limit a paged query asks for, as the media store does. */
        override fun query(uri: Uri, projection: Array<out String>?, queryArgs: Bundle?, signal: CancellationSignal?): Cursor {
            // With no projection, the cursor gets the id, display name and data columns.
            val columns = projection ?: arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA)
            val cursor = MatrixCursor(columns)
            // A URI ending in a numeric id, such as .../images/media/7, narrows the result to that
            // row. A collection URI has no numeric last segment and returns all rows.
            val id = uri.lastPathSegment?.toLongOrNull()
            // Drops offset rows, then takes limit rows, in insertion order because rows is a
            // LinkedHashMap. With 160 rows, offset 100 and limit 50 give ids 101 to 150. A missing
            // bundle or key means offset 0 and no limit.
            rows.filter { id == null || it.key == id }.entries.drop(queryArgs?.getInt(ContentResolver.QUERY_ARG_OFFSET) ?: 0)
                .take(queryArgs?.getInt(ContentResolver.QUERY_ARG_LIMIT, Int.MAX_VALUE) ?: Int.MAX_VALUE).forEach { (rowId, file) ->
                cursor.addRow(columns.map { c ->
                    when (c) {
                        // The id and name come from the map and video duration is a fixed 1000 ms.
                        // Any other column, including DATA, gets the file path.
                        MediaStore.Images.Media._ID -> rowId
                        MediaStore.Images.Media.DISPLAY_NAME -> file.name
                        MediaStore.Video.Media.DURATION -> 1000L
                        else -> file.absolutePath
                    }
                }.toTypedArray())
            }
            return cursor
        }
        /**
         * Opens the mapped file read-only. getValue throws NoSuchElementException for an id no
         * longer in rows.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(rows.getValue(uri.lastPathSegment!!.toLong()), ParcelFileDescriptor.MODE_READ_ONLY)
        /**
         * Every URI reports image/png, whatever the file holds.
         */
        override fun getType(uri: Uri) = "image/png"
        /**
         * Writes change nothing: insert returns null, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        /**
         * Shared by all tests in the class. Each test clears and refills it before registering the
         * provider.
         */
        companion object { val rows = linkedMapOf<Long, File>() }
    }

    /** Pick an image from the device, upload it to storage, hand its URL back. */
    @Test
    fun pickedImageIsUploadedAndReturned() {
        login()
        // Holds PNG bytes produced by the CDN host, so the upload can later be found at the
        // storage host by content.
        val file = File(VShow.application.filesDir, "photo.png").apply {
            writeBytes(LocalServers.hosts.filterIsInstance<CdnHost>().single().png("photo"))
        }
        // The picker has exactly one row to list.
        FakeMediaProvider.rows.apply { clear(); put(7L, file) }
        // Registers the provider under the media store authority, so MediaStore queries made by
        // the app reach it.
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        // Grants both the newer media permissions and READ_EXTERNAL_STORAGE, so the picker's check
        // passes whichever one it asks for.
        shadowOf(VShow.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
            Manifest.permission.READ_EXTERNAL_STORAGE)

        // MAX_COUNT 3 lets up to three images be chosen. visible() attaches the window, so the
        // RecyclerView lays out and binds holders.
        val controller = Robolectric.buildActivity(ImageSelectActivity::class.java,
            Intent(VShow.application, ImageSelectActivity::class.java).putExtra(ImageSelectActivity.MAX_COUNT, 3)).setup().visible()
        val activity = controller.get()
        val list = activity.binding.imageList
        // Waits until the paged list has loaded and bound its first holder.
        waitFor { list.adapter!!.itemCount >= 1 && list.findViewHolderForAdapterPosition(0) != null }
        // Tapping the selection-number view picks the first image. The confirm text is enabled
        // only once a selection exists.
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_selection_num))
        waitFor { activity.binding.confirmText.isEnabled }
        tap(activity.binding.confirmText)
        // Confirming uploads the image, then finishes with a result. The wait covers the upload
        // round trip.
        waitFor { activity.isFinishing }

        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // RESULT_LIST carries one URL per chosen image.
        val urls = result.getStringArrayListExtra(ImageSelectActivity.RESULT_LIST)!!
        assertEquals(1, urls.size)
        val storage = LocalServers.hosts.filterIsInstance<StorageHost>().single()
        // The returned URL is on the storage host, not a local path.
        assertTrue(urls.single(), urls.single().startsWith(LocalServers.urlOf(storage)))
        // Compared by content, so the stored bytes must equal the picked file's bytes.
        assertTrue(storage.files.values.any { it.contentEquals(file.readBytes()) })
    }

    /** Offline, the protocol screen shows its error page (with the retry) rather than a blank screen. */
    @Test
    fun protocolPageShowsItsErrorPageOffline() {
        val connectivity = VShow.application.getSystemService(ConnectivityManager::class.java)
        // Capabilities without INTERNET leave the app with no usable network.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        // The address is built from the vshow.h5.app system property set for the test run.
        val intent = Intent(VShow.application, ProtocolHybridActivity::class.java).putExtra(ProtocolHybridActivity.URL_KEY, System.getProperty("vshow.h5.app") + "p")
        val webView = Robolectric.buildActivity(ProtocolHybridActivity::class.java, intent).setup().get().binding.webView
        // Offline, the activity loads the error page bundled in assets instead of the requested
        // URL.
        assertEquals("file:///android_asset/error_page.html", shadowOf(webView).lastLoadedUrl)
        // The WebView stays visible because the error page is shown inside it.
        assertEquals(View.VISIBLE, webView.visibility)
    }

    /** Videos: tapping a video deleted since the list loaded opens the preview, no crash. */
    @Test
    fun deletedVideoTapOpensPreview() {
        // One video row, id 8. The file's eight bytes are arbitrary; the list only needs the row.
        FakeMediaProvider.rows.apply { clear(); put(8L, File(VShow.application.filesDir, "clip.mp4").apply { writeBytes(ByteArray(8)) }) }
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        shadowOf(VShow.application).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        val activity = Robolectric.buildActivity(VideoSelectActivity::class.java).setup().visible().get()
        val list = activity.binding.recyclerView
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // Emptying rows after the list is bound makes the item unreachable through the provider,
        // as if it had been deleted from the device.
        FakeMediaProvider.rows.clear()
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        // The tap still starts the video preview activity for the row it holds.
        assertEquals(MaterialVideoPreviewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** Closing a room the server has already ended keeps the screen and its stream, not a dead screen. */
    @Test
    fun flowKeepsPlayingWhenItsCloseFails() {
        // The room is added to the account of a freshly signed-in user. Its id 77 must match
        // KEY_FLOW_ID below.
        val room = MainApiHost.Room(77, "门店", 2, JsonObject(), 0, 0, 0).also { main.account(login()).rooms.add(it) }
        val video = LocalServers.urlOf(LocalServers.hosts.filterIsInstance<CdnHost>().single()) + "video/flow.mp4"
        // The intent carries the video to play and the id of the room to report on.
        val intent = Intent(VShow.application, FlowActivity::class.java).putExtra(FlowActivity.KEY_FLOW_VIDEO, video).putExtra(FlowActivity.KEY_FLOW_ID, 77)
        val activity = Robolectric.buildActivity(FlowActivity::class.java, intent).setup().get()
        // Opening the flow sets the room's status at the server to 1.
        waitFor { room.status == 1 }
        // Changing it to 2 on the server side makes the room ended before the user closes it.
        room.status = 2
        // Back does not finish here; it opens a confirm dialog whose positive button sends the
        // close.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The close fails and the screen shows a toast instead of finishing.
        waitFor { ShadowToast.getTextOfLatestToast() == "直播已结束" }
        // A player that is not idle shows the stream is still playing.
        assertTrue(!activity.isFinishing && activity.binding.player.player!!.playbackState != Player.STATE_IDLE)
    }

    /** Create a Meituan room from the management screen; the room list then shows it. */
    @Test
    fun liveRoomIsCreatedAndListed() {
        // The account of the signed-in user, seeded with one video so the video picker has a row.
        val account = main.account(login())
        val video = JsonObject().apply {
            addProperty("id", 51); addProperty("name", "门店.mp4"); addProperty("url", "https://cdn.example/v/51.mp4"); addProperty("length", "00:30")
        }
        account.videos.add(video)

        val activity = Robolectric.buildActivity(ManagementActivity::class.java).setup().get()
        val paste = activity.binding.layoutManagementPasteParseComponent
        // The pasted text carries a platform keyword, then a labelled server URL and stream key.
        // Parsing splits them into the two fields checked below.
        paste.managementEtPaste.setText("meituan 服务器 rtmp://push.example/live 串流密钥 room-1?auth=abc")
        tap(paste.managementTvPasteAndParse)
        // An extra idle lets results that parsing posts after the click reach the fields.
        shadowOf(Looper.getMainLooper()).idle()
        val standard = activity.binding.layoutManagementStandardComponent
        assertEquals("rtmp://push.example/live", standard.layoutManagementStreamingUrlSecretComponent.etLiveStreamingUrl.text.toString())
        assertEquals("room-1?auth=abc", standard.layoutManagementStreamingUrlSecretComponent.etSecretKey.text.toString())

        // the picker lists the videos of the chosen platform; the first one is taken
        tap(standard.etVideoSelect)
        // The picker's views are found through the activity's decor view, so they are in the
        // activity window.
        val decor = activity.window.decorView
        waitFor { decor.findViewById<RecyclerView>(R.id.rv_video)?.findViewHolderForAdapterPosition(0) != null }
        // Picks the first video row, then confirms.
        tap(decor.findViewById<RecyclerView>(R.id.rv_video).findViewHolderForAdapterPosition(0)!!.itemView)
        tap(decor.findViewById<View>(R.id.tv_confirm))
        // The chosen video's name is written into the field.
        assertEquals("门店.mp4", standard.etVideoSelect.text.toString())

        val now = System.currentTimeMillis()
        // The date pickers are bypassed: actions go straight to the view model. The start is one
        // minute ahead and the end one hour ahead, so the whole window lies in the future.
        val vm = androidx.lifecycle.ViewModelProvider(activity)[com.dortefen.vshow.ui.feature.management.ManagementViewModel::class.java]
        vm.trySendAction(com.dortefen.vshow.ui.feature.management.ManagementAction.UpdateDatetimeAction(now + 60_000, com.dortefen.vshow.ui.feature.management.DatetimeType.BEGIN))
        vm.trySendAction(com.dortefen.vshow.ui.feature.management.ManagementAction.UpdateDatetimeAction(now + 3_600_000, com.dortefen.vshow.ui.feature.management.DatetimeType.END))
        tap(activity.binding.createLiveStreaming)
        // Waits for both the room at the server and the jump to the room list.
        waitFor { account.rooms.isNotEmpty() && shadowOf(activity).nextStartedActivity?.let { it.component?.className == LiveStreamingActivity::class.java.name } == true }
        assertEquals(2, account.rooms.single().scene)
        // the room list's tabs count the rooms by state
        val rooms = Robolectric.buildActivity(LiveStreamingActivity::class.java).setup().visible().get()
        // Switching to page 1 makes its tab load. The count in the tab's label should then read 1
        // for the new room.
        rooms.binding.streamingViewPager.currentItem = 1
        waitFor { rooms.binding.streamingStatusTabLayout.getTabAt(1)?.text == "已预约(1)" }
        // a page built again is a new fragment, not the one the manager already holds
        val pages = rooms.binding.streamingViewPager.adapter as androidx.viewpager2.adapter.FragmentStateAdapter
        assertTrue(pages.createFragment(1) !in rooms.supportFragmentManager.fragments)
    }

    /** Image preview opens on the material preview screen; a produced video is marked read when shown. */
    @Test
    fun previewsShowTheirContentAndMarkWorksRead() {
        // A plain activity launches the previews, so each started intent can be read back from it.
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        val image = LocalServers.urlOf(LocalServers.hosts.filterIsInstance<CdnHost>().single()) + "image/a.png"
        launcher.launchImagePreview(image, "图片标题")
        val started = shadowOf(launcher).nextStartedActivity
        assertEquals(MaterialImagePreviewActivity::class.java.name, started.component?.className)
        // The captured intent is fed to the preview activity to check that the title arrives.
        val preview = Robolectric.buildActivity(MaterialImagePreviewActivity::class.java, started).setup().get()
        assertEquals("图片标题", preview.binding.title.text.toString())

        val account = main.account(login())
        // Work w1, with its video URL set, is added to the signed-in account. The server records
        // the read mark as confirmState 1.
        val work = MainApiHost.Work("w1", "作品", 1, 1, System.currentTimeMillis(), 0).apply { videoUrl = image }
        account.works.add(work)
        // The id must match the work's id for the read mark to reach w1.
        launcher.launchVideoPreviewPro(image, "作品", id = "w1")
        val intent = shadowOf(launcher).nextStartedActivity
        assertEquals(ProductionPreviewActivity::class.java.name, intent.component?.className)
        Robolectric.buildActivity(ProductionPreviewActivity::class.java, intent).setup()
        waitFor { work.confirmState == 1 }

        // the works tab's inspiration case: for a shop without service info its button opens the service-info form
        val card = kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { com.dortefen.vshow.app.net.Net.apiService.fetchInspirationCard() }.result!!.data!!
        InspirationCaseActivity.start(launcher, card)
        val case = Robolectric.buildActivity(InspirationCaseActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // The fresh account has no service info, so the button opens the H5 form.
        tap(case.binding.actionButton)
        val form = shadowOf(case).nextStartedActivity
        assertEquals(ProtocolHybridActivity::class.java.name, form.component?.className)
        // The form URL is the vshow.h5.app base plus the form page path, passed under the url
        // extra.
        assertEquals(System.getProperty("vshow.h5.app") + "dsx/user/service/info/formPage", form.getStringExtra("url"))
    }

    /** Sharing to Kwai downloads the video to a content URI and hands the request to the SDK. */
    @Test
    fun kwaiShareDownloadsTheVideoFirst() {
        shadowOf(VShow.application.packageManager).installPackage(PackageInfo().apply { packageName = "com.smile.gifmaker" })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The last path segment becomes the file name, which the cache path and request are
        // checked against.
        val url = LocalServers.urlOf(LocalServers.hosts.filterIsInstance<CdnHost>().single()) + "video/clip.png"
        var done = false
        KwaiApi.share(activity, ShareEntity(url), object : KwaiApi.KwaiCallback {
            override fun done() { done = true }
        })
        waitFor { done }
        // The download lands in cacheDir under share/kwai, keeping the URL's file name.
        val file = File(VShow.application.cacheDir, "share/kwai/clip.png")
        assertTrue(file.exists() && file.length() > 0)
        // the request the Kwai app took carries the downloaded file
        val sent = KwaiOpenAPI.SENT.single() as SingleVideoEdit.Req
        // The request's only media asset path ends with the downloaded file's name.
        assertTrue(sent.mediaInfo.mMultiMediaAssets.toString(), sent.mediaInfo.mMultiMediaAssets.single().endsWith("clip.png"))
    }

    /** Audios: the first load takes 100 rows, later ones 50; the next and previous pages join on without a gap or repeat. */
    @Test
    fun audioPagesFollowTheLargerFirstLoad() {
        val file = File(VShow.application.filesDir, "a.mp3").apply { writeBytes(ByteArray(8)) }
        // 160 rows share one file; only the ids and their order matter here.
        FakeMediaProvider.rows.apply { clear(); (1L..160L).forEach { put(it, file) } }
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        shadowOf(VShow.application).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val source = SystemAudioPagingSource()
        // Runs each load synchronously. The cast fails if the source returns anything other than a
        // page.
        fun load(params: PagingSource.LoadParams<Int>) = runBlocking { source.load(params) } as PagingSource.LoadResult.Page<Int, SystemAudio>
        // Refresh with a null key and load size 100.
        val first = load(PagingSource.LoadParams.Refresh(null, 100, false))
        // Append from the first page's nextKey with size 50.
        val next = load(PagingSource.LoadParams.Append(first.nextKey!!, 50, false))
        // Ids 1 to 150 in order: the first page holds 1 to 100 and the append holds 101 to 150, so
        // the pages join with no gap or repeat.
        assertEquals((1L..150L).toList(), (first.data + next.data).map { it.getUri().lastPathSegment!!.toLong() })
        // Prepending from the second page's prevKey with size 50 must give rows 51 to 100, the
        // second half of the first page. Paging back therefore lines up with 50-row pages after
        // the 100-row first load.
        assertEquals(first.data.subList(50, 100), load(PagingSource.LoadParams.Prepend(next.prevKey!!, 50, false)).data)
    }

    /** The image detail screen's selection reaches the caller that opened it with a callback. */
    @Test
    fun imageDetailAnswersItsCaller() {
        // A ComponentActivity is used, so the result callback registered through launchImageDetail
        // can receive the answer.
        val caller = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        val image = SystemImage(Uri.parse("content://media/external/images/media/7"), "a.png", extension = "png")
        var answer: Pair<Boolean, List<SystemImage>>? = null
        // The callback stores the pair (selected, selection); its first argument is ignored.
        caller.launchImageDetail(image, emptyList(), 3) { _, selected, selection -> answer = selected to selection }
        // Takes the intent launched for result and builds the detail screen from it.
        val started = shadowOf(caller).nextStartedActivityForResult
        val detail = Robolectric.buildActivity(ImageDetailActivity::class.java, started.intent).setup().get()
        // Runs toolbar menu item id 0. The assertion below expects the shown image to be selected
        // afterwards.
        detail.binding.toolbar.menu.performIdentifierAction(0, 0)
        // Back finishes the detail screen with its result set.
        detail.onBackPressedDispatcher.onBackPressed()
        // Hands the result to the caller explicitly. Robolectric does not route results between
        // the two activities by itself.
        shadowOf(caller).receiveResult(started.intent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        assertEquals(true to listOf(image), answer)
    }
}
