/*
 * Robolectric tests that drive the app's new-UI screens against in-process local servers. Each
 * test signs a fresh phone user in through the login SDK and seeds server state on the host
 * objects. It then builds activities from real intents, taps views, and checks both the screens
 * and what the hosts recorded. start() must run before login(): it starts the servers, clears the
 * init flags so initialize() runs again, and gives the shadow network internet. Screens are
 * chained by taking the intent the previous activity started and building the next activity from
 * it.
 */
package com.dortefen.vshow.ui.new_ui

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
import com.dortefen.vshow.app.extension.lastClickTime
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
import com.dortefen.vshow.ui.new_ui.sse.AiSsePreviewActivity
import com.dortefen.vshow.ui.new_ui.sse.model.MessageItem
import com.dortefen.vshow.ui.new_ui.train.TrainVideoActivity
import com.dortefen.vshow.ui.new_ui.train.preview.TrainVideoPreviewActivity
import com.dortefen.vshow.ui.new_ui.video_record.VideoPreviewFragment
import com.dortefen.vshow.ui.new_ui.video_record.VideoRecordActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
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

/** App jobs from their screens (child projects, AI tasks, clue radar, leads, training videos, video recording), against the local servers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = VShow::class)
class NewUiToolsJobsTest {

    /**
     * Set in start() from LocalServers.hosts; each host kind must appear exactly once there, or
     * single() throws.
     */
    private lateinit var main: MainApiHost
    private lateinit var passport: PassportHost
    private val app get() = VShow.application

    /**
     * Polls for up to 20 seconds of wall time. Each round advances the main looper by 20 ms of
     * fake time so posted and delayed main-thread work runs, then sleeps 5 ms of real time so
     * background threads such as network calls can progress. check() throws
     * IllegalStateException("timed out") once the deadline passes.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /** A tap a second after the last one: the app drops taps closer together than that. */
    private fun tap(view: View) {
        // Looper time moves first so pending main-thread work, delayed posts included, runs before
        // the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // The app times that second by the wall clock (shared by all views), which idling the looper does not move.
        (lastClickTime + 1100 - System.currentTimeMillis()).takeIf { it > 0 }?.let { Thread.sleep(it) }
        // performClick runs the click listener synchronously, so an activity it starts can be read
        // right after tap returns.
        view.performClick()
    }

    @Before
    fun start() {
        LocalServers.start()
        main = LocalServers.hosts.filterIsInstance<MainApiHost>().single()
        passport = LocalServers.hosts.filterIsInstance<PassportHost>().single()
        // The three init flags are cleared so initialize() does its full setup again against the
        // servers just started. The two private fields need reflection: PassportBootstrap's is set
        // on the object instance, LoginSdk's as a static field with a null receiver.
        VShow.sdkHasInit = false
        PassportBootstrap::class.java.getDeclaredField("inited").apply { isAccessible = true }.setBoolean(PassportBootstrap, false)
        LoginSdk::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        DataStore.agreement = true
        initialize()
        // Marks the active network as having internet capability, so code that reads
        // NetworkCapabilities sees a connected network.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    /**
     * Registers a new number on the passport host, requests a code, waits for the callback's bean
     * carrying tokenCode, and logs in with the code the passport host recorded. The suffix is
     * random: 137 plus 12345678 gives 13712345678, so tests do not share a user. The returned user
     * id keys the main host's account state.
     */
    private fun login(): String {
        val phone = "137" + (10_000_000..99_999_999).random()
        val user = passport.registerPhone(phone)
        var code: VerifyMsgBean? = null
        var done = false
        val callback = object : SimpleLoginCallback() {
            override fun onSMSCodeSendFinished(result: Boolean, msg: String?, bean: VerifyMsgBean?) { code = bean }
            override fun onLoginFinished(result: Boolean, msg: String?, bean: LoginSDKBean?) { done = true }
        }
        LoginClient.register(callback)
        // A bare Activity is enough to serve as the context the SDK calls take.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        LoginClient.requestPhoneCodeForLogin(activity, phone)
        waitFor { code != null }
        LoginClient.requestLoginWithPhone(activity, phone, passport.lastCode(phone)!!, code!!.tokenCode)
        waitFor { done }
        // Unregistered so this callback does not receive events from later tests.
        LoginClient.unregister(callback)
        assertTrue(LoginClient.isLogin())
        return user.userId
    }

    /**
     * Reads the adapter's private "items" field by reflection, so it only works for adapters that
     * declare a field with that name holding MessageItems.
     */
    @Suppress("UNCHECKED_CAST")
    private fun messages(list: RecyclerView): List<MessageItem> =
        list.adapter!!.javaClass.getDeclaredField("items").apply { isAccessible = true }.get(list.adapter) as List<MessageItem>

    private fun poster() = TemplateData("门店海报", "", "上传门店照片，生成宣传图", "生成门店宣传图", 6, 3, "立即生成")

    /**
     * The template travels under the "child_model" extra, which is how the detail page receives it
     * here.
     */
    private fun descIntent() = Intent(app, ChildProjectDescActivity::class.java).putExtra("child_model", poster())

    /** Detail -> equity -> dynamic form -> submit -> streamed task output. */
    @Test
    fun childProjectFormSubmitsAndStreamsTheTask() {
        val user = login()
        // Grants five uses of the "aiTemplate" equity. Without it the detail page refuses, as
        // childProjectWithoutEquityIsRefused shows.
        main.grant(user, "aiTemplate", 5)
        val desc = Robolectric.buildActivity(ChildProjectDescActivity::class.java, descIntent()).setup().get()
        tap(desc.findViewById(R.id.create))
        // The equity check goes through the server, so the form's start is awaited rather than
        // read at once.
        waitFor { shadowOf(desc).peekNextStartedActivity() != null }
        val formIntent = shadowOf(desc).nextStartedActivity
        assertEquals(ChildProjectInputActivity::class.java.name, formIntent.component!!.className)

        val form = Robolectric.buildActivity(ChildProjectInputActivity::class.java, formIntent).setup().visible().get()
        val rows = form.binding.inputContainer
        // The form builds one row per field it describes, three here, with the first an EditText
        // and the second a Spinner.
        assertEquals(3, rows.childCount)
        assertEquals("生成图片", form.binding.submitButton.text.toString())
        tap(form.binding.submitButton)
        // Submitting with nothing filled only shows a toast and starts nothing.
        assertEquals("请保证每个必须项都已经填写", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(form).peekNextStartedActivity())

        // a required field typed in and cleared again still counts as unfilled
        rows.getChildAt(1).findViewById<Spinner>(R.id.spinner).setSelection(2)
        rows.getChildAt(0).findViewById<EditText>(R.id.value).apply { setText("老王家政"); setText("") }
        // Idling lets the text and selection listeners' posted work update the form's values
        // before the next submit.
        shadowOf(Looper.getMainLooper()).idle()
        tap(form.binding.submitButton)
        assertNull(shadowOf(form).peekNextStartedActivity())

        rows.getChildAt(0).findViewById<EditText>(R.id.value).setText("老王家政")
        rows.getChildAt(1).findViewById<Spinner>(R.id.spinner).setSelection(2)
        shadowOf(Looper.getMainLooper()).idle()
        tap(form.binding.submitButton)
        // nextStartedActivity also removes the intent from the shadow's queue, unlike
        // peekNextStartedActivity.
        val submitIntent = shadowOf(form).nextStartedActivity
        assertEquals(AiTaskSubmitActivity::class.java.name, submitIntent.component!!.className)

        val submit = Robolectric.buildActivity(AiTaskSubmitActivity::class.java, submitIntent).setup().visible().get()
        // works is the host's live list, so the waitFor below sees entries added while the task
        // runs.
        val work = main.account(user).works
        // Waits for three things together: a recorded work, the loading spinner hidden, and more
        // than two messages (the header plus output).
        waitFor { work.isNotEmpty() && submit.binding.spinKit.visibility == View.GONE && messages(submit.binding.recyclerView).size > 2 }
        val items = messages(submit.binding.recyclerView)
        assertTrue(items.first() is MessageItem.HeaderMessageItem)
        assertTrue(items.toString(), items.any { it is MessageItem.StringMessageItem && it.toString().contains("老王家政") })
        assertTrue(items.toString(), items.any { it is MessageItem.ImageMessageItem })
        // the style is listed and sent by its label
        assertTrue(items.toString(), items.any { it.toString().contains("海报风格：喜庆") })
        // The last toast confirms the submission finished.
        assertEquals("任务已提交完成，稍后请到作品库查看。", ShadowToast.getTextOfLatestToast())
        // the work's preview replays the run from the workflow host, signed in
        val preview = Robolectric.buildActivity(AiTaskPreviewActivity::class.java,
            Intent(app, AiTaskPreviewActivity::class.java).putExtra(AiTaskPreviewActivity.TASK_ID, work.single().id)).setup().get()
        // The preview loads by the work's id, so it only fills once the submit run has produced
        // exactly one work.
        waitFor { messages(preview.binding.recyclerView).toString().contains("老王家政") }

    }

    /** Without the app's equity the detail page shows the server's refusal and opens no form. */
    @Test
    fun childProjectWithoutEquityIsRefused() {
        // Signed in but with no equity granted.
        login()
        val desc = Robolectric.buildActivity(ChildProjectDescActivity::class.java, descIntent()).setup().get()
        tap(desc.findViewById(R.id.create))
        // The refusal arrives asynchronously from the server, so any toast is awaited before its
        // text is compared.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("暂无该应用权益，如有需求，请联系客服。", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(desc).peekNextStartedActivity())
    }

    /** An agent run streams its answer into one growing bubble. */
    @Test
    fun agentTaskStreamsItsAnswer() {
        val user = login()
        main.grant(user, "aiTemplate", 5)
        // The third argument is the JSON content sent to the task: a bizid plus the inputs the
        // answer should echo.
        val params = com.dortefen.vshow.ui.new_ui.sse.model.AiSseParams("门店海报", "说明",
            """{"bizid":6,"inputs":{"shopName":"小李洗衣","style":"simple"}}""")
        // The "type" extra of "agent" selects the streamed agent run instead of the form's task
        // flow.
        val submit = Robolectric.buildActivity(AiTaskSubmitActivity::class.java,
            Intent(app, AiTaskSubmitActivity::class.java).putExtra("params", params).putExtra("type", "agent")).setup().get()
        // More than one message means the header plus at least the answer bubble.
        waitFor { submit.binding.spinKit.visibility == View.GONE && messages(submit.binding.recyclerView).size > 1 }
        // The header is dropped so only answer text is searched.
        val answers = messages(submit.binding.recyclerView).drop(1)
        assertTrue(answers.toString(), answers.joinToString().contains("小李洗衣"))
        // the form's SSE preview runs the same task on the workflow host, signed in
        val preview = Robolectric.buildActivity(AiSsePreviewActivity::class.java,
            Intent(app, AiSsePreviewActivity::class.java).putExtra(AiSsePreviewActivity.PARAMS_CONTENT, params)).setup().get()
        waitFor { messages(preview.binding.recyclerView).drop(1).toString().contains("小李洗衣") }
        // a whole number past Int's range (a timestamp) is sent as it is
        val stamped = com.dortefen.vshow.ui.new_ui.sse.model.AiSseParams("门店海报", "说明",
            """{"bizid":6,"inputs":{"shopName":"小李洗衣","date":1700000000000}}""")
        // The run count is taken before the preview starts, so the new run is told apart from
        // earlier ones.
        val works = main.account(user).works
        val runs = works.size
        Robolectric.buildActivity(AiSsePreviewActivity::class.java,
            Intent(app, AiSsePreviewActivity::class.java).putExtra(AiSsePreviewActivity.PARAMS_CONTENT, stamped)).setup()
        waitFor { works.size > runs }
        // The timestamp's digits must arrive unchanged in the published text, not rewritten into a
        // decimal or exponent form.
        assertTrue(works.last().publishText, works.last().publishText.contains("1700000000000"))
        // a streamed chunk that ends its line keeps its text
        (submit.binding.recyclerView.adapter as com.dortefen.vshow.ui.new_ui.sse.adapter.MessageAdapter).addOrUpdateAgentAnswer("祝生意兴隆\n")
        assertTrue(messages(submit.binding.recyclerView).toString().contains("祝生意兴隆"))
    }

    /** No setting yet -> settings page; save category and city -> the lead list of that city. */
    @Test
    fun clueRadarSettingsThenLeadList() {
        val user = login()
        // With no radar setting stored for this user, the activity shows the settings fragment
        // first.
        val activity = Robolectric.buildActivity(ClueRadarActivity::class.java).setup().visible().get()
        val fm = activity.supportFragmentManager
        waitFor { fm.fragments.any { it is ClueRadarSettingsFragment } }
        val settings = fm.fragments.filterIsInstance<ClueRadarSettingsFragment>().single()
        // Asking the provider with the fragment as owner returns the same view model instance the
        // fragment uses.
        val vm = ViewModelProvider(settings)[ClueRadarSettingsViewModel::class.java]
        // Provinces and categories load from the server; the form is only usable once both are
        // present.
        waitFor { vm.state.province.isNotEmpty() && vm.state.childCategory.isNotEmpty() }
        // the fields sit below the app bar, not under it
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        assertTrue(top(settings.binding.etCategory) >= top(settings.binding.appBarLayout) + settings.binding.appBarLayout.height)
        // The city goes into the view model's state as an action, while the address text is set on
        // the view directly.
        vm.trySendAction(SetSelectionCity(City(11, "北京")))
        settings.binding.tvAddress.text = "北京"
        settings.binding.etCategory.setText("家政保洁")
        // nextStep enables itself once the inputs are valid, so this waits rather than tapping at
        // once.
        waitFor { settings.binding.nextStep.isEnabled }
        tap(settings.binding.nextStep)
        waitFor { fm.fragments.any { it is ClueRadarListFragment && it.isVisible } }
        // The saved setting is stored on the main host as JSON; its cateName is the typed
        // category.
        assertEquals("家政保洁", main.account(user).radar!!.get("cateName").asString)
        val listPage = fm.fragments.filterIsInstance<ClueRadarListFragment>().single()
        val list = listPage.binding.clueRecyclerView
        // The seeded radar returns two leads; a bound holder for row 0 is also needed before
        // reading its views.
        waitFor { (list.adapter?.itemCount ?: 0) == 2 && list.findViewHolderForAdapterPosition(0) != null }
        // the list is the refresh layout's content, and a row's actions say what they do
        assertSame(listPage.binding.smartRefreshLayout, list.parent)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("复制并跳转", row.findViewById<android.widget.TextView>(R.id.tvCopyAndJump).text.toString())
        // a lead marked not interested is listed under that state, with its mark
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.tvNoInterest))
        // Marking a lead records type 3 for it on the main host.
        waitFor { 3 in main.account(user).leadTypes.values }
        // The filter changes through the view model, and refresh() makes the paging adapter reload
        // with it.
        listPage.viewModel.trySendAction(com.dortefen.vshow.ui.new_ui.clue_radar.list.Action.UpdateFilterType(3))
        listPage.clueRadarAdapter.refresh()
        // One row means only the marked lead matches filter 3.
        waitFor { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(app.getString(R.string.not_interested_label),
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(R.id.tvNoInterest).text.toString())
    }

    /** The merchant's leads, filtered by state; copying a WeChat id puts it on the clipboard. */
    @Test
    fun leadListFiltersByStateAndCopies() {
        val user = login()
        // Two clues with different statuses, 1 and 3; only the first has a WeChat id to copy.
        val business = LocalServers.hosts.filterIsInstance<BusinessApiHost>().single()
        business.addClue(user, "张女士", "13800001111", "想做深度保洁", status = 1, userWx = "wx_zhang")
        business.addClue(user, "李先生", "13900002222", "已签约", status = 3)
        val activity = Robolectric.buildActivity(LeadManagementActivity::class.java).setup().visible().get()
        val cards = activity.binding.rvCard
        waitFor { cards.adapter!!.itemCount == 2 }
        // Same pattern as the radar list: set the status filter, then refresh the paged adapter.
        activity.viewModel.trySendAction(com.dortefen.vshow.ui.new_ui.lead.Action.SetStatus(3))
        activity.clueAdapter.refresh()
        waitFor { cards.adapter!!.itemCount == 1 && cards.findViewHolderForAdapterPosition(0) != null }
        val row = cards.findViewHolderForAdapterPosition(0) as ClueAdapter.ClueViewHolder
        assertEquals("李先生", row.binding.nicknameText.text.toString())
        assertEquals("拨打", row.binding.phoneNumberCallText.text.toString())

        activity.viewModel.trySendAction(com.dortefen.vshow.ui.new_ui.lead.Action.SetStatus(1))
        activity.clueAdapter.refresh()
        // The name is checked as well because the previous filter also left exactly one row, so
        // itemCount alone would pass too early.
        waitFor { cards.adapter!!.itemCount == 1 && (cards.findViewHolderForAdapterPosition(0) as? ClueAdapter.ClueViewHolder)
            ?.binding?.nicknameText?.text?.toString() == "张女士" }
        tap((cards.findViewHolderForAdapterPosition(0) as ClueAdapter.ClueViewHolder).binding.wechatNumberCopyText)
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("wx_zhang", clip.getItemAt(0).text.toString())
    }

    /** List with the watched position, play from it, report the position on pause, mark done. */
    @Test
    fun trainingVideoResumesAndReportsProgress() {
        val user = login()
        // 125 seconds watched for train2, which the list shows as 02:05 (2 × 60 + 5).
        main.account(user).trainTimes["train2"] = 125L
        val activity = Robolectric.buildActivity(TrainVideoActivity::class.java).setup().visible().get()
        val list = activity.binding.trainVideoRecyclerView
        // The host lists four videos, and row 1 is the one seeded above.
        waitFor { list.adapter!!.itemCount == 4 && list.findViewHolderForAdapterPosition(1) != null }
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(row.findViewById<android.widget.TextView>(R.id.time).text.startsWith("02:05"))
        tap(row)
        val play = shadowOf(activity).nextStartedActivity
        // The player is started with the watched position as its "position" extra.
        assertEquals(125L, play.getLongExtra("position", 0))

        val controller = Robolectric.buildActivity(TrainVideoPreviewActivity::class.java, play).setup()
        // Clearing the recorded times makes the report sent on pause observable.
        main.account(user).trainTimes.clear()
        // Pausing reports the current position, which is still 125 because nothing has played.
        controller.pause()
        waitFor { main.account(user).trainTimes["train2"] != null }
        assertEquals(125L, main.account(user).trainTimes["train2"])
        // the CDN's video (2:30) plays on from there to its end, which marks it done
        controller.resume().get().binding.productionPreviewPlayer.player!!.play()
        // Playing to the end adds train2 to the host's set of finished videos.
        waitFor { "train2" in main.account(user).trainDone }
    }

    /** A recorded file is uploaded to storage, registered, checked and handed back. */
    @Test
    fun recordedVideoIsUploadedAndChecked() {
        val user = login()
        // A small file in the cache dir stands in for a recording, for the preview to upload.
        val file = File(app.cacheDir, "clip.mp4").apply {
            writeBytes(byteArrayOf(0, 0, 0, 24) + "ftypisom".toByteArray() + ByteArray(400) { it.toByte() })
        }
        val activity = Robolectric.buildActivity(VideoRecordActivity::class.java).setup().visible().get()
        // the recorder opens on CameraX; the host has no camera device, so it says the camera failed to start
        waitFor { ShadowToast.getTextOfLatestToast() == "相机启动失败" }
        // Opens the preview directly on the file, without going through recording.
        activity.showPreviewFragment(file.absolutePath)
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<VideoPreviewFragment>().single()
        val confirm = fragment.requireView().findViewById<android.widget.TextView>(R.id.btn_confirm)
        assertTrue(confirm.text.isNotBlank())
        tap(confirm)
        // Confirming uploads the file and registers it, then finishes with a result.
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result carries the uploaded video's URL, not the local path.
        val url = shadowOf(activity).resultIntent.getStringExtra(VideoRecordActivity.EXTRA_RESULT_VIDEO_PATH)!!
        val storage = LocalServers.hosts.filterIsInstance<StorageHost>().single()
        // The URL must point at the storage host, and the same URL must be registered among the
        // user's videos on the main host.
        assertTrue(url, url.startsWith(LocalServers.urlOf(storage)))
        assertTrue(main.account(user).videos.any { it.get("url").asString == url })
    }
}
