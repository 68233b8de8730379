package com.dortefen.vshow.ui.new_ui

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.loginsdk.external.LoginSdk
import com.dortefen.vshow.app.VShow
import com.dortefen.vshow.app.bootstrap.PassportBootstrap
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.extension.initialize
import com.dortefen.vshow.app.extension.lastClickTime
import com.dortefen.vshow.ui.new_ui.home.HomeActivity
import com.dortefen.vshow.ui.new_ui.home.fragment.profile.ProfileFragment
import com.dortefen.vshow.ui.new_ui.login.GatewayLoginActivity
import com.dortefen.vshow.ui.new_ui.login.GatewayManager
import com.dortefen.vshow.ui.new_ui.login.LoginNavigator
import com.dortefen.vshow.ui.new_ui.login.PhoneLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import resources.R
import server.LocalServers
import server.MainApiHost
import server.PassportHost
import java.time.Duration

/** App login jobs: phone + SMS login and proxy register, carrier one-tap and its fallback, log out and unregister. */
@RunWith(RobolectricTestRunner::class)
@Config(application = VShow::class, qualifiers = "w400dp-h1600dp")
class NewUiLoginJobsTest {

    private lateinit var passport: PassportHost
    private lateinit var main: MainApiHost

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /** A tap; the app drops taps less than a second after the last one (by the wall clock), so that mark is cleared. */
    private fun tap(view: View) {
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
        DataStore.gatewayAgreementChecked = false
        initialize()
        GatewayManager.enableGatewayForSession()
        GatewayManager.clearCache()
    }

    private var homeController: ActivityController<HomeActivity>? = null

    /** Home on its "mine" tab. */
    private fun mine(): Pair<HomeActivity, ProfileFragment> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { homeController = it }.get()
        tap(home.findViewById(R.id.profile_container))
        val profile = home.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        return home to profile
    }

    /** Fills in the phone login screen and asks for a code; returns once the code field opens. */
    private fun requestCode(login: PhoneLoginActivity, phone: String) {
        val b = login.binding
        b.etPhone.setText(phone)
        tap(b.btnGetCode)
        // the agreement is not ticked yet: the confirm dialog asks first
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        tap(dialog.findViewById(R.id.btn_agree))
        assertTrue(DataStore.gatewayAgreementChecked)
        tap(b.btnGetCode)
        waitFor { b.etCode.isEnabled && passport.lastCode(phone) != null }
    }

    /** "mine" -> log in -> phone + SMS code -> the mine tab shows the user. */
    @Test
    fun phoneCodeLoginFromMineTab() {
        val phone = "13600001111"
        val user = passport.registerPhone(phone)
        val (home, profile) = mine()
        assertTrue(profile.binding.layoutProfileNotLoggedIn.root.isVisible)
        tap(profile.binding.layoutProfileNotLoggedIn.root)
        // the carrier refused the home's prefetch, so phone login opens
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(PhoneLoginActivity::class.java.name, request.intent.component!!.className)

        val login = Robolectric.buildActivity(PhoneLoginActivity::class.java, request.intent).setup().get()
        requestCode(login, phone)
        // a wrong code is turned down and the screen stays
        login.binding.etCode.setText("000000".takeIf { it != passport.lastCode(phone) } ?: "111111")
        tap(login.binding.btnLogin)
        waitFor { !login.binding.pbLoading.isVisible }
        assertFalse(login.isFinishing)
        assertFalse(LoginClient.isLogin())

        tap(login.binding.btnGetCode)
        login.binding.etCode.setText(passport.lastCode(phone))
        tap(login.binding.btnLogin)
        waitFor { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals(user.userId, LoginClient.getUserID())

        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null)
        waitFor { profile.binding.layoutProfileLoggedIn.root.isVisible }
        assertTrue(profile.binding.layoutProfileLoggedIn.tvMerchantId.text.contains(user.userId))
        // Passport (registered by the mine tab) took the login: uid kept, login reported to the API
        assertEquals(user.userId, DataStore.uid)
        waitFor { main.account(user.userId).loginReports > 0 }
    }

    /** A phone with no account is offered proxy registration; agreeing registers and logs in. */
    @Test
    fun unknownPhoneRegistersThroughTheConfirmDialog() {
        val phone = "13600002222"
        val login = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        requestCode(login, phone)
        login.binding.etCode.setText(passport.lastCode(phone))
        tap(login.binding.btnLogin)
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(LoginClient.isLogin())
        val user = passport.users.values.single { it.mobile == phone }
        assertEquals(user.userId, LoginClient.getUserID())
    }

    private fun cellular() {
        val connectivity = VShow.application.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
    }

    /** On cellular data with a China Mobile SIM, "mine" -> log in offers one-tap login with the masked number and signs in. */
    @Test
    fun oneTapLoginSignsInWithTheCarrierNumber() {
        cellular()
        shadowOf(VShow.application.getSystemService(TelephonyManager::class.java)).apply { setSimOperator("46000"); setLine1Number("13912345678") }
        val (home, profile) = mine()
        waitFor { GatewayManager.hasValidGatewayInfo() }
        tap(profile.binding.layoutProfileNotLoggedIn.root)
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(GatewayLoginActivity::class.java.name, request.intent.component!!.className)

        val gateway = Robolectric.buildActivity(GatewayLoginActivity::class.java, request.intent).setup().get()
        waitFor { gateway.binding.oneTapPhoneNum.text.toString() == "139****5678" }
        tap(gateway.binding.btnOneTapLogin)
        // the agreement is not ticked yet: the confirm dialog asks first
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree))
        tap(gateway.binding.btnOneTapLogin)
        waitFor { gateway.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(gateway).resultCode)
        assertEquals(passport.users.values.single { it.mobile == "13912345678" }.userId, LoginClient.getUserID())
    }

    /** A long press ticks no agreement; a try the carrier turns down keeps the number and the agreement, and a second try signs in. */
    @Test
    fun oneTapLoginKeepsItsFormAfterARefusal() {
        cellular()
        shadowOf(VShow.application.getSystemService(TelephonyManager::class.java)).apply { setSimOperator("46000"); setLine1Number("13912345678") }
        val gateway = Robolectric.buildActivity(GatewayLoginActivity::class.java).setup().get()
        waitFor { gateway.binding.oneTapPhoneNum.text.toString() == "139****5678" }
        gateway.binding.btnOtherPhoneNumber.performLongClick()
        assertFalse(DataStore.gatewayAgreementChecked)
        tap(gateway.binding.btnOneTapLogin)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree))
        System.setProperty("cmic.auth.refuse", "true")
        tap(gateway.binding.btnOneTapLogin)
        System.clearProperty("cmic.auth.refuse")
        waitFor { !GatewayManager.hasValidGatewayInfo() && !gateway.binding.progressBar.isVisible }
        assertEquals("139****5678", gateway.binding.oneTapPhoneNum.text.toString())
        tap(gateway.binding.btnOneTapLogin)
        waitFor { gateway.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(gateway).resultCode)
    }

    /** A SIM the carrier SDK does not serve gives no number; the page falls back to phone login and hands its result on. */
    @Test
    fun oneTapLoginFallsBackToPhoneLogin() {
        cellular()
        val gateway = Robolectric.buildActivity(GatewayLoginActivity::class.java).setup().get()
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertFalse(GatewayManager.hasValidGatewayInfo())
        assertEquals(PhoneLoginActivity::class.java.name, LoginNavigator.buildLoginIntent(gateway).component!!.className)
        // three seconds later the page moves on to phone login by itself
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val request = shadowOf(gateway).nextStartedActivityForResult
        assertEquals(PhoneLoginActivity::class.java.name, request.intent.component!!.className)
        shadowOf(gateway).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertTrue(gateway.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(gateway).resultCode)
    }

    private fun login(): String {
        val phone = "139" + (10_000_000..99_999_999).random()
        val user = passport.registerPhone(phone)
        val login = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        requestCode(login, phone)
        login.binding.etCode.setText(passport.lastCode(phone))
        tap(login.binding.btnLogin)
        waitFor { login.isFinishing }
        return user.userId
    }

    private fun popupButton(home: Activity, id: Int): View =
        home.window.decorView.findViewById<View>(id) ?: error("no popup button")

    /** Log out from the mine tab, and "unregister account" (which logs the account out). */
    @Test
    fun logoutAndUnregisterFromMineTab() {
        val first = login()
        val (home, profile) = mine()
        waitFor { profile.binding.tvLogout.isVisible }
        val ppu = LoginClient.getTicketService().getTicket("58.com", "PPU")
        tap(profile.binding.tvLogout)
        tap(popupButton(home, R.id.tv_confirm))
        waitFor { !LoginClient.isLogin() && passport.sessions[ppu] == null }
        waitFor { profile.binding.layoutProfileNotLoggedIn.root.isVisible && !profile.binding.tvLogout.isVisible }
        assertEquals("", DataStore.uid)
        assertFalse(DataStore.gatewayAgreementChecked)

        val second = login()
        assertTrue(first != second)
        // back on the home screen (as after the login screen closes): the mine tab reloads
        homeController!!.pause().resume()
        val label = home.getString(app.resources3.R2.string.unregister_account)
        val rv = profile.binding.rvOptions
        waitFor { rv.adapter!!.itemCount > 5 && findText(rv, label) != null }
        tap(findText(rv, label)!!.rootOf(rv))
        tap(popupButton(home, R.id.btn_confirm))
        waitFor { !LoginClient.isLogin() }
        waitFor { profile.binding.layoutProfileNotLoggedIn.root.isVisible }
    }
}

/** The first view under [root] showing [text]. */
internal fun findText(root: View, text: String): View? {
    if (root is android.widget.TextView && root.text.toString() == text) return root
    if (root is android.view.ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
    return null
}

/** The child of [list] (a row) that holds this view. */
internal fun View.rootOf(list: View): View {
    var v = this
    while (v.parent !== list) v = v.parent as View
    return v
}
