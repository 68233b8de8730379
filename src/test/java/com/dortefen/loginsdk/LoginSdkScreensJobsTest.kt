/*
 * Robolectric tests run login SDK screens and services against the local passport, with the same
 * per-test SDK restart and callback registration as the other login tests. Helpers log in by phone
 * code, consume the Robolectric queue of started activities, fill the phone-verify page and fake
 * WeChat's answer to an auth request. Vendor apps are installed into the shadow package manager so
 * the SDK finds them. Each test builds its pages from the intents the SDK started, drives their
 * views, then waits on the callback fields and on passport state.
 */
package com.dortefen.loginsdk

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.os.Looper
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.loginsdk.abroad.WeiXinRegisterGuideActivity
import com.dortefen.loginsdk.activity.account.JumpFunctionActivity
import com.dortefen.loginsdk.activity.account.ResetNickNameActivity
import com.dortefen.loginsdk.activity.account.ThreeAccountLoginViewModel
import com.dortefen.loginsdk.activity.account.UserAccountListActivity
import com.dortefen.loginsdk.biometric.BiometricUIPresenter
import com.dortefen.loginsdk.biometric.guide.GuideBiometricActivity
import com.dortefen.loginsdk.broker.resetpassword.ResetPasswordActivity
import com.dortefen.loginsdk.broker.retrieveuser.BrokerUserAdapter
import com.dortefen.loginsdk.broker.retrieveuser.RetrieveUserListActivity
import com.dortefen.loginsdk.config.ConfigStore
import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean
import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.loginsdk.external.LoginSdk
import com.dortefen.loginsdk.external.Request
import com.dortefen.loginsdk.external.SimpleLoginCallback
import com.dortefen.loginsdk.internal.LoginRouter
import com.dortefen.loginsdk.login.FastLoginPresenter
import com.dortefen.loginsdk.login.ThirdLoginPresenter
import com.dortefen.loginsdk.model.LoginSDKBean
import com.dortefen.loginsdk.model.NameAvatarResponse
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.model.SuggestAccountBean
import com.dortefen.loginsdk.model.VerifyMsgBean
import com.dortefen.loginsdk.permission.PermissionCallback
import com.dortefen.loginsdk.permission.PermissionManager
import com.dortefen.loginsdk.qr.IQRCallback
import com.dortefen.loginsdk.qr.QRAuthBean
import com.dortefen.loginsdk.qr.ui.QRAuthActivity
import com.dortefen.loginsdk.repository.AccountRepository
import com.dortefen.loginsdk.saas.view.CompanyListActivity
import com.dortefen.loginsdk.task.callback.ICallback
import com.dortefen.vshow.wxapi.WXEntryActivity
import com.dortefen.wbpush.MessageType
import com.dortefen.wbpush.Push
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.LocalServers
import server.PassportHost
import java.io.File
import java.time.Duration

/** Login SDK jobs on its screens and services against the local passport. */
@RunWith(RobolectricTestRunner::class)
class LoginSdkScreensJobsTest {

    private lateinit var passport: PassportHost
    private lateinit var activity: Activity
    /**
     * Every onLoginFinished result, in arrival order; tests wait for its size to grow past an
     * earlier count.
     */
    private val logins = mutableListOf<Pair<Boolean, LoginSDKBean?>>()
    private var code: VerifyMsgBean? = null
    private var ticketInvalidated = false
    /**
     * Null until onSocialAccountBound fires, then the bind's result.
     */
    private var bound: Boolean? = null

    private val callback = object : SimpleLoginCallback() {
        override fun onLoginFinished(result: Boolean, msg: String?, bean: LoginSDKBean?) {
            logins += Pair(result, bean)
        }

        override fun onSMSCodeSendFinished(result: Boolean, msg: String?, bean: VerifyMsgBean?) {
            code = bean
        }

        override fun onTicketInvalidated(result: Boolean, msg: String?, bean: LoginSDKBean?) {
            ticketInvalidated = result
        }

        override fun onSocialAccountBound(result: Boolean, msg: String?, bean: LoginSDKBean?) {
            bound = result
        }
    }

    /**
     * A getter, so each use reads the Application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /** Logs in with a phone code, as a user does; returns the user id. */
    private fun login(phone: String): String {
        val user = passport.registerPhone(phone)
        // Cleared first, so the wait below sees the code bean of this request and not an earlier
        // one.
        code = null
        val before = logins.size
        assertTrue(LoginClient.requestPhoneCodeForLogin(activity, phone))
        waitFor { code != null }
        assertTrue(LoginClient.requestLoginWithPhone(activity, phone, passport.lastCode(phone)!!, code!!.tokenCode))
        waitFor { logins.size > before }
        return user.userId
    }

    /** WeChat answers an auth request through the app's WXEntryActivity; no code: the user cancelled. */
    private fun wechatAnswers(req: SendAuth.Req, code: String?) {
        val resp = SendAuth.Resp().apply {
            // A null code becomes a user cancel and any other code a success. The state is copied
            // from the request so the answer matches it.
            errCode = if (code == null) BaseResp.ErrCode.ERR_USER_CANCEL else BaseResp.ErrCode.ERR_OK
            this.code = code
            state = req.state
        }
        // MMessageActV2.send starts an activity in this app's package with the response bundle.
        // That started intent is then taken, given the token extra, and built into
        // WXEntryActivity, whose create() handles it.
        MMessageActV2.send(app, MMessageActV2.Args().apply { targetPkgName = app.packageName; bundle = Bundle().also(resp::toBundle) })
        Robolectric.buildActivity(WXEntryActivity::class.java, nextStarted().putExtra("wx_token_key", "com.tencent.mm.openapi.token")).create()
    }

    private fun nextStarted(): Intent {
        var intent: Intent? = null
        // Takes the next started intent of any class, unlike started(), which skips ahead to a
        // given class.
        waitFor { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /** The next activity started of class [page], skipping others. */
    private fun started(page: Class<*>): Intent {
        var intent: Intent? = null
        // Drains started intents until one of the wanted class appears; the ones before it are
        // dropped.
        waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == page.name }?.also { intent = it } != null }
        return intent!!
    }

    /**
     * Depth first in child order, so edits[n] and buttons[n] follow layout order.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> = listOfNotNull(type.takeIf { it.isInstance(this) }?.cast(this)) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(type) } } ?: emptyList())

    /** Fills the verify page JumpFunctionActivity opened (a phone, the code sent to it) and submits it. */
    private fun passVerifyPage(phone: String) {
        val root = Robolectric.buildActivity(JumpFunctionActivity::class.java, started(JumpFunctionActivity::class.java))
            .setup().get().window.decorView
        val edits = root.all(EditText::class.java)
        val buttons = root.all(Button::class.java)
        edits[0].setText(phone)
        buttons[0].performClick()
        // The send button turns disabled when its countdown starts, after which lastCode(phone)
        // has the code to type.
        waitFor { !buttons[0].isEnabled }
        edits[1].setText(passport.lastCode(phone))
        buttons[1].performClick()
    }

    @Before
    fun start() {
        LocalServers.start()
        passport = LocalServers.hosts.filterIsInstance<PassportHost>().single()
        // The static initialized flag is cleared through reflection, with null as the receiver,
        // before register runs on this test's Application.
        LoginSdk::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        LoginSdk.register(app, LoginSdk.LoginConfig()
            .setAppId("vshow").setBizPath("58").setBizDomain("58.com").setPrivacyRestricted(false))
        LoginClient.register(callback)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun stop() {
        LoginClient.unregister(callback)
        // Logs out only when a session is left, so the next test starts logged out.
        if (LoginClient.isLogin()) LoginClient.doLogoutOperate()
    }

    /**
     * The WeChat register guide opens WeChat; a WeChat login that gets no auth code fails; QQ and Weibo grant
     * codes, and a new platform account binds a phone and logs in.
     */
    @Test
    fun wechatGuideOpensWechatAndThirdLoginsRun() {
        val wechat = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        val pm = shadowOf(app.packageManager)
        // The OpenSDK counts WeChat as installed only when it carries WeChat's signing certificate.
        val cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
            .getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        pm.installPackage(PackageInfo().apply { packageName = wechat.packageName; signatures = arrayOf(Signature(cert)) })
        // A launcher activity with a MAIN/LAUNCHER filter gives a component to resolve when WeChat
        // is opened.
        pm.addActivityIfNotPresent(wechat)
        pm.addIntentFilterForActivity(wechat, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })

        // Binding WeChat (operate 10) asks WeChat straight away and reports the bind.
        login("13511110009")
        LoginClient.launch(activity, Request.Builder().setOperate(10).create())
        // The SDK's auth request is rebuilt from the extras of the intent it started, then
        // answered with a code.
        wechatAnswers(SendAuth.Req(nextStarted().extras), "wx-code-1")
        waitFor { bound != null }
        assertTrue(bound!!)
        // Logs out so the logins below start with no session.
        LoginClient.doLogoutOperate()

        val guide = Robolectric.buildActivity(WeiXinRegisterGuideActivity::class.java).setup().get()
        // The click handler only needs some View; a new one on the guide is passed.
        guide.onClickWeChatRegister(View(guide))
        val opened = nextStarted()
        // The opened intent may name a component or only a package; either way it must be
        // WeChat's.
        assertEquals(wechat.packageName, opened.component?.packageName ?: opened.`package`)

        var result: Pair<Boolean, PassportCommonBean>? = null
        val presenter = ThirdLoginPresenter(activity)
        presenter.attach(activity)
        presenter.addThirdLoginAction { result = it }
        presenter.thirdLogin(Request.Builder().setOperate(11).create())
        val req = SendAuth.Req(nextStarted().extras)
        assertEquals("snsapi_userinfo", req.scope)
        // A null code means cancel, so the login must fail in the presenter, in the callback and
        // in the session state.
        wechatAnswers(req, null)
        waitFor { result != null }
        assertFalse(result!!.first)
        assertFalse(logins.last().first)
        assertFalse(LoginClient.isLogin())

        // Each vendor package is installed just before its login; the operate values are used as
        // the code gives them.
        for ((operate, vendor) in listOf(24 to "com.tencent.mobileqq", 25 to "com.sina.weibo")) {
            pm.installPackage(PackageInfo().apply { packageName = vendor })
            result = null
            presenter.thirdLogin(Request.Builder().setOperate(operate).create())
            // Both logins pass the verify page with the same phone, so both end as the same
            // passport user.
            passVerifyPage("13566660002")
            waitFor { result != null }
            assertTrue(result!!.first)
            // The test expects registerPhone on a known phone to give that phone's user id, the
            // one now logged in.
            assertEquals(passport.registerPhone("13566660002").userId, LoginClient.getUserID())
        }
    }

    /**
     * Biometric login on a device that cannot verify is refused before any request; with an enrolled sensor a
     * login offers the guide, which turns biometric login on, and that then logs in alone.
     */
    @Test
    fun biometricLoginRunsOnlyWithSensor() {
        // This runs before the soter property is changed below, and the service reports no
        // biometric support.
        assertFalse(LoginClient.getBiometricService().isSupportBiometric())
        var result: Pair<Boolean, PassportCommonBean>? = null
        val presenter = BiometricUIPresenter(activity)
        presenter.attach(activity)
        presenter.addLoginActionWith { result = it }
        // A record built by hand; the test expects a refusal with code -138 and a failed login
        // callback.
        presenter.biometricLogin(UserBiometricBean().apply { uid = "10001"; biometricType = 1; biometricSceneId = 1 })
        waitFor { result != null }
        assertFalse(result!!.first)
        assertEquals(-138, result!!.second.code)
        assertFalse(logins.last().first)

        // The property is set back in finally, so a failing step cannot leave it at "false" for
        // later tests.
        System.setProperty("vendor.soter.refuse", "false")
        try {
            // The init task runs again so support is read after the property change; the wait ends
            // once support is reported.
            LoginClient.getLazyInitTaskService().startInitBiometricTask()
            waitFor { LoginClient.getBiometricService().isSupportBiometric() }
            val user = passport.registerPhone("13566660003")
            assertTrue(LoginClient.requestPhoneCodeForLogin(activity, user.mobile))
            waitFor { code != null }
            assertTrue(LoginClient.requestLoginWithPhone(activity, user.mobile, passport.lastCode(user.mobile)!!, code!!.tokenCode))
            // This login opens the biometric guide; the button click below ends with a new login
            // result.
            val guide = Robolectric.buildActivity(GuideBiometricActivity::class.java, started(GuideBiometricActivity::class.java)).setup().get()
            val before = logins.size
            guide.findViewById<View>(R.id.biometric_btn).performClick()
            waitFor { logins.size > before }
            assertTrue(logins.last().first)
            var record: UserBiometricBean? = null
            // The stored record for this uid and type 1 arrives through a callback. It is used for
            // the biometric login after logout.
            LoginClient.getBiometricService().getUserBiometricByUid(user.userId, 1) { record = it }
            waitFor { record != null }
            LoginClient.doLogoutOperate()

            result = null
            presenter.biometricLogin(record)
            waitFor { result != null }
            assertTrue(result!!.first)
            assertEquals(user.userId, LoginClient.getUserID())
            // Detaches the presenter from activity once its last result has been read.
            presenter.detach()
        } finally {
            System.setProperty("vendor.soter.refuse", "true")
        }
    }

    /** The remembered-account list switches back to an earlier account by its ticket. */
    @Test
    fun accountListSwitchesToRememberedAccount() {
        val first = login("13511110001")
        val second = login("13511110002")
        assertEquals(second, LoginClient.getUserID())

        // visible() attaches the page's window so its list can be measured and laid out below.
        val page = Robolectric.buildActivity(UserAccountListActivity::class.java,
            Intent().putExtra(LoginRouter.EXTRA_REQUEST, Request.Builder().setOperate(LoginRouter.OPERATE_ACCOUNT_LIST).create()))
            .setup().visible().get()
        val list = page.findViewById<ListView>(R.id.useraccount_listview)
        // The ListView creates rows only on layout, so each turn measures and lays it out at a
        // fixed 1080x1920. The wait ends when the adapter has both accounts and both rows exist.
        waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.adapter != null && list.adapter.count == 2 && list.childCount == 2
        }
        val before = logins.size
        // Row 0 is the current account, so row 1 is the earlier one.
        list.performItemClick(list.getChildAt(1), 1, list.adapter.getItemId(1))
        waitFor { logins.size > before }
        // The switched-to account is now the list's current account (its first row).
        waitFor { AccountRepository.getInstance().getAllUsersSync().first().userId == first }
        assertTrue(logins.last().first)
        assertEquals(first, LoginClient.getUserID())

        // The passport suggests the accounts signed in here; the other one logs in by fast login.
        var suggested: List<SuggestAccountBean>? = null
        ConfigStore.fetchSuggestAccounts(object : ICallback<List<SuggestAccountBean>>() {
            override fun call(data: List<SuggestAccountBean>) {
                suggested = data
            }
        })
        waitFor { suggested != null }
        // The two sets are compared, so the order of the suggestions does not matter.
        assertEquals(setOf(first, second), suggested!!.map { it.cloudUserId }.toSet())
        val fast = FastLoginPresenter(activity)
        fast.attach(activity)
        fast.setAccountBean(suggested!!.single { it.cloudUserId == second })
        fast.fastLogin(null)
        // before + 1, because the account switch above already added one result.
        waitFor { logins.size > before + 1 }
        assertTrue(logins.last().first)
        assertEquals(second, LoginClient.getUserID())

        // The login page's accounts: a fast login that fails (an expired cert) switches that account's login method.
        val accounts = ThreeAccountLoginViewModel()
        accounts.suggestAccounts.value = ThreeAccountLoginViewModel.AccountListState(suggested)
        accounts.selectAccount(suggested!!.single { it.cloudUserId == first })
        // With the first account selected, startLogin logs it in; the wait below ends when the
        // session is that user's.
        accounts.startLogin(activity, Bundle())
        waitFor { LoginClient.getUserID() == first }
        // A copy of the second account is made through encode and decode with loginCert replaced.
        // The test expects switchLoginEvent to carry this copy.
        val expired = SuggestAccountBean().apply { decode(suggested!!.single { it.cloudUserId == second }.encode().put("loginCert", "old")) }
        accounts.selectAccount(expired)
        accounts.startLogin(activity, Bundle())
        waitFor { accounts.switchLoginEvent.value != null }
        assertEquals(expired, accounts.switchLoginEvent.value)
        // No account to suggest: a login tap does nothing.
        accounts.suggestAccounts.value = ThreeAccountLoginViewModel.AccountListState(emptyList())
        // Nothing is asserted: the call has only to return without throwing.
        accounts.startLogin(activity, Bundle())
    }

    /** The nickname page saves the new nickname on the passport and in the session. */
    @Test
    fun resetNicknameSavesIt() {
        val userId = login("13522220001")
        val page = Robolectric.buildActivity(ResetNickNameActivity::class.java).setup().get()
        page.findViewById<EditText>(R.id.nickname_edit_text).setText("新昵称")
        val save = page.findViewById<View>(R.id.title_right_txt_btn)
        // the title-bar button shows its dark word on the bar itself, not on the theme's filled button
        assertEquals(0, android.graphics.Color.alpha(save.backgroundTintList?.getColorForState(save.drawableState, 0) ?: 0))
        save.performClick()
        waitFor { page.isFinishing }
        // The page finishes with RESULT_OK after the passport has saved the nickname.
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals("新昵称", passport.users[userId]!!.nickName)
        assertEquals("新昵称", LoginClient.getNickname())

        // 256 bytes of 0 to 127, then -128 to -1; the passport's stored face must match them byte
        // for byte.
        val face = File.createTempFile("face", ".jpg").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        var saved: NameAvatarResponse? = null
        LoginClient.updateUserInfo(null, face, object : ICallback<NameAvatarResponse>() {
            override fun call(data: NameAvatarResponse?) {
                saved = data
            }
        })
        waitFor { saved != null }
        assertTrue(saved!!.isSucc)
        assertTrue(face.readBytes().contentEquals(passport.users[userId]!!.face))
        // The session's header image URL must equal the faceUrl the passport recorded.
        assertEquals(passport.users[userId]!!.faceUrl, LoginClient.getUserHeaderImageUrl())
    }

    /** A scanned QR code is authorised for the logged-in user. */
    @Test
    fun qrCodeIsAuthorised() {
        val userId = login("13533330001")
        val url = "https://passport.example/qrlogin?token=qr-1&subject=web"
        // The URL's token, qr-1, is the key later looked up in qrAuthorized.
        assertTrue(LoginClient.getQRService().isSupportProtocol(url))
        var finished: Int? = null
        LoginClient.getQRService().handleProtocol(url, object : IQRCallback {
            override fun onQRProcessUpdate(step: Int, bean: QRAuthBean?) {}
            override fun onQRProcessFinished(code: Int, msg: String?) {
                finished = code
            }
        })
        // handleProtocol starts the QR page; it is built from that started intent.
        val page = Robolectric.buildActivity(QRAuthActivity::class.java, nextStarted()).setup().get()
        // The account block turns visible once the page has loaded, so the commit click waits for
        // it.
        waitFor { page.findViewById<View>(R.id.account_info_container).visibility == View.VISIBLE }
        page.findViewById<View>(R.id.commit_btn).performClick()
        waitFor { finished != null }
        assertEquals(0, finished)
        assertEquals(userId, passport.qrAuthorized["qr-1"])
    }

    /** A login with company accounts continues on the company list and logs in as the chosen one. */
    @Test
    fun companyAccountIsChosen() {
        val phone = "13544440001"
        val user = passport.registerPhone(phone)
        // Giving the user companies makes the phone login go on to the company list instead of
        // ending.
        user.companies += listOf("示例企业", "另一企业")
        code = null
        assertTrue(LoginClient.requestPhoneCodeForLogin(activity, phone))
        waitFor { code != null }
        assertTrue(LoginClient.requestLoginWithPhone(activity, phone, passport.lastCode(phone)!!, code!!.tokenCode))

        // No login result has arrived yet; the next started activity must be the company list.
        val intent = nextStarted()
        assertEquals(CompanyListActivity::class.java.name, intent.component?.className)
        // A rotation keeps the list.
        val page = Robolectric.buildActivity(CompanyListActivity::class.java, intent).setup().recreate().visible().get()
        val list = page.findViewById<RecyclerView>(R.id.account_list)
        waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // The wait ends once the row at position 1 exists, after a fixed measure and layout
            // each turn.
            list.findViewHolderForAdapterPosition(1) != null
        }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { logins.isNotEmpty() }
        assertTrue(logins.last().first)
        // The session must belong to the passport user for that company and this phone.
        assertEquals(passport.users.values.single { it.company == "另一企业" && it.mobile == phone }.userId, LoginClient.getUserID())
    }

    /** The broker finds the accounts of the logged-in phone and resets one's password, which then logs in. */
    @Test
    fun brokerFindsAccountsAndResetsPassword() {
        val phone = "13544440002"
        login(phone)
        // A second account on the same phone, put straight into the passport's users map.
        val other = PassportHost.User("20001", phone, "brokerOther", "OldPass123").also { passport.users[it.userId] = it }
        // An account on another phone; the list of two must leave it out.
        passport.registerPhone("13544440003")
        var result: PassportCommonBean? = null
        // The broker flow reports its final result into this ILoginCallback.
        LoginClient.getBrokerService().retrieveUser(ILoginCallback { result = it })

        val intent = nextStarted()
        assertEquals(RetrieveUserListActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(RetrieveUserListActivity::class.java, intent).setup().visible().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_user_list)
        waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.adapter!!.itemCount == 2 && list.childCount == 2
        }
        val adapter = list.adapter as BrokerUserAdapter
        val names = (0 until 2).map { adapter.getItem(it)!!.userName }
        // The test expects the account that login() made to be named user followed by the phone.
        assertEquals(setOf("user$phone", other.userName), names.toSet())
        // Checking the other account's row selects it, which enables the reset button.
        list.findViewHolderForAdapterPosition(names.indexOf(other.userName))!!.itemView.findViewById<View>(R.id.iv_check).performClick()
        val reset = page.findViewById<View>(R.id.btn_reset_pwd)
        assertTrue(reset.isEnabled)
        reset.performClick()

        val resetIntent = nextStarted()
        assertEquals(ResetPasswordActivity::class.java.name, resetIntent.component?.className)
        val resetPage = Robolectric.buildActivity(ResetPasswordActivity::class.java, resetIntent).setup().get()
        resetPage.findViewById<EditText>(R.id.edt_new_pwd).setText("NewPass456")
        resetPage.findViewById<EditText>(R.id.edt_sure_pwd).setText("NewPass456")
        resetPage.findViewById<View>(R.id.btn_commit).performClick()
        waitFor { result != null }
        assertTrue(result!!.isSucc)
        // After the reset, both the reset page and the list page finish.
        assertTrue(resetPage.isFinishing && page.isFinishing)

        val before = logins.size
        // Logging in with the new password shows the reset reached the passport.
        assertTrue(LoginClient.requestLoginWithAccountPassword(activity, other.userName, "NewPass456"))
        waitFor { logins.size > before }
        assertTrue(logins.last().first)
        assertEquals(other.userId, LoginClient.getUserID())
    }

    /** The server's kick command, pushed to the app, ends the session, tells the host and shows the offline alert. */
    @Test
    fun kickCommandLogsOut() {
        login("13555550001")
        assertTrue(LoginClient.isLogin())
        // A pass-through message with operationType KICKTICKET is handed to the dispatcher as if
        // it had arrived by push.
        com.dortefen.vshow.app.push.PushDispatcher.onMessageArrived(Push.PushMessage().apply {
            messageID = "m-kick"
            messageType = MessageType.PassThrough
            messageContent = "{\"operationType\":\"KICKTICKET\"}"
        })
        waitFor { ticketInvalidated }
        assertFalse(LoginClient.isLogin())
        // The next started activity must be the offline alert.
        assertEquals(com.dortefen.loginsdk.activity.OfflineAlertActivity::class.java.name, nextStarted().component?.className)
    }

    /** The login page's accounts model outlives a recreated page: its presenters then serve the new page. */
    @Test
    fun accountsModelServesTheRecreatedPage() {
        val accounts = ThreeAccountLoginViewModel()
        // The first call ties the presenter to activity; the second, given the recreated page,
        // must return a presenter tied to that page.
        accounts.getFastLoginPresenter(activity, null)
        val recreated = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertEquals(recreated, accounts.getFastLoginPresenter(recreated, null).activity)
    }

    /** A permission dialog the system interrupts answers with empty arrays: the photo picker hears a denial. */
    @Test
    fun interruptedPermissionDialogIsADenial() {
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var answer: List<String>? = null
        PermissionManager.getInstance().requestPermissions(page, arrayOf(android.Manifest.permission.CAMERA), object : PermissionCallback {
            override fun onGranted() {
                answer = emptyList()
            }

            override fun onDenied(deniedPermissions: Array<String>) {
                answer = deniedPermissions.toList()
            }
        })
        // Idling lets the permission fragment be added before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        // Empty permission and result arrays stand for a dialog the system interrupted; the
        // request code is passed as the code gives it.
        page.supportFragmentManager.findFragmentByTag("loginsdk_permission")!!.onRequestPermissionsResult(0x5a1, emptyArray(), IntArray(0))
        // The denial lists the permission that was asked for.
        assertEquals(listOf(android.Manifest.permission.CAMERA), answer)
    }
}
