/*
 * Robolectric tests run login SDK jobs end to end against the local passport host. Before each
 * test the SDK's initialized flag is cleared and the SDK is registered again on the fresh
 * Application, and the shared callback is registered with LoginClient. After each test the
 * callback is unregistered and any session left is logged out. The callback fills logins, code,
 * loggedOut and authToken, and tests wait on those fields with waitFor. Pages are built from the
 * intents taken with started() and driven through the views that all() finds.
 */
package com.dortefen.loginsdk

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import android.util.Base64
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import captcha.ui.CaptchaDialog
import com.dortefen.loginsdk.activity.account.JumpFunctionActivity
import com.dortefen.loginsdk.activity.account.UserAccountFragmentActivity
import com.dortefen.loginsdk.activity.account.VerifyCodeActivity
import com.dortefen.loginsdk.config.ConfigStore
import com.dortefen.loginsdk.auth.AuthRequestCache
import com.dortefen.loginsdk.auth.bean.ResponseAuthBean
import com.dortefen.loginsdk.auth.provider.AuthProviderActivity
import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.loginsdk.external.LoginSdk
import com.dortefen.loginsdk.external.Request
import com.dortefen.loginsdk.external.SimpleLoginCallback
import com.dortefen.loginsdk.internal.LoginRouter
import com.dortefen.loginsdk.login.AccountLoginPresenter
import com.dortefen.loginsdk.login.PhoneCodeSenderPresenter
import com.dortefen.loginsdk.login.PhoneLoginPresenter
import com.dortefen.loginsdk.login.PhoneRegisterPresenter
import com.dortefen.loginsdk.model.LoginSDKBean
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.model.VerifyMsgBean
import com.dortefen.loginsdk.mvp.UIAction
import com.dortefen.xxzl.vcode.view.SlideVerifyView
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowDialog
import server.CaptchaHost
import server.LocalServers
import server.PassportHost
import java.security.MessageDigest
import java.time.Duration

/** Login SDK jobs (start-up and sessions, password login, phone register and password reset) against the local passport. */
@RunWith(RobolectricTestRunner::class)
class LoginSdkJobsTest {

    private lateinit var passport: PassportHost
    private lateinit var activity: Activity
    /**
     * Every onLoginFinished result, in arrival order. Tests compare its size with an earlier count
     * to wait for the next login, and read last() for that login's outcome.
     */
    private val logins = mutableListOf<Pair<Boolean, LoginSDKBean?>>()
    /**
     * The latest bean from onSMSCodeSendFinished; its tokenCode goes with the code into the next
     * login or code-page call.
     */
    private var code: VerifyMsgBean? = null
    private var loggedOut = false
    /**
     * Null until onAuthTokenFinished fires; tests set it back to null before each new auth answer
     * they wait for.
     */
    private var authToken: Pair<Boolean, ResponseAuthBean?>? = null

    private val callback = object : SimpleLoginCallback() {
        override fun onLoginFinished(result: Boolean, msg: String?, bean: LoginSDKBean?) {
            logins += Pair(result, bean)
        }

        override fun onSMSCodeSendFinished(result: Boolean, msg: String?, bean: VerifyMsgBean?) {
            code = bean
        }

        override fun onLogoutFinished(result: Boolean, msg: String?) {
            loggedOut = result
        }

        override fun onAuthTokenFinished(result: Boolean, msg: String?, bean: ResponseAuthBean?) {
            authToken = Pair(result, bean)
        }
    }

    /**
     * Polls for up to 20 seconds of wall time, running 20 ms of main-looper time and sleeping 5 ms
     * per turn, then throws "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /**
     * Wraps a lambda as a UIAction, so a presenter's result lands in a local variable the test
     * then waits on.
     */
    private fun <T> action(sink: (T) -> Unit) = object : UIAction<T>() {
        override fun onUpdateUIElements(data: T) = sink(data)
    }

    /** The next activity started of class [page], skipping others. */
    private fun started(page: Class<*>): Intent {
        var intent: Intent? = null
        waitFor {
            // generateSequence pulls started intents until none is left, and firstOrNull stops at
            // the first one of the wanted class. Intents before it are consumed and dropped; those
            // after it stay queued.
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component?.className == page.name }?.also { intent = it } != null
        }
        // waitFor returns only once intent is set, so the !! cannot fail here.
        return intent!!
    }

    /**
     * Returns the view and its descendants of the given type, depth first in child order, so index
     * 0 is the first match in layout order. The edits[n] and buttons[n] indexing below relies on
     * this order.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> = listOfNotNull(type.takeIf { it.isInstance(this) }?.cast(this)) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(type) } } ?: emptyList())

    /**
     * A password login of [user] that the passport sends through verify step [challenge]: the step's page gets
     * [phone], the code sent to it and [password], and the login ends as [user].
     */
    private fun loginThroughRisk(user: PassportHost.User, challenge: Int, phone: String, password: String? = null) {
        // The challenge is set before the login, so the passport sends this login through that
        // verify step instead of ending it.
        passport.riskUsers[user.userId] = challenge
        // The count before the login lets the wait below pick up only this login's result.
        val before = logins.size
        assertTrue(LoginClient.requestLoginWithAccountPassword(activity, user.userName, user.password!!))
        val root = Robolectric.buildActivity(JumpFunctionActivity::class.java, started(JumpFunctionActivity::class.java))
            .setup().get().window.decorView
        val edits = root.all(EditText::class.java)
        val buttons = root.all(Button::class.java)
        edits[0].setText(phone)
        // The first button sends a code and turns disabled when its countdown starts. Once
        // disabled, lastCode(phone) has the code to type.
        buttons[0].performClick()
        waitFor { !buttons[0].isEnabled }
        edits[1].setText(passport.lastCode(phone))
        // Only the steps that take a new password get the third field.
        password?.let { edits[2].setText(it) }
        buttons[1].performClick()
        waitFor { logins.size > before }
        assertTrue(logins.last().first)
        assertEquals(user.userId, logins.last().second!!.userId)
    }

    @Before
    fun start() {
        LocalServers.start()
        passport = LocalServers.hosts.filterIsInstance<PassportHost>().single()
        // Each test runs with a new Application; let the SDK start again on it.
        LoginSdk::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        LoginSdk.register(RuntimeEnvironment.getApplication(), LoginSdk.LoginConfig()
            .setAppId("vshow").setBizPath("58").setBizDomain("58.com").setPrivacyRestricted(false))
        LoginClient.register(callback)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun stop() {
        LoginClient.unregister(callback)
        // Logs out only if a session is left, so the next test starts logged out.
        if (LoginClient.isLogin()) LoginClient.doLogoutOperate()
    }

    /** Start-up, session queries, the PPU ticket, login and logout callbacks. */
    @Test
    fun phoneCodeLoginGivesSessionAndTicketUntilLogout() {
        assertTrue(LoginSdk.isInitialized())
        val phone = "13912345678"
        val user = passport.registerPhone(phone)

        // true only means the request was accepted; the code's bean arrives later through
        // onSMSCodeSendFinished.
        assertTrue(LoginClient.requestPhoneCodeForLogin(activity, phone))
        waitFor { code != null }
        // The code page opens counting down: no second code until the countdown ends.
        VerifyCodeActivity.start(activity, phone, 1, code!!.tokenCode, "短信", 60, false, 6, null)
        // started() takes the intent that VerifyCodeActivity.start just queued and builds the page
        // from it.
        val codePage = Robolectric.buildActivity(VerifyCodeActivity::class.java, started(VerifyCodeActivity::class.java)).setup().get()
        assertFalse(codePage.findViewById<View>(R.id.getVerifyCode).isEnabled)
        // A wrong code on an open code page goes to the page only: the flow goes on.
        var page: Pair<Boolean, PassportCommonBean>? = null
        // This presenter reports to page through its UIAction, not to the callback, which is why
        // logins is still empty below.
        PhoneLoginPresenter(activity).apply { attach(activity); addLoginResponseAction(action { page = it }) }
            .loginWithPhone(phone, "000000", code!!.tokenCode)
        waitFor { page != null }
        assertFalse(page!!.first)
        assertTrue(logins.isEmpty())
        // lastCode gives the code the passport most recently sent to the phone; the !! fails the
        // test if none was sent.
        assertTrue(LoginClient.requestLoginWithPhone(activity, phone, passport.lastCode(phone)!!, code!!.tokenCode))
        waitFor { logins.isNotEmpty() }

        assertTrue(logins.single().first)
        assertEquals(user.userId, logins.last().second!!.userId)
        assertTrue(LoginClient.isLogin())
        assertEquals(user.userId, LoginClient.getUserID())
        assertEquals(phone, LoginClient.getUserPhone())
        // On the passport the PPU ticket is the session key: sessions maps it to the logged-in
        // user id.
        val ppu = LoginClient.getTicketService().getTicket("58.com", "PPU")
        assertEquals(user.userId, passport.sessions[ppu])

        LoginClient.logoutAccount()
        // Waits for the callback and for the passport to drop the session, so logout has reached
        // the server before the empty ticket is checked.
        waitFor { loggedOut && passport.sessions[ppu] == null }
        assertFalse(LoginClient.isLogin())
        assertTrue(LoginClient.getTicketService().getTicket("58.com", "PPU").isEmpty())
    }

    /** Account + password login; after a wrong password the passport asks for a captcha (a slide puzzle). */
    @Test
    fun passwordLoginRetriesThroughTheCaptcha() {
        val user = passport.registerPhone("13700000001", password = "secret-1", userName = "alice")
        // The level is set before the login, and the test then expects a SlideVerifyView in the
        // dialog.
        LocalServers.hosts.filterIsInstance<CaptchaHost>().single().level = 310
        val presenter = AccountLoginPresenter(activity)
        presenter.attach(activity)

        // A wrong password fails the login; the right one that follows must then pass the captcha.
        presenter.loginWithAccountPassword("alice", "wrong")
        waitFor { logins.isNotEmpty() }
        assertFalse(logins.last().first)

        presenter.loginWithAccountPassword("alice", "secret-1")
        waitFor { ShadowDialog.getLatestDialog() is CaptchaDialog }
        val dialog = ShadowDialog.getLatestDialog() as CaptchaDialog
        waitFor { dialog.captchaView is SlideVerifyView && !dialog.loading }
        val captcha = LocalServers.hosts.filterIsInstance<CaptchaHost>().single()
        // The host's slideX for this responseId is the right answer; a track ending at exactly
        // that x is accepted.
        val slideX = captcha.challenges.getValue(dialog.responseId).slideX
        dialog.captchaView.sendTrack("{\"x\":$slideX,\"track\":\"0,0,0|40,1,120\"}")

        // Waits until the newest result is a success; the failed result from the first try is
        // still in the list.
        waitFor { logins.last().first }
        assertEquals(user.userId, logins.last().second!!.userId)
        assertEquals(user.userId, LoginClient.getUserID())
    }

    /** Risk control has a password login confirm the password; one of 6 characters (as the page allows) is taken. */
    @Test
    fun shortPasswordIsConfirmed() {
        val user = passport.registerPhone("13700000006", password = "pass66", userName = "bob")
        // This value makes the passport route the login to the page that asks for the password
        // again, which the test opens below.
        passport.riskUsers[user.userId] = 6
        assertTrue(LoginClient.requestLoginWithAccountPassword(activity, "bob", "pass66"))
        val page = Robolectric.buildActivity(JumpFunctionActivity::class.java, started(JumpFunctionActivity::class.java)).setup().get()
        page.findViewById<EditText>(R.id.login_input_pwd).setText("pass66")
        val submit = page.findViewById<View>(R.id.ressure_password_button)
        // An enabled submit shows the page takes a six-character password.
        assertTrue(submit.isEnabled)
        submit.performClick()
        waitFor { logins.isNotEmpty() }
        assertTrue(logins.last().first)
        assertEquals(user.userId, LoginClient.getUserID())
    }

    /** Register by phone, then set a new password with a phone code. */
    @Test
    fun registerByPhoneThenRetrievePassword() {
        // The register page shows the password hint and tip of the config.
        waitFor { ConfigStore.getString("pwdTip").isNotEmpty() }
        // The register page is built from an explicit intent, with the register tag and a Request
        // as its extras.
        val registerPage = Robolectric.buildActivity(UserAccountFragmentActivity::class.java, Intent()
            .putExtra(UserAccountFragmentActivity.EXTRA_TAG, UserAccountFragmentActivity.VALUE_REGISTER)
            .putExtra(LoginRouter.EXTRA_REQUEST, Request.Builder().setOperate(1).create())).setup().get()
        assertEquals("请输入密码", registerPage.findViewById<EditText>(R.id.edt_password).hint.toString())
        assertEquals(ConfigStore.getString("pwdTip"), registerPage.findViewById<TextView>(R.id.password_input_tip).text.toString())

        val phone = "13600000002"
        var sent: Pair<Boolean, VerifyMsgBean>? = null
        val sender = PhoneCodeSenderPresenter(activity)
        sender.attach(activity)
        sender.addSMSCodeSentAction(action { sent = it })
        sender.requestPhoneCode(phone, "1")
        // The sent result carries the tokenCode that register needs with the code.
        waitFor { sent != null }

        var registered: Pair<Boolean, PassportCommonBean>? = null
        val register = PhoneRegisterPresenter(activity)
        register.attach(activity)
        register.addRegisterAction(action { registered = it })
        register.register(phone, passport.lastCode(phone)!!, "first-pass", sent!!.second.tokenCode)
        waitFor { registered != null }
        assertTrue(registered!!.first)
        assertTrue(LoginClient.isLogin())
        // single() throws unless exactly one passport user has this phone; that user is reused for
        // the reset and the risk logins.
        val user = passport.users.values.single { it.mobile == phone }
        assertEquals(user.userId, LoginClient.getUserID())

        LoginClient.logoutAccount()
        waitFor { loggedOut }
        // The login page's "forgot password": the reset logs the user in, the host hears it, the pages close.
        val loginPage = Robolectric.buildActivity(UserAccountFragmentActivity::class.java,
            Intent().putExtra(LoginRouter.EXTRA_REQUEST, Request.Builder().setOperate(1).create())).setup().get()
        // single() fails unless exactly one text view shows this text; clicking it starts the
        // retrieve page.
        loginPage.window.decorView.all(TextView::class.java).single { it.text == "忘记密码" }.performClick()
        // The retrieve page is built from the intent the login page itself started.
        val page = Robolectric.buildActivity(com.dortefen.loginsdk.activity.account.PhoneRetrievePasswordActivity::class.java,
            shadowOf(loginPage).nextStartedActivity).setup().get()
        // The destructuring relies on all() order: phone, code and password fields, then the send
        // and submit buttons.
        val (phoneEdit, codeEdit, passwordEdit) = page.window.decorView.all(EditText::class.java)
        val (send, submit) = page.window.decorView.all(Button::class.java)
        phoneEdit.setText(phone)
        send.performClick()
        waitFor { !send.isEnabled }
        codeEdit.setText(passport.lastCode(phone))
        passwordEdit.setText("second-pass")
        val before = logins.size
        submit.performClick()
        waitFor { logins.size > before }
        // One check covers the login report and both pages finishing.
        assertTrue(logins.last().first && page.isFinishing && loginPage.isFinishing)
        // user is the object the passport holds, so its password field shows the reset.
        assertEquals("second-pass", user.password)
        assertTrue(LoginClient.isLogin())

        // Risk control: a login the passport sends through tel verify, safeguard (a new password), force bind (a new phone).
        loginThroughRisk(user, 1, phone)
        loginThroughRisk(user, 3, phone, "third-pass3")
        assertEquals("third-pass3", user.password)
        // A new phone is given, so the code goes to that number and it becomes the user's mobile.
        loginThroughRisk(user, 5, "13600000003")
        assertEquals("13600000003", user.mobile)
        // After all three risk logins, the current PPU ticket still maps to this user on the
        // passport.
        assertEquals(user.userId, passport.sessions[LoginClient.getTicketService().getTicket("58.com", "PPU")])
    }

    /** The partner-app check: a granted auth code goes out only to the receiver that asked, signed as named. */
    @Test
    fun authCodeGoesOnlyToTheSignedReceiver() {
        val app = RuntimeEnvironment.getApplication()
        // Hex MD5 of a certificate's bytes, two lower-case digits per byte; a byte 0x0a becomes
        // "0a". Signature(String) takes the certificate as hex text, so "0102030405" is five
        // bytes.
        val md5 = { cert: String -> MessageDigest.getInstance("MD5").digest(Signature(cert).toByteArray()).joinToString("") { "%02x".format(it) } }
        val pm = shadowOf(app.packageManager)
        // The host app's own signature; its MD5 goes into the request as provider_md5_sign.
        pm.getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("0102030405"))
        pm.installPackage(PackageInfo().apply {
            packageName = "com.partner"
            applicationInfo = ApplicationInfo().apply { packageName = "com.partner" }
            signatures = arrayOf(Signature("0a0b0c"))
        })
        val request = JSONObject().put("provider_package_name", app.packageName)
            .put("provider_md5_sign", md5("0102030405")).put("receiver_package_name", "com.partner")
            .put("receiver_source", "partner").put("receiver_app_token", "token")
        // The request JSON travels as URL-safe Base64 with no line breaks.
        val encoded = Base64.encodeToString(request.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        LoginClient.handleRequestAuthData(encoded)
        // The receiver name read back from the cache shows the request was decoded and stored.
        assertEquals("com.partner", AuthRequestCache.getInstance().requestBean.receiverPackageName)

        // receiverMd5Sign is the MD5 of a certificate other than the partner's installed one, so
        // the result must be a failure with no auth code.
        val forged = ResponseAuthBean().apply {
            code = 0; authCode = "code-1"; receiverPackageName = "com.partner"; receiverMd5Sign = md5("ffff")
        }
        LoginRouter.notifyAuthResult(true, "", forged)
        waitFor { authToken != null }
        assertFalse(authToken!!.first)
        assertEquals(null, authToken!!.second!!.authCode)

        // The request is handed in again and authToken cleared, so the wait below sees only the
        // next answer.
        LoginClient.handleRequestAuthData(encoded)
        authToken = null
        // This time the MD5 matches the partner's installed signature, so the code goes through.
        val granted = ResponseAuthBean().apply {
            code = 0; authCode = "code-2"; receiverPackageName = "com.partner"; receiverMd5Sign = md5("0a0b0c")
        }
        LoginRouter.notifyAuthResult(true, "", granted)
        waitFor { authToken != null }
        assertTrue(authToken!!.first)
        assertEquals("code-2", authToken!!.second!!.authCode)

        // Through the provider page: the passport grants a code to the receiver registered for the request.
        val user = passport.registerPhone("13912340008")
        assertTrue(LoginClient.requestPhoneCodeForLogin(activity, user.mobile))
        waitFor { code != null }
        assertTrue(LoginClient.requestLoginWithPhone(activity, user.mobile, passport.lastCode(user.mobile)!!, code!!.tokenCode))
        waitFor { logins.isNotEmpty() }
        // The receiver is registered with the same source, token, package and signature the
        // request names.
        passport.registerReceiver("partner", "token", "com.partner", md5("0a0b0c"))
        LoginClient.handleRequestAuthData(encoded)
        authToken = null
        val page = Robolectric.buildActivity(AuthProviderActivity::class.java, started(AuthProviderActivity::class.java)).setup().get()
        // The commit button becomes visible only after the page has loaded, so the click waits for
        // it.
        waitFor { page.findViewById<View>(R.id.commit_auth).visibility == View.VISIBLE }
        page.findViewById<View>(R.id.commit_auth).performClick()
        waitFor { authToken != null }
        assertTrue(authToken!!.first)
        // The passport makes this code, so only its presence is checked.
        assertTrue(authToken!!.second!!.authCode.isNotEmpty())
    }
}
