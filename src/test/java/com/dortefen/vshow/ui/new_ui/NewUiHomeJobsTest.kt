/*
 * Drives the home screen's tabs (templates, works gallery, mine, creation web page) end to end
 * under Robolectric against the local servers, on a 400 by 1600 dp screen. Setup and login follow
 * the same steps as the other job tests, and setup also clears the gateway agreement flag. The
 * helpers switch tabs, find the single fragment of a type, scroll to and tap list rows, read paged
 * works from the adapter snapshot, and take the next started intent. tap first lets the click
 * guard's interval pass, then asserts that the click was handled.
 */
package com.dortefen.vshow.ui.new_ui

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.loginsdk.external.LoginSdk
import com.dortefen.loginsdk.external.SimpleLoginCallback
import com.dortefen.loginsdk.model.LoginSDKBean
import com.dortefen.loginsdk.model.VerifyMsgBean
import com.dortefen.vshow.app.VShow
import com.dortefen.vshow.app.data.model.Gallery
import com.dortefen.vshow.app.bootstrap.PassportBootstrap
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.extension.initialize
import com.dortefen.vshow.app.extension.lastClickTime
import com.dortefen.vshow.databinding.FragmentMainBinding
import com.dortefen.vshow.ui.feature.web.CommonHybridActivity
import com.dortefen.vshow.ui.new_ui.child.ChildProjectDescActivity
import com.dortefen.vshow.ui.new_ui.clue_radar.ClueRadarActivity
import com.dortefen.vshow.ui.new_ui.equity.list.EquityRecordActivity
import com.dortefen.vshow.ui.new_ui.equity.premium.PremiumActivity
import com.dortefen.vshow.ui.new_ui.equity.share.EquityShareActivity
import com.dortefen.vshow.ui.new_ui.feedback.FeedbackActivity
import com.dortefen.vshow.ui.new_ui.ai.preview.AiTaskPreviewActivity
import com.dortefen.vshow.ui.new_ui.home.HomeActivity
import com.dortefen.vshow.ui.new_ui.home.fragment.base.BaseWebViewFragment
import com.dortefen.vshow.ui.new_ui.home.fragment.create.CreateFragment
import com.dortefen.vshow.ui.new_ui.home.fragment.gallery.video.MarketingShortVideoFragment
import com.dortefen.vshow.ui.new_ui.home.fragment.main.MainFragment
import com.dortefen.vshow.ui.new_ui.xhs.marketing.XhsMarketingActivity
import com.dortefen.vshow.ui.new_ui.home.fragment.profile.ProfileFragment
import com.dortefen.vshow.ui.new_ui.permissions_agreement.PermissionManagementActivity
import com.dortefen.vshow.ui.new_ui.permissions_agreement.PermissionsAndAgreementActivity
import com.dortefen.vshow.ui.new_ui.record.HistoryRecordActivity
import com.dortefen.vshow.ui.new_ui.record.video.VideoPublishFragment
import com.dortefen.vshow.ui.new_ui.recorder_audio.AudioUploader
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import resources.R
import server.HostSupport
import server.HostSupport.obj
import server.LocalServers
import server.MainApiHost
import server.PassportHost
import server.StorageHost
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread

/** App jobs from the home screen's tabs, against the local servers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = VShow::class, qualifiers = "w400dp-h1600dp")
class NewUiHomeJobsTest {

    /**
     * Set in start() from the single host of each type, so tests can seed accounts, grants and
     * works.
     */
    private lateinit var passport: PassportHost
    private lateinit var main: MainApiHost

    /**
     * Polls the condition, advancing the main looper 20 ms and sleeping 5 ms per round. check
     * fails with "timed out" after 20 seconds.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    private fun tap(view: View) {
        // Advances the looper 1.1 seconds so any guard interval started by an earlier tap has
        // passed, and also zeroes lastClickTime. performClick returns true only if a click
        // listener ran.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        lastClickTime = 0
        assertTrue(view.performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun start() {
        LocalServers.start()
        passport = LocalServers.hosts.filterIsInstance<PassportHost>().single()
        main = LocalServers.hosts.filterIsInstance<MainApiHost>().single()
        VShow.sdkHasInit = false
        PassportBootstrap::class.java.getDeclaredField("inited").apply { isAccessible = true }.setBoolean(PassportBootstrap, false)
        LoginSdk::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        DataStore.agreement = true
        // Every test starts with the gateway agreement unchecked, whatever an earlier test left in
        // DataStore.
        DataStore.gatewayAgreementChecked = false
        initialize()
    }

    /** Phone login at the local passport; returns the user id. */
    private fun login(): String {
        // Random eight-digit suffix, so each call most likely registers a new 11-digit number.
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
        // Combines the code issued by the passport with the tokenCode from the send-code answer.
        LoginClient.requestLoginWithPhone(activity, phone, passport.lastCode(phone)!!, code!!.tokenCode)
        waitFor { done }
        LoginClient.unregister(callback)
        assertTrue(LoginClient.isLogin())
        return user.userId
    }

    /** Home with the tab [tabId] chosen. */
    private fun homeOn(tabId: Int): HomeActivity {
        // Each call builds a new HomeActivity; the tab is chosen by tapping its container view.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        tap(home.findViewById(tabId))
        return home
    }

    /**
     * Fails unless exactly one attached fragment has type F.
     */
    private inline fun <reified F> HomeActivity.page(): F = supportFragmentManager.fragments.filterIsInstance<F>().single()

    /** Taps the row of [list] at [position], scrolled into view. */
    private fun tapRow(list: RecyclerView, position: Int, inner: (View) -> View = { it }) {
        // findViewHolderForAdapterPosition is null for rows that are not laid out, so the list
        // scrolls first and waits for the holder.
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        // inner picks the child to tap, such as the thumbnail or the menu button. By default the
        // whole row is tapped.
        tap(inner(list.findViewHolderForAdapterPosition(position)!!.itemView))
    }

    /**
     * Reads loaded items from the paging adapter's snapshot rather than from views, so rows off
     * screen count too. Every item is cast to Gallery.
     */
    private fun RecyclerView.works() = (adapter as PagingDataAdapter<*, *>).snapshot().items.map { it as Gallery }

    /**
     * nextStartedActivity removes the intent it returns, so each call takes the next one. It
     * errors when nothing was started.
     */
    private fun started(from: Activity): Intent = shadowOf(from).nextStartedActivity ?: error("nothing started")

    /**
     * Turns the string resource into its label, waits for a row showing that label in the options
     * list, then taps the row.
     */
    private fun tapOption(home: HomeActivity, profile: ProfileFragment, labelRes: Int) {
        val label = home.getString(labelRes)
        val rv = profile.binding.rvOptions
        waitFor { findText(rv, label) != null }
        tap(findText(rv, label)!!.rootOf(rv))
    }

    /** Template library; the clue-radar app is refused without its equity and opens once granted; a template opens its creation flow. */
    @Test
    fun templateLibraryEquityCheckAndCreationFlow() {
        val uid = login()
        val home = homeOn(R.id.template_container)
        val create = home.page<CreateFragment>()
        // Waits until the adapter holds as many apps as the main host lists and the type chips are
        // visible.
        waitFor { create.projectAdapter.snapshot().items.size == main.apps.size && create.binding.childAppTypeRecyclerView.isVisible }
        val list = create.binding.childProjectRecyclerView
        // the list is its pull-to-refresh's content
        assertTrue(list.parent === create.binding.marketingShortVideoSmartRefreshLayout)
        // Rows are found by app id rather than fixed position, so server order doesn't matter.
        val radar = create.projectAdapter.snapshot().items.indexOfFirst { it.id == 8 }

        tapRow(list, radar)
        // Without the equity grant, a toast appears and nothing is started.
        waitFor { ShadowToast.getTextOfLatestToast()?.contains("权益") == true }
        assertNull(shadowOf(home).nextStartedActivity)

        main.grant(uid, "clueRadar", 1)
        tapRow(list, radar)
        // Peeking leaves the intent in place for started() to take.
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(ClueRadarActivity::class.java.name, started(home).component!!.className)

        tapRow(list, create.projectAdapter.snapshot().items.indexOfFirst { it.id == 6 })
        val flow = started(home)
        assertEquals(ChildProjectDescActivity::class.java.name, flow.component!!.className)
        // The creation flow intent carries the app under child_model.
        assertTrue(flow.hasExtra("child_model"))

        // the type chips start with all apps; the marketing-notes template opens its page for a shop with service info
        assertTrue(findText(create.binding.childAppTypeRecyclerView, "全部") != null)
        // Brand, city and industry are filled, so the account has service info before the template
        // with id 10 is tapped.
        main.account(uid).apply { brandName = "洁净家政"; serviceCity = "北京"; serviceIndustry = "家政保洁" }
        tapRow(list, create.projectAdapter.snapshot().items.indexOfFirst { it.id == 10 })
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(XhsMarketingActivity::class.java.name, started(home).component!!.className)
    }

    /** Works gallery: list, filter by status, rename and delete through the item's menu. */
    @Test
    fun worksGalleryFilterRenameDelete() {
        val uid = login()
        val works = main.account(uid).works
        val now = System.currentTimeMillis()
        works += MainApiHost.Work("w1", "门店开业", 1, 1, now - 60_000, now - 30_000).apply { videoUrl = HostSupport.cdn("video/theme/1.mp4") }
        works += MainApiHost.Work("w2", "优惠促销", 1, 2, now, now + 3_600_000)
        val home = homeOn(R.id.gallery_container)
        val gallery = home.page<MarketingShortVideoFragment>()
        val list = gallery.binding.marketingShortVideoRecyclerView
        assertTrue(list.parent === gallery.binding.marketingShortVideoSmartRefreshLayout)
        // The list must hold both works, with w2 ahead of w1.
        waitFor { list.works().map { it.id } == listOf("w2", "w1") }
        // a finished work lists its video's length and size; a workflow work opens its preview while it is made
        assertEquals("00:03", list.works()[1].videoLength)
        assertTrue(list.works()[1].videoSize, list.works()[1].videoSize.endsWith("KB"))
        // Row 0 is w2; tapping its thumbnail opens the AI task preview.
        tapRow(list, 0) { it.findViewById(R.id.iv_thumbnail) }
        assertEquals(AiTaskPreviewActivity::class.java.name, started(home).component!!.className)

        // filter: only finished works
        val tabs = gallery.binding.rvMarketingShortVideoStatus
        tap(findText(tabs, "待查看")!!.rootOf(tabs))
        waitFor { list.works().map { it.id } == listOf("w1") }

        // rename
        tapRow(list, 0) { it.findViewById(R.id.cl_operation) }
        tap(home.window.decorView.findViewById(R.id.btn_rename))
        // The name is typed with surrounding spaces. The waits below expect the server and the
        // list to hold it trimmed.
        home.window.decorView.findViewById<EditText>(R.id.et_video_name).setText("  开业大吉 ")
        tap(home.window.decorView.findViewById(R.id.btn_rename_confirm))
        // The server's record updates first, then the list after it reloads.
        waitFor { works.single { it.id == "w1" }.name == "开业大吉" }
        waitFor { list.works().singleOrNull()?.name == "开业大吉" }

        // delete
        tapRow(list, 0) { it.findViewById(R.id.cl_operation) }
        tap(home.window.decorView.findViewById(R.id.btn_delete))
        // Deleting asks for a confirmation, whose button id comes from another resources module.
        tap(home.window.decorView.findViewById(app.resources3.R.id.confirm))
        waitFor { works.none { it.id == "w1" } }
        waitFor { list.works().isEmpty() }
        // A toast follows a successful delete.
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
    }

    /** The works gallery after the home screen is recreated (as on rotation): the works tab is the restored page and lists the works. */
    @Test
    fun worksTabAfterHomeIsRecreated() {
        val uid = login()
        main.account(uid).works += MainApiHost.Work("w1", "门店开业", 1, 1, 0, 0)
        // recreate() destroys and rebuilds the activity as a configuration change does, so its
        // fragments come back from saved state.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup().recreate()
        val home = controller.get()
        tap(home.findViewById(R.id.gallery_container))
        val gallery = home.page<MarketingShortVideoFragment>()
        // The restored gallery fragment still loads and lists the account's work.
        waitFor { gallery.binding.marketingShortVideoRecyclerView.works().map { it.id } == listOf("w1") }
    }

    /** Mine: user info, the service-info notice, options, the permissions and agreements hub. */
    @Test
    fun mineShowsUserNoticeAndAgreementsHub() {
        val uid = login()
        val home = homeOn(R.id.profile_container)
        val profile = home.page<ProfileFragment>()
        // The logged-in layout appears once the profile has loaded for the signed-in user.
        waitFor { profile.binding.layoutProfileLoggedIn.root.isVisible }
        // The merchant id text includes the passport user id.
        assertTrue(profile.binding.layoutProfileLoggedIn.tvMerchantId.text.contains(uid))
        // a new user has no service info yet: its option carries the "to update" tag
        waitFor { findText(profile.binding.rvOptions, "待更新")?.isVisible == true }

        tapOption(home, profile, app.resources3.R2.string.permissions_and_agreement)
        val hubIntent = started(home)
        assertEquals(PermissionsAndAgreementActivity::class.java.name, hubIntent.component!!.className)
        val hub = Robolectric.buildActivity(PermissionsAndAgreementActivity::class.java, hubIntent).setup().get()
        tap(hub.binding.userAgreement.root)
        val page = started(hub)
        assertEquals(CommonHybridActivity::class.java.name, page.component!!.className)
        // The agreement URL is built from the vshow.h5.short property and passed under the url
        // extra.
        assertEquals(System.getProperty("vshow.h5.short") + "56598T3X-Y", page.getStringExtra("url"))

        tap(hub.binding.permissionManagement.root)
        val manage = Robolectric.buildActivity(PermissionManagementActivity::class.java, started(hub)).setup().get()
        // Clipboard reading starts enabled.
        assertTrue(manage.binding.switchReadClipboard.isChecked)
        // Switching it off writes false to DataStore.clipboardEnabled. The AI privacy agreement
        // flag is false afterwards as well.
        manage.binding.switchReadClipboard.performClick()
        assertFalse(DataStore.clipboardEnabled)
        assertFalse(DataStore.hasAgreeAIPrivacyPolicy)
    }

    /** Publish history from the mine tab; feedback; premium page and its equity pages. */
    @Test
    fun historyFeedbackAndPremiumFromMine() {
        val uid = login()
        // One publish history record, which the video-publish page should list.
        main.account(uid).publishHistory += obj("id" to "h1", "title" to "门店开业", "sceneName" to "抖音", "publishTime" to "2024-06-01 10:00:00")
        val home = homeOn(R.id.profile_container)
        val profile = home.page<ProfileFragment>()
        waitFor { profile.binding.layoutProfileLoggedIn.root.isVisible }

        tapOption(home, profile, app.resources3.R2.string.live_and_record_publish)
        val history = Robolectric.buildActivity(HistoryRecordActivity::class.java, started(home)).setup().get()
        // The history screen has two pages, with titles in a fixed order.
        assertEquals(listOf("视频发布", "直播"), (0..1).map { history.binding.viewPager.adapter!!.getPageTitle(it).toString() })
        val published = history.supportFragmentManager.fragments.filterIsInstance<VideoPublishFragment>().single()
        // The video-publish page lists exactly the one seeded record.
        waitFor { published.binding.recyclerView.adapter!!.itemCount == 1 }
        assertTrue(findText(published.binding.recyclerView, "门店开业") != null)

        tapOption(home, profile, app.resources3.R2.string.feedback)
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, started(home)).setup().get()
        // An empty submit only shows the validation toast. After text is entered, the second
        // submit gets the received toast.
        tap(feedback.binding.submit)
        assertEquals("内容描述不能为空!", ShadowToast.getTextOfLatestToast())
        feedback.binding.contentRequireInput.setText("生成太慢")
        tap(feedback.binding.submit)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("反馈已收到"))

        tap(profile.binding.layoutProfileLoggedIn.tvPremium)
        val premium = Robolectric.buildActivity(PremiumActivity::class.java, started(home)).setup().get()
        // a new user has no nickname: both pages show the user name
        waitFor { premium.binding.tvNickname.text.isNotEmpty() }
        // A new user has no nickname, so the premium page shows the passport user name, the same
        // text as the profile.
        assertEquals(passport.users[uid]!!.userName, premium.binding.tvNickname.text.toString())
        assertEquals(profile.binding.layoutProfileLoggedIn.tvNickname.text, premium.binding.tvNickname.text)
        tap(premium.binding.tvInvite)
        assertEquals(EquityShareActivity::class.java.name, started(premium).component!!.className)
        tap(premium.binding.equityPoints)
        assertEquals(EquityRecordActivity::class.java.name, started(premium).component!!.className)
    }

    /** A recorded audio file goes up through an upload token to the storage host; without a sign-in no token is given. */
    @Test
    fun recordedAudioUploadsToStorage() {
        // 40,000 bytes of a repeating 0 to 250 pattern, so the stored copy can be matched by
        // content.
        val audio = File(VShow.application.cacheDir, "rec_1.m4a").apply { writeBytes(ByteArray(40_000) { (it % 251).toByte() }) }
        // the upload answers on the main thread: it runs on another one while this one loops
        fun upload(): String? {
            var result: String? = null
            var done = false
            // The worker thread sets done after the upload returns. The test thread meanwhile
            // idles the looper in waitFor.
            thread { result = runBlocking { AudioUploader(VShow.application).uploadAudioFile(audio) }; done = true }
            waitFor { done }
            return result
        }
        // Not signed in: no upload token is given and the result is null.
        assertNull(upload())

        login()
        // Signed in, the upload returns a URL.
        val url = upload()!!
        val storage = LocalServers.hosts.filterIsInstance<StorageHost>().single()
        assertTrue(url, storage.files.values.any { it.contentEquals(audio.readBytes()) })
        // The stored file keeps its local name at the end of the URL.
        assertTrue(url, url.endsWith("rec_1.m4a"))
    }

    /** The creation tab given a new page address loads that page. */
    @Test
    fun creationTabLoadsANewUrl() {
        val page = homeOn(R.id.creation_container).page<MainFragment>()
        val url = System.getProperty("vshow.h5.app") + "dsx/other"
        // updateUrl loads the page straight into the fragment's current WebView.
        page.updateUrl(url)
        assertEquals(url, shadowOf(page.currentWebView).lastLoadedUrl)
    }

    /**
     * A minimal BaseWebViewFragment on the main fragment layout. Its error layout is a plain View
     * whose visibility the test reads directly, and the container doubles as the loading layout.
     */
    class ErrorLayoutPage : BaseWebViewFragment<FragmentMainBinding>(System.getProperty("vshow.h5.app") + "p", "test") {
        /**
         * Lazy, because requireContext only works once the fragment is attached.
         */
        val error by lazy { View(requireContext()) }
        override fun getWebViewContainer(): ViewGroup = binding.webViewContainer
        override fun getLoadingLayout(): View = binding.webViewContainer
        override fun getErrorLayout(): View = error
    }

    /** A web page's own error layout, shown offline, goes when the page starts loading again and on a retry once online. */
    @Test
    fun webPageErrorLayoutGoesOnLoadAndRetry() {
        val page = ErrorLayoutPage()
        // commitNow attaches the fragment synchronously, so its binding and WebView exist on the
        // next line.
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val connectivity = VShow.application.getSystemService(ConnectivityManager::class.java)
        // The current network info, kept to restore later.
        val online = connectivity.activeNetworkInfo
        // A null active network info reads as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // Retrying offline shows the error layout.
        page.handleRetry()
        assertEquals(View.VISIBLE, page.error.visibility)
        // A page start hides the error layout again.
        page.currentWebView!!.webViewClient.onPageStarted(page.currentWebView, page.currentUrl, null)
        assertEquals(View.GONE, page.error.visibility)
        page.handleRetry()
        assertEquals(View.VISIBLE, page.error.visibility)
        shadowOf(connectivity).setActiveNetworkInfo(online)
        // Once the network info is restored, a retry hides the error layout.
        page.handleRetry()
        assertEquals(View.GONE, page.error.visibility)
    }
}
