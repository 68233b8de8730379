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
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.loginsdk.abroad.WeiXinRegisterGuideActivity
import com.dortefen.loginsdk.activity.account.ResetNickNameActivity
import com.dortefen.loginsdk.activity.account.UserAccountListActivity
import com.dortefen.loginsdk.biometric.BiometricUIPresenter
import com.dortefen.loginsdk.broker.resetpassword.ResetPasswordActivity
import com.dortefen.loginsdk.broker.retrieveuser.BrokerUserAdapter
import com.dortefen.loginsdk.broker.retrieveuser.RetrieveUserListActivity
import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean
import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.loginsdk.external.LoginSdk
import com.dortefen.loginsdk.external.Request
import com.dortefen.loginsdk.external.SimpleLoginCallback
import com.dortefen.loginsdk.internal.LoginRouter
import com.dortefen.loginsdk.login.ThirdLoginPresenter
import com.dortefen.loginsdk.model.LoginSDKBean
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.model.VerifyMsgBean
import com.dortefen.loginsdk.qr.IQRCallback
import com.dortefen.loginsdk.qr.QRAuthBean
import com.dortefen.loginsdk.qr.ui.QRAuthActivity
import com.dortefen.loginsdk.saas.view.CompanyListActivity
import com.dortefen.vshow.wxapi.WXEntryActivity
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
import java.time.Duration

/** Login SDK jobs L4-L10 (screens and services) against the local passport. */
@RunWith(RobolectricTestRunner::class)
class LoginSdkScreensJobsTest {

    private lateinit var passport: PassportHost
    private lateinit var activity: Activity
    private val logins = mutableListOf<Pair<Boolean, LoginSDKBean?>>()
    private var code: VerifyMsgBean? = null
    private var ticketInvalidated = false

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
    }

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
        code = null
        val before = logins.size
        assertTrue(LoginClient.requestPhoneCodeForLogin(activity, phone))
        waitFor { code != null }
        assertTrue(LoginClient.requestLoginWithPhone(activity, phone, passport.lastCode(phone)!!, code!!.tokenCode))
        waitFor { logins.size > before }
        return user.userId
    }

    private fun nextStarted(): Intent {
        var intent: Intent? = null
        waitFor { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    @Before
    fun start() {
        LocalServers.start()
        passport = LocalServers.hosts.filterIsInstance<PassportHost>().single()
        LoginSdk::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        LoginSdk.register(app, LoginSdk.LoginConfig()
            .setAppId("vshow").setBizPath("58").setBizDomain("58.com").setPrivacyRestricted(false))
        LoginClient.register(callback)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun stop() {
        LoginClient.unregister(callback)
        if (LoginClient.isLogin()) LoginClient.doLogoutOperate()
    }

    /** L4: the WeChat register guide opens WeChat; a WeChat login that gets no auth code fails. */
    @Test
    fun wechatGuideOpensWechatAndThirdLoginWithoutCodeFails() {
        val wechat = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        val pm = shadowOf(app.packageManager)
        // The OpenSDK counts WeChat as installed only when it carries WeChat's signing certificate.
        val cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
            .getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        pm.installPackage(PackageInfo().apply { packageName = wechat.packageName; signatures = arrayOf(Signature(cert)) })
        pm.addActivityIfNotPresent(wechat)
        pm.addIntentFilterForActivity(wechat, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })

        val guide = Robolectric.buildActivity(WeiXinRegisterGuideActivity::class.java).setup().get()
        guide.onClickWeChatRegister(View(guide))
        val opened = nextStarted()
        assertEquals(wechat.packageName, opened.component?.packageName ?: opened.`package`)

        var result: Pair<Boolean, PassportCommonBean>? = null
        val presenter = ThirdLoginPresenter(activity)
        presenter.attach(activity)
        presenter.addThirdLoginAction { result = it }
        presenter.thirdLogin(Request.Builder().setOperate(11).create())
        val req = SendAuth.Req(nextStarted().extras)
        assertEquals("snsapi_userinfo", req.scope)
        // WeChat answers through the app's WXEntryActivity: the user cancelled, no code.
        val resp = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL; state = req.state }
        MMessageActV2.send(app, MMessageActV2.Args().apply { targetPkgName = app.packageName; bundle = Bundle().also(resp::toBundle) })
        Robolectric.buildActivity(WXEntryActivity::class.java, nextStarted().putExtra("wx_token_key", "com.tencent.mm.openapi.token")).create()
        waitFor { result != null }
        assertFalse(result!!.first)
        assertFalse(logins.last().first)
        assertFalse(LoginClient.isLogin())
    }

    /** L5: biometric login on a device that cannot verify is refused before any request. */
    @Test
    fun biometricLoginWithoutSensorIsRefused() {
        assertFalse(LoginClient.getBiometricService().isSupportBiometric())
        var result: Pair<Boolean, PassportCommonBean>? = null
        val presenter = BiometricUIPresenter(activity)
        presenter.attach(activity)
        presenter.addLoginActionWith { result = it }
        presenter.biometricLogin(UserBiometricBean().apply { uid = "10001"; biometricType = 1; biometricSceneId = 1 })
        waitFor { result != null }
        assertFalse(result!!.first)
        assertEquals(-138, result!!.second.code)
        assertFalse(logins.last().first)
    }

    /** L6: the remembered-account list switches back to an earlier account by its ticket. */
    @Test
    fun accountListSwitchesToRememberedAccount() {
        val first = login("13511110001")
        val second = login("13511110002")
        assertEquals(second, LoginClient.getUserID())

        val page = Robolectric.buildActivity(UserAccountListActivity::class.java,
            Intent().putExtra(LoginRouter.EXTRA_REQUEST, Request.Builder().setOperate(LoginRouter.OPERATE_ACCOUNT_LIST).create()))
            .setup().visible().get()
        val list = page.findViewById<ListView>(R.id.useraccount_listview)
        waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.adapter != null && list.adapter.count == 2 && list.childCount == 2
        }
        val before = logins.size
        list.performItemClick(list.getChildAt(1), 1, list.adapter.getItemId(1))
        waitFor { logins.size > before }
        assertTrue(logins.last().first)
        assertEquals(first, LoginClient.getUserID())
    }

    /** L7: the nickname page saves the new nickname on the passport and in the session. */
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
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals("新昵称", passport.users[userId]!!.nickName)
        assertEquals("新昵称", LoginClient.getNickname())
    }

    /** L8: a scanned QR code is authorised for the logged-in user. */
    @Test
    fun qrCodeIsAuthorised() {
        val userId = login("13533330001")
        val url = "https://passport.example/qrlogin?token=qr-1&subject=web"
        assertTrue(LoginClient.getQRService().isSupportProtocol(url))
        var finished: Int? = null
        LoginClient.getQRService().handleProtocol(url, object : IQRCallback {
            override fun onQRProcessUpdate(step: Int, bean: QRAuthBean?) {}
            override fun onQRProcessFinished(code: Int, msg: String?) {
                finished = code
            }
        })
        val page = Robolectric.buildActivity(QRAuthActivity::class.java, nextStarted()).setup().get()
        waitFor { page.findViewById<View>(R.id.account_info_container).visibility == View.VISIBLE }
        page.findViewById<View>(R.id.commit_btn).performClick()
        waitFor { finished != null }
        assertEquals(0, finished)
        assertEquals(userId, passport.qrAuthorized["qr-1"])
    }

    /** L9: a login with company accounts continues on the company list and logs in as the chosen one. */
    @Test
    fun companyAccountIsChosen() {
        val phone = "13544440001"
        val user = passport.registerPhone(phone)
        user.companies += "示例企业"
        code = null
        assertTrue(LoginClient.requestPhoneCodeForLogin(activity, phone))
        waitFor { code != null }
        assertTrue(LoginClient.requestLoginWithPhone(activity, phone, passport.lastCode(phone)!!, code!!.tokenCode))

        val intent = nextStarted()
        assertEquals(CompanyListActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(CompanyListActivity::class.java, intent).setup().visible().get()
        val list = page.findViewById<RecyclerView>(R.id.account_list)
        waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(0) != null
        }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { logins.isNotEmpty() }
        assertTrue(logins.last().first)
        assertEquals(user.userId, LoginClient.getUserID())
    }

    /** L9: the broker finds the accounts of the logged-in phone and resets one's password, which then logs in. */
    @Test
    fun brokerFindsAccountsAndResetsPassword() {
        val phone = "13544440002"
        login(phone)
        val other = PassportHost.User("20001", phone, "brokerOther", "OldPass123").also { passport.users[it.userId] = it }
        passport.registerPhone("13544440003")
        var result: PassportCommonBean? = null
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
        assertEquals(setOf("user$phone", other.userName), names.toSet())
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
        assertTrue(resetPage.isFinishing && page.isFinishing)

        val before = logins.size
        assertTrue(LoginClient.requestLoginWithAccountPassword(activity, other.userName, "NewPass456"))
        waitFor { logins.size > before }
        assertTrue(logins.last().first)
        assertEquals(other.userId, LoginClient.getUserID())
    }

    /** L10: the server's kick command ends the session and tells the host. */
    @Test
    fun kickCommandLogsOut() {
        login("13555550001")
        assertTrue(LoginClient.isLogin())
        LoginClient.getCommandService().handleCommandInfo("{\"operationType\":\"KICKTICKET\"}")
        waitFor { ticketInvalidated }
        assertFalse(LoginClient.isLogin())
    }
}
