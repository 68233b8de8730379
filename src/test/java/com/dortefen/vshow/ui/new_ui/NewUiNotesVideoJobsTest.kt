/*
 * Drives the note, short video and spoken script flows through Robolectric screens and directly
 * built ViewModels, against local servers that start again before each test. Each test that needs
 * an account signs in a newly registered phone number through LoginClient callbacks. Where quota
 * matters, it grants it on the main API host and then checks what that host recorded. waitFor
 * advances the paused main looper while real threads talk to the servers. events gathers a
 * ViewModel's event flow into a list, so it must be set up before the actions whose events a test
 * checks are sent.
 */
package com.dortefen.vshow.ui.new_ui

import androidx.lifecycle.viewModelScope
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.ui.new_ui.spoken.SpokenScriptViewModel
import com.dortefen.vshow.ui.new_ui.video.fragment.confirm.DramaConfirmViewModel
import com.dortefen.vshow.ui.new_ui.video.ShortVideoAction
import com.dortefen.vshow.ui.new_ui.video.ShortVideoActivity
import com.dortefen.vshow.ui.new_ui.video.ShortVideoPage
import com.dortefen.vshow.ui.new_ui.video.ShortVideoViewModel
import com.dortefen.vshow.ui.new_ui.video.fragment.create.DramaCreateFragment
import com.dortefen.vshow.ui.new_ui.video.fragment.create.DramaCreateViewModel
import com.dortefen.vshow.ui.new_ui.xhs.creation.XhsCreationActivity
import com.dortefen.vshow.ui.new_ui.xhs.creation.fragment.create.XhsCreateFragment
import com.dortefen.vshow.ui.new_ui.xhs.preview.ImagePreviewActivity
import com.dortefen.vshow.ui.new_ui.xhs.marketing.XhsMarketingActivity
import com.dortefen.vshow.ui.new_ui.xhs.publish.XhsNotePublishActivity
import com.dortefen.vshow.ui.new_ui.xhs.steam_note.XhsNoteSteamPreviewActivity
import kotlinx.coroutines.launch

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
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
import com.dortefen.vshow.ui.new_ui.ai.preview.AiTaskPreviewActivity
import com.dortefen.vshow.ui.new_ui.ai.submit.AiTaskSubmitActivity
import com.dortefen.vshow.ui.new_ui.child.ChildProjectDescActivity
import com.dortefen.vshow.ui.new_ui.child.ChildProjectInputActivity
import com.dortefen.vshow.ui.new_ui.child.TemplateData
import com.dortefen.vshow.ui.new_ui.clue_radar.ClueRadarActivity
import com.dortefen.vshow.ui.new_ui.clue_radar.list.ClueRadarListFragment
import com.dortefen.vshow.ui.new_ui.clue_radar.settings.Action.SetSelectionCity
import com.dortefen.vshow.ui.new_ui.clue_radar.settings.ClueRadarSettingsFragment
import com.dortefen.vshow.ui.new_ui.clue_radar.settings.ClueRadarSettingsViewModel
import com.dortefen.vshow.app.data.model.City
import com.dortefen.vshow.ui.new_ui.lead.LeadManagementActivity
import com.dortefen.vshow.ui.new_ui.lead.adapter.ClueAdapter
import com.dortefen.vshow.ui.new_ui.sse.model.MessageItem
import com.dortefen.vshow.ui.new_ui.train.TrainVideoActivity
import com.dortefen.vshow.ui.new_ui.train.preview.TrainVideoPreviewActivity
import com.dortefen.vshow.ui.new_ui.video_record.VideoPreviewFragment
import com.dortefen.vshow.ui.new_ui.video_record.VideoRecordActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import resources.R
import server.BusinessApiHost
import server.LocalServers
import server.MainApiHost
import server.PassportHost
import server.StorageHost
import java.io.File
import java.time.Duration

/** App jobs from their screens and ViewModels (AI short video, Xiaohongshu notes, spoken scripts), against the local servers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = VShow::class)
class NewUiNotesVideoJobsTest {

    /**
     * Both hosts are looked up in start, and each must appear exactly once among
     * LocalServers.hosts, since single throws otherwise; reading them before start throws because
     * they are lateinit.
     */
    private lateinit var main: MainApiHost
    private lateinit var passport: PassportHost
    /**
     * A getter, not a stored value, so each read goes to VShow.application as it is at that
     * moment.
     */
    private val app get() = VShow.application

    /**
     * Polls condition until it is true and fails with "timed out" after 20 seconds of wall-clock
     * time. Each round moves the main looper 20 ms so posted and delayed UI work runs, then sleeps
     * 5 ms of real time so background calls to the local servers can go on. A condition that is
     * already true returns without touching the looper.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /** A tap a second after the last one: the app drops taps closer together than that (by the wall clock, which idleFor does not move). */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // This real sleep is what carries the wall clock past the one-second window, so every tap
        // costs more than a second of test time.
        Thread.sleep(1100)
        // The click result is not checked and the looper is not idled afterwards, so work the
        // click posts runs only at the next waitFor or idle.
        view.performClick()
    }

    /**
     * Runs before each test, so every test gets freshly started servers, app init run again and a
     * network that reports internet.
     */
    @Before
    fun start() {
        LocalServers.start()
        main = LocalServers.hosts.filterIsInstance<MainApiHost>().single()
        passport = LocalServers.hosts.filterIsInstance<PassportHost>().single()
        // Clears the one-time init flags of the app, PassportBootstrap and LoginSdk so
        // initialize() below runs the setup again. The two private fields are set by reflection:
        // the first on the PassportBootstrap object and the second as a static field, hence the
        // null receiver.
        VShow.sdkHasInit = false
        PassportBootstrap::class.java.getDeclaredField("inited").apply { isAccessible = true }.setBoolean(PassportBootstrap, false)
        LoginSdk::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        // Set before initialize() so the value is already stored when the setup runs.
        DataStore.agreement = true
        initialize()
        // Gives the active network only the internet capability, with no transport type, so
        // connectivity checks see the network as up.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    /**
     * Signs in through LoginClient directly rather than through a login screen, and returns the
     * user id the passport host assigned. The number is 137 followed by eight random digits, which
     * makes 11 digits (for example 13712345678), so repeated calls almost surely register
     * different users.
     */
    private fun login(): String {
        val phone = "137" + (10_000_000..99_999_999).random()
        val user = passport.registerPhone(phone)
        // Both variables are written by the callback and read by waitFor on the test thread.
        var code: VerifyMsgBean? = null
        var done = false
        val callback = object : SimpleLoginCallback() {
            override fun onSMSCodeSendFinished(result: Boolean, msg: String?, bean: VerifyMsgBean?) { code = bean }
            override fun onLoginFinished(result: Boolean, msg: String?, bean: LoginSDKBean?) { done = true }
        }
        // Registered before the code request so neither callback is missed, and unregistered at
        // the end so later logins do not write into these variables.
        LoginClient.register(callback)
        // A bare activity, used only as the context the LoginClient calls take.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        LoginClient.requestPhoneCodeForLogin(activity, phone)
        waitFor { code != null }
        // Logs in with the code the host recorded for this phone plus the token from the send
        // callback; !! fails at once if either is missing.
        LoginClient.requestLoginWithPhone(activity, phone, passport.lastCode(phone)!!, code!!.tokenCode)
        // done is set whether or not the login succeeded, so the isLogin assertion below is what
        // catches a failure.
        waitFor { done }
        LoginClient.unregister(callback)
        assertTrue(LoginClient.isLogin())
        return user.userId
    }


    /** Every event [vm] sends from now on. */
    private fun <E> events(vm: VShowViewModel<*, E, *>): List<E> {
        // A copy-on-write list because the collector appends on the ViewModel's scope while the
        // test thread reads.
        val list = java.util.concurrent.CopyOnWriteArrayList<E>()
        // The collector runs until the ViewModel's scope is cancelled, so the returned list keeps
        // growing as events arrive.
        vm.viewModelScope.launch { vm.eventFlow.collect { list += it } }
        return list
    }

    /** Write a note request, stream the note, make its images, go to publish. */
    @Test
    fun createdNoteIsStreamedAndPublished() {
        val user = login()
        // Grants 5 notes of quota; the refusal test below skips this grant and gets a toast
        // instead of a stream.
        main.grant(user, "noteTotal", 5)
        // visible() attaches the views, which the fragment isVisible check below needs.
        val creation = Robolectric.buildActivity(XhsCreationActivity::class.java).setup().visible().get()
        waitFor { creation.supportFragmentManager.fragments.any { it is XhsCreateFragment && it.isVisible } }
        val create = creation.supportFragmentManager.fragments.filterIsInstance<XhsCreateFragment>().single()
        create.binding.etContentRequire.setText("家政保洁怎么选靠谱阿姨")
        tap(create.binding.createNote)
        // Robolectric only records the started intent, so the test builds each next screen from
        // it.
        val streamIntent = shadowOf(creation).nextStartedActivity
        assertEquals(XhsNoteSteamPreviewActivity::class.java.name, streamIntent.component!!.className)

        val stream = Robolectric.buildActivity(XhsNoteSteamPreviewActivity::class.java, streamIntent).setup().visible().get()
        // Waits until the stream has filled the content and enabled the apply button, which marks
        // the stream as finished.
        waitFor { stream.binding.xhsNoteApply.isEnabled && stream.binding.etContent.text!!.isNotEmpty() }
        val title = stream.binding.etTitle.text.toString()
        assertTrue(title, title.isNotEmpty())
        assertTrue(stream.binding.etContent.text.toString().contains("家政保洁"))
        tap(stream.binding.xhsNoteApply)
        // Either the publish screen starts or a toast explains why not; the error below carries
        // that toast text.
        waitFor { shadowOf(stream).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null }
        val publishIntent = shadowOf(stream).nextStartedActivity ?: error("toast: " + ShadowToast.getTextOfLatestToast())
        assertEquals(XhsNotePublishActivity::class.java.name, publishIntent.component!!.className)

        val publish = Robolectric.buildActivity(XhsNotePublishActivity::class.java, publishIntent).setup().visible().get()
        assertEquals(title, publish.binding.etTitle.text.toString())
        // The image list can hold more rows than the generated images in the phoGen extra, but
        // never fewer.
        assertTrue(publish.binding.rvImages.adapter!!.itemCount >= publishIntent.getParcelableArrayListExtra<android.os.Parcelable>("phoGen")!!.size)

        // A tapped image opens the full-page preview, one page per image.
        tap(publish.binding.rvImages.findViewHolderForAdapterPosition(0)!!.itemView)
        val previewIntent = shadowOf(publish).nextStartedActivity
        val preview = Robolectric.buildActivity(ImagePreviewActivity::class.java, previewIntent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(previewIntent.getStringArrayListExtra("images")!!.size, preview.binding.viewPager.adapter!!.itemCount)
        // with Xiaohongshu installed the note is handed to its share SDK
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.xingin.xhs" })
        tap(publish.binding.xhsNoteApply)
        // single() also checks that exactly one note was handed over.
        assertEquals(title, com.xingin.xhssharesdk.core.XhsShareSdk.SHARED.single().title)

        // an image deleted before the screen is recreated (e.g. rotated) stays deleted
        val again = Robolectric.buildActivity(XhsNotePublishActivity::class.java, publishIntent).setup().visible()
        val count = again.get().binding.rvImages.adapter!!.itemCount
        again.get().binding.rvImages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_delete).performClick()
        // Lets the adapter update from the delete run before the first row is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // the image that is now first carries the cover label
        assertEquals(View.VISIBLE, again.get().binding.rvImages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_cover).visibility)
        // Recreating keeps the deletion: with 3 images the list shows 2 after the delete and still
        // 2 after recreate.
        again.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(count - 1, again.get().binding.rvImages.adapter!!.itemCount)
    }

    /** A user without note quota is told so and the stream never starts. */
    @Test
    fun noteWithoutQuotaIsRefused() {
        // Signs in without a grant, so the account has no note quota.
        login()
        val intent = Intent(app, XhsCreationActivity::class.java)
        val creation = Robolectric.buildActivity(XhsCreationActivity::class.java, intent).setup().visible().get()
        waitFor { creation.supportFragmentManager.fragments.any { it is XhsCreateFragment && it.isVisible } }
        val create = creation.supportFragmentManager.fragments.filterIsInstance<XhsCreateFragment>().single()
        create.binding.etContentRequire.setText("搬家注意事项")
        tap(create.binding.createNote)
        // The stream screen is built from the intent the creation screen started.
        val stream = Robolectric.buildActivity(XhsNoteSteamPreviewActivity::class.java, shadowOf(creation).nextStartedActivity).setup().get()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(stream.binding.etContent.text.isNullOrEmpty())
        assertTrue(!stream.binding.xhsNoteApply.isEnabled)
        // the refusal ends both loaders, so the page is not left spinning
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, stream.binding.titleLoadingProgressBar.visibility)
        assertEquals(View.GONE, stream.binding.contentLoadingProgressBar.visibility)
    }

    /** The marketing page without service info ignores the story and QA options instead of crashing. */
    @Test
    fun marketingOptionsWithoutServiceInfo() {
        // Built with no intent extras, so the screen has no service info.
        val marketing = Robolectric.buildActivity(XhsMarketingActivity::class.java).setup().visible().get()
        marketing.binding.containerServiceStory.performClick()
        marketing.binding.containerIndustryQa.performClick()
        assertTrue(!marketing.binding.createNote.isEnabled)
    }

    /** Scripts from the shop details, then the video is made against the user's quota. */
    @Test
    fun shortVideoScriptsThenMake() {
        val user = login()
        // The script page opens from the short video screen.
        val screen = Robolectric.buildActivity(ShortVideoActivity::class.java).setup().visible().get()
        // ViewModelProvider(screen) returns the activity's own instance, so the action reaches the
        // live screen.
        ViewModelProvider(screen)[ShortVideoViewModel::class.java].trySendAction(ShortVideoAction.Navigate(ShortVideoPage.CREATE_DRAMA))
        waitFor { screen.supportFragmentManager.fragments.any { it is DramaCreateFragment && it.isVisible } }

        // Built directly, outside any screen, and observed only through events.
        val create = DramaCreateViewModel()
        val created = events(create)
        create.trySendAction(com.dortefen.vshow.ui.new_ui.video.fragment.create.Action.FetchSellPoint("保洁", "北京"))
        create.trySendAction(com.dortefen.vshow.ui.new_ui.video.fragment.create.Action.UpdateShopName("洁净家政"))
        create.trySendAction(com.dortefen.vshow.ui.new_ui.video.fragment.create.Action.UpdateCityName("北京"))
        create.trySendAction(com.dortefen.vshow.ui.new_ui.video.fragment.create.Action.UpdateBusinessDirection(1L))
        create.trySendAction(com.dortefen.vshow.ui.new_ui.video.fragment.create.Action.UpdateVideoScript("1"))
        // Sent after the fields are filled, and the test expects CreateDramaButtonEnable(true)
        // among the events.
        create.trySendAction(com.dortefen.vshow.ui.new_ui.video.fragment.create.Action.UpdateCreateDramaButtonStatus)
        create.trySendAction(com.dortefen.vshow.ui.new_ui.video.fragment.create.Action.CreateDrama(emptyList()))
        waitFor { created.any { it is com.dortefen.vshow.ui.new_ui.video.fragment.create.Event.DramaCreated } }
        assertTrue(created.contains(com.dortefen.vshow.ui.new_ui.video.fragment.create.Event.CreateDramaButtonEnable(true)))
        val dramas = created.filterIsInstance<com.dortefen.vshow.ui.new_ui.video.fragment.create.Event.DramaCreated>().single().dramas
        // the no-footage page goes on only with five scripts or more
        assertEquals(5, dramas.size)

        val confirm = DramaConfirmViewModel()
        val made = events(confirm)
        // The same action is sent twice: first without video quota, then after the grant.
        val make = com.dortefen.vshow.ui.new_ui.video.fragment.confirm.Action.CreateVideo(emptyList(), dramas, create.createDramaDTO)
        confirm.trySendAction(make)
        waitFor { made.any { it is com.dortefen.vshow.ui.new_ui.video.fragment.confirm.Event.Message } }
        assertEquals(com.dortefen.vshow.ui.new_ui.video.fragment.confirm.Event.Message("短视频权益不足，请联系客服开通"),
            made.first { it is com.dortefen.vshow.ui.new_ui.video.fragment.confirm.Event.Message })
        // The refused attempt records no work on the account.
        assertTrue(main.account(user).works.isEmpty())

        // One video of quota is enough for the second attempt to finish.
        main.grant(user, "yxVideoTotalNum", 1)
        confirm.trySendAction(make)
        waitFor { made.contains(com.dortefen.vshow.ui.new_ui.video.fragment.confirm.Event.Finish) }
        // The work is named from the shop name given above.
        assertEquals("洁净家政·门店介绍", main.account(user).works.single().name)
    }

    /** A recorded audio is checked, saved to the material library and listed; a missing one is refused. */
    @Test
    fun spokenScriptAudioIsCheckedAndSaved() {
        val user = login()
        val storage = LocalServers.hosts.filterIsInstance<StorageHost>().single()
        // A 67-byte file (3 + 64), starting with the ID3 tag marker, stored where the audio URL
        // below points.
        storage.files["vshow/audio/rec1.mp3"] = "ID3".toByteArray() + ByteArray(64)
        val url = LocalServers.urlOf(storage) + "vshow/audio/rec1.mp3"
        val vm = SpokenScriptViewModel()
        val sent = events(vm)
        vm.trySendAction(com.dortefen.vshow.ui.new_ui.spoken.Action.DetectAndUploadAudio(url))
        // Waits on state rather than events, because a successful check changes the material list.
        waitFor { vm.state.audioMaterialList.isNotEmpty() }
        assertEquals(url, vm.state.selection!!.getUrl())
        // Exactly one material is saved to the account on the main host.
        assertEquals(1, main.account(user).materials.size)

        // No file is stored under this path, so the check must refuse it.
        vm.trySendAction(com.dortefen.vshow.ui.new_ui.spoken.Action.DetectAndUploadAudio(LocalServers.urlOf(storage) + "vshow/audio/none.mp3"))
        waitFor { sent.isNotEmpty() }
        // single() also checks that the refusal sends exactly one event.
        assertEquals(com.dortefen.vshow.ui.new_ui.spoken.Event.AudioDetectFailed("素材不存在或未上传完成"), sent.single())
    }

    /** The big-model page asks for a new note from the requirement text (a creation), not a rewrite of it. */
    @Test
    fun bigModelNoteIsRequestedAsACreation() {
        val page = Robolectric.buildActivity(com.dortefen.vshow.ui.new_ui.xhs.big_model.XhsBigModelGeneratorActivity::class.java).setup().visible().get()
        page.binding.etContentRequire.setText("周末亲子游去哪儿")
        tap(page.binding.createXhs)
        // The big-model page passes its request to the next screen as an AiGen parcelable under
        // the aiGen extra.
        val aiGen = shadowOf(page).nextStartedActivity.getParcelableExtra<com.dortefen.vshow.app.data.model.AiGen>("aiGen")!!
        assertEquals("创作", (aiGen.toMap()["inputs"] as Map<*, *>)["produce"])
    }

    /** The material audio list marks the chosen audio and drops its load-more row once the total is 30 or less. */
    @Test
    fun materialAudioListShowsSelectionAndFooter() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().visible().get()
        // Two materials named m0 and m1, with consecutive dates.
        val audios = MutableList(2) { com.dortefen.vshow.app.data.model.Material("", 1, 2, "m$it", "2026-01-0${it + 1}") }
        val adapter = com.dortefen.vshow.ui.new_ui.spoken.adapter.MaterialAudioSelectionAdapter(audios, { _, _ -> })
        // With a total of 45 the adapter shows an extra load-more row after the two audios, at
        // position 2.
        adapter.updatePaginationState(true, false, 45)
        val list = RecyclerView(activity).apply { layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Selects the second audio; the first must end up not selected.
        adapter.setSelectedPosition(1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(list.findViewHolderForAdapterPosition(1)!!.itemView.isSelected && !list.findViewHolderForAdapterPosition(0)!!.itemView.isSelected)
        assertTrue(list.findViewHolderForAdapterPosition(2) != null)
        // A total of 30 is the case where the load-more row must go.
        adapter.updatePaginationState(false, false, 30)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNull(list.findViewHolderForAdapterPosition(2))
    }
}
