/*
 * Runs the home screen: a five-page ViewPager2 driven by a custom bottom navigation bar, with
 * swiping turned off so pages change only through code. Tab taps, new intents and app events all
 * go through switchToTab. For a login-gated tab when the user is logged out, it stores
 * pendingPagerIndex, puts the bar back on the page actually shown and starts login. The
 * LoginLauncher callback built in setupView then opens the stored tab, clears the login state and
 * forwards the result to any caller of requestLogin. Events from the shared AppViewModel drive tab
 * badges and popups, and serviceInfoPop is shared by the event handler, the dismiss event and
 * onDestroy. setupView must assign appViewModel and loginLauncher before observeAppEvents or any
 * switchToTab call runs.
 */
package com.dortefen.vshow.ui.new_ui.home

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.lxj.xpopup.core.BasePopupView
import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.vshow.app.AppViewModel
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.event.AppEvent
import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.extension.buildNotificationIntent
import com.dortefen.vshow.app.extension.launchXhsMarketing
import com.dortefen.vshow.app.extension.toastShort
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.util.UpgradePopManager
import com.dortefen.vshow.databinding.ActivityHomeBinding
import com.dortefen.vshow.ui.feature.web.WebFragment
import com.dortefen.vshow.ui.new_ui.home.adapter.HomeViewPagerAdapter
import com.dortefen.vshow.ui.new_ui.home.fragment.main.MainFragment
import com.dortefen.vshow.ui.new_ui.home.fragment.material.MaterialFragment
import com.dortefen.vshow.ui.new_ui.login.GatewayManager
import com.dortefen.vshow.ui.new_ui.login.LoginLauncher
import com.dortefen.vshow.ui.new_ui.login.LoginNavigator
import com.dortefen.vshow.ui.new_ui.login.LoginRequestHost
import com.dortefen.vshow.ui.new_ui.pop.AppStoreReviewPop
import com.dortefen.vshow.ui.new_ui.pop.PersonServiceInfoPop

import res.R

import java.util.UUID

import kotlin.jvm.JvmStatic
import kotlin.system.exitProcess

import com.lxj.xpopup.XPopup

/**
 * Implements LoginRequestHost so other components can ask this activity to run the login flow and
 * get the result through requestLogin.
 */
class HomeActivity :
    VShowActivity<ActivityHomeBinding>(),
    LoginRequestHost {
    private lateinit var appViewModel: AppViewModel

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always shows the toast.
     */
    private var exitTime: Long = 0
    private lateinit var loginLauncher: LoginLauncher
    /**
     * Set only by requestLogin. The login callback invokes it once and then clears it.
     */
    private var externalLoginCallback: ((Boolean, String?) -> Unit)? = null
    /**
     * Tab the user asked for while logged out. It is opened after a successful login and cleared
     * whatever the outcome.
     */
    private var pendingPagerIndex: Int? = null
    /**
     * Stops a second gateway login from starting while one is running. The login callback resets
     * it.
     */
    private var loginFlowInProgress = false
    /**
     * Held so the DismissServiceInfoPop event and onDestroy can close the popup. It is built with
     * isDestroyOnDismiss(false).
     */
    var serviceInfoPop: BasePopupView? = null

    /**
     * Exits only on a second back press within EXIT_DELAY_MS. For example, presses at 10000 and
     * 11500 ms differ by 1500, which is at most 2000, so the process exits. A second press at
     * 12500 ms would instead show the toast again and restart the timer.
     */
    private fun exit() {
        if (System.currentTimeMillis() - exitTime <= EXIT_DELAY_MS) {
            finish()
            exitProcess(0)
        } else {
            toastShort(R.string.exit_app_tip)
            exitTime = System.currentTimeMillis()
        }
    }

    /**
     * Returns null when the pager index is outside 0..4.
     */
    private fun getCurrentTabMenuId(): Int? = getTabMenuIdByPagerIndex(currentTabIndex)

    /**
     * These names are sent as the tabName tracking parameter. Unknown ids give null, and the
     * caller then skips tracking.
     */
    private fun getTabButtonName(menuItemId: Int): String? =
        when (menuItemId) {
            R.id.tab_create -> "创作"
            R.id.tab_template -> "模版"
            R.id.tab_material -> "素材库"
            R.id.tab_works -> "作品库"
            R.id.tab_mine -> "我的"
            else -> null
        }

    private fun getTabMenuIdByPagerIndex(pagerIndex: Int): Int? =
        when (pagerIndex) {
            TAB_POSITION_TEMPLATE -> R.id.tab_template
            TAB_POSITION_MATERIAL -> R.id.tab_material
            TAB_POSITION_CREATE -> R.id.tab_create
            TAB_POSITION_WORKS -> R.id.tab_works
            TAB_POSITION_PROFILE -> R.id.tab_mine
            else -> null
        }

    /**
     * Entry point used by tab switching. The flag makes repeated taps during an open login start
     * only one login screen.
     */
    private fun launchGatewayLogin() {
        if (loginFlowInProgress) return
        loginFlowInProgress = true
        launchLoginByRule()
    }

    /**
     * Launches without checking or setting loginFlowInProgress, so requestLogin can also use it
     * directly.
     */
    private fun launchLoginByRule() {
        val intent = LoginNavigator.buildLoginIntent(this)
        loginLauncher.launch(intent)
    }

    /**
     * Returns null for ids not on the bottom bar. The badge methods treat null as "no badge" or as
     * a no-op.
     */
    private fun menuIdToUiIndex(menuItemId: Int): Int? =
        when (menuItemId) {
            R.id.tab_template -> UI_INDEX_TEMPLATE
            R.id.tab_material -> UI_INDEX_MATERIAL
            R.id.tab_create -> UI_INDEX_CREATE
            R.id.tab_works -> UI_INDEX_WORKS
            R.id.tab_mine -> UI_INDEX_PROFILE
            else -> null
        }

    /**
     * Routes each AppEvent to a UI action. Event types not listed here fall into the empty else
     * branch and are ignored.
     */
    private fun observeAppEvents() {
        appViewModel.observeEvents(this) { event ->
            when (event) {
                is AppEvent.GoToAiGenerating -> switchToTab(TAB_POSITION_WORKS, needLogin = true)
                is AppEvent.ShowUpgradePop -> UpgradePopManager.showUpgradePopup(this, event.upgrade)
                is AppEvent.ShowMineNotice -> {
                    // The profile badge is requested only when myService has type "1". showBadge
                    // may still skip it if a badge exists or the profile tab is open.
                    event.mineNotice.myService.takeIf { it?.type == "1" }?.let {
                        showBadge(R.id.tab_mine)
                    }

                    event.mineNotice.works?.let {
                        try {
                            // A count that is not numeric becomes 0, which hides the badge. For
                            // example, "3" shows or updates the badge to 3, while "abc" removes
                            // it.
                            val count = it.count.toIntOrNull() ?: 0
                            if (count > 0) {
                                // An existing badge is updated here because showBadge returns
                                // early whenever a badge is already present.
                                if (hasBadge(R.id.tab_works)) {
                                    updateBadgeCount(R.id.tab_works, count)
                                } else {
                                    showBadge(R.id.tab_works, count)
                                }
                            } else {
                                if (hasBadge(R.id.tab_works)) {
                                    hideBadge(R.id.tab_works)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                is AppEvent.HideNotice -> {
                    if (hasBadge(R.id.tab_works)) {
                        hideBadge(R.id.tab_works)
                    }
                }
                is AppEvent.LaunchXhsMarketing -> launchXhsMarketing(event.partSave, event.sourcePage)
                is AppEvent.ShowServiceInfoPop -> {
                    try {
                        val partSave = event.partSave
                        val sourcePage = event.sourcePage

                        // The reference is kept so other events and onDestroy can close this popup
                        // later. A second ShowServiceInfoPop event replaces the reference.
                        serviceInfoPop = XPopup
                            .Builder(this)
                            .hasShadowBg(true)
                            .isDestroyOnDismiss(false)
                            .dismissOnBackPressed(true)
                            .dismissOnTouchOutside(true)
                            .enableDrag(false)
                            .moveUpToKeyboard(false)
                            .isLightStatusBar(false)
                            .asCustom(
                                PersonServiceInfoPop(this, partSave, sourcePage) {
                                    // Runs when the popup reports a choice: it marks the popup as
                                    // ignored, saves the choice, launches the marketing flow and
                                    // then closes the popup.
                                    DataStore.serviceInfoPopIgnore = true
                                    app.appViewModel.updateServiceInfo(it)
                                    launchXhsMarketing(it, sourcePage)
                                    serviceInfoPop?.takeIf { p -> p.isShow }?.dismiss()
                                    serviceInfoPop = null
                                },
                            ).show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                is AppEvent.ShowAppStoreReview -> {
                    try {
                        // Back press and outside touches cannot dismiss this popup, so only the
                        // popup itself can close it.
                        XPopup
                            .Builder(this)
                            .hasShadowBg(true)
                            .isDestroyOnDismiss(false)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .enableDrag(false)
                            .isLightStatusBar(true)
                            .asCustom(AppStoreReviewPop(this))
                            .show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                is AppEvent.DismissServiceInfoPop -> {
                    serviceInfoPop?.takeIf { it.isShow }?.dismiss()
                    serviceInfoPop = null
                }

                else -> {}
            }
        }
    }

    /**
     * Pager and UI indices share the values 0..4, so this only clamps: 7 becomes 4 and -1 becomes
     * 0.
     */
    private fun pagerIndexToUiIndex(index: Int): Int = index.coerceIn(UI_INDEX_TEMPLATE, UI_INDEX_PROFILE)

    private fun prefetchGatewayInfoIfNeeded() {
        GatewayManager.prefetchGatewayInfo(this) { success ->
            Log.d("HomeActivity", "Gateway info prefetch result: $success")
        }
    }

    /**
     * Falls back to the template tab when the extra is missing. The until range gates only 2 and 3
     * behind login, so 4 opens without it.
     */
    private fun pushSchedule(intent: Intent) {
        try {
            val tabIndex = intent.getIntExtra(EXTRA_TAB_INDEX, TAB_POSITION_TEMPLATE)
            val needLogin = tabIndex in TAB_POSITION_CREATE until TAB_POSITION_PROFILE
            switchToTab(tabIndex, needLogin = needLogin)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupBottomNavigation() {
        // Each tap is tracked first and then switched. Only the material and works tabs require
        // login here.
        binding.bottomNav.setOnTabSelectedListener { uiIndex ->
            val pagerIndex = uiIndexToPagerIndex(uiIndex)
            val needLogin = pagerIndex == TAB_POSITION_MATERIAL || pagerIndex == TAB_POSITION_WORKS

            getTabMenuIdByPagerIndex(pagerIndex)?.let { menuId ->
                getTabButtonName(menuId)?.let { tabName ->
                    trackBottomButtonClick(tabName)
                }
            }

            switchToTab(pagerIndex, needLogin)
        }
    }

    private fun setupSystemBars() {
        // The root keeps bottom and side padding from the system bar insets and has no top
        // padding. The placeholder in the bar is shown only when there is no bottom inset.
        window.navigationBarColor = Color.parseColor("#FFFFFF")
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.bottomNav.setPlaceholderVisible(insets.bottom == 0)
            v.setPadding(insets.left, 0, insets.right, insets.bottom)
            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }
    }

    private fun setupViewPager() {
        val pagerAdapter = HomeViewPagerAdapter(this)
        binding.viewPager.apply {
            // Below API 29 the pager handles system window fitting itself.
            if (Build.VERSION.SDK_INT < 29) {
                fitsSystemWindows = true
            }
            // With swiping disabled, every page change goes through switchToTab or
            // updateTabSelection, where the login check runs.
            isUserInputEnabled = false
            adapter = pagerAdapter
            // All pages stay alive offscreen, so switching tabs does not recreate their fragments.
            offscreenPageLimit = pagerAdapter.itemCount
            setPageTransformer(null)
            registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    // Keeps the bottom bar and the adapter's primary fragment in step with
                    // whichever page becomes current.
                    override fun onPageSelected(position: Int) {
                        binding.bottomNav.setSelectedTab(pagerIndexToUiIndex(position))
                        pagerAdapter.getFragmentAtPosition(position)?.let { fragment ->
                            pagerAdapter.setPrimaryItem(fragment)
                        }
                    }
                },
            )
            // The home screen opens on the create page without animation, and the bar is set
            // explicitly to match.
            setCurrentItem(TAB_POSITION_CREATE, false)
            binding.bottomNav.setSelectedTab(pagerIndexToUiIndex(TAB_POSITION_CREATE))
            // Posted so it runs after the current message, when the fragment can be looked up. A
            // null fragment is simply skipped.
            post {
                pagerAdapter.getFragmentAtPosition(TAB_POSITION_CREATE)?.let { fragment ->
                    pagerAdapter.setPrimaryItem(fragment)
                }
            }
        }
    }

    /**
     * Sends one show event per tab, five in total, on every onResume.
     */
    private fun trackAllBottomButtonsShow() {
        for (pagerIndex in 0 until HOME_PAGE_COUNT) {
            getTabMenuIdByPagerIndex(pagerIndex)?.let { menuId ->
                getTabButtonName(menuId)?.let { tabName ->
                    trackBottomButtonShow(tabName)
                }
            }
        }
    }

    private fun trackBottomButtonClick(buttonName: String) {
        // A fresh UUID serves as both session and trace id, so each event stands alone.
        val sessionId = UUID.randomUUID().toString()

        track(
            PageType.BottomBtnClick.eventId,
            TrackParams(
                sessionId = sessionId,
                traceId = sessionId,
                pageType = PageType.BottomBtnClick.tag,
                actionType = ActionType.BottomBtnClick.tag,
                tabName = buttonName,
            ),
        )
    }

    private fun trackBottomButtonShow(buttonName: String) {
        val sessionId = UUID.randomUUID().toString()

        track(
            PageType.BottomBtnShow.eventId,
            TrackParams(
                sessionId = sessionId,
                traceId = sessionId,
                pageType = PageType.BottomBtnShow.tag,
                actionType = ActionType.BottomBtnShow.tag,
                tabName = buttonName,
            ),
        )
    }

    /**
     * Clamps any bar index into the pager range 0..4.
     */
    private fun uiIndexToPagerIndex(index: Int): Int = index.coerceIn(TAB_POSITION_TEMPLATE, TAB_POSITION_PROFILE)

    /**
     * Switches without animation and sets the bar directly, rather than relying only on the page
     * change callback.
     */
    private fun updateTabSelection(pagerIndex: Int) {
        binding.viewPager.setCurrentItem(pagerIndex, false)
        binding.bottomNav.setSelectedTab(pagerIndexToUiIndex(pagerIndex))
    }

    override fun observeViewModel() {
    }

    /**
     * Null if the adapter is not a HomeViewPagerAdapter or has no fragment at the current
     * position.
     */
    val currentFragment: Fragment?
        get() = (binding.viewPager.adapter as? HomeViewPagerAdapter)?.getFragmentAtPosition(currentTabIndex)

    val currentTabIndex: Int
        get() = binding.viewPager.currentItem

    /**
     * Returns false for menu ids that are not on the bottom bar.
     */
    fun hasBadge(menuItemId: Int): Boolean {
        val uiIndex = menuIdToUiIndex(menuItemId) ?: return false
        return binding.bottomNav.hasBadge(uiIndex)
    }

    fun hideBadge(menuItemId: Int) {
        menuIdToUiIndex(menuItemId)?.let { uiIndex ->
            binding.bottomNav.hideBadge(uiIndex)
        }
    }

    /**
     * Closes the upgrade and service popups so they do not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        UpgradePopManager.dismissPopup()
        serviceInfoPop?.takeIf { it.isShow }?.dismiss()
        serviceInfoPop = null
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?,
    ): Boolean {
        // The current fragment gets the first chance to handle back through goBack. Only if it is
        // not added or returns false does the double-press exit run, and back always returns true
        // so super never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            when (val currentFragment = currentFragment) {
                is WebFragment -> if (currentFragment.isAdded && currentFragment.goBack()) return true
                is MainFragment -> if (currentFragment.isAdded && currentFragment.goBack()) return true
                is MaterialFragment -> if (currentFragment.isAdded && currentFragment.goBack()) return true
            }
            exit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A notification or intent delivered to the running activity is turned into a tab switch.
        pushSchedule(intent)
    }

    override fun onPause() {
        super.onPause()
        // Kept on the companion object, so it reflects whichever HomeActivity instance paused or
        // resumed last.
        isForeground = false
    }

    override fun onResume() {
        super.onResume()
        isForeground = true
        // Tab show events are tracked again on every resume.
        trackAllBottomButtonsShow()
        // 检查是否有待处理的推送消息
        if (DataStore.hasPendingPush()) {
            // Consuming the push removes it, so it opens at most once. A null result skips it, and
            // a failure to build or start the intent is only logged.
            val pendingIntent = DataStore.consumePendingPush()
            if (pendingIntent != null) {
                try {
                    val intent = buildNotificationIntent(pendingIntent)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Unlike launchGatewayLogin, this bypasses loginFlowInProgress. A second call before the
     * result arrives replaces the earlier callback.
     */
    override fun requestLogin(callback: (Boolean, String?) -> Unit) {
        externalLoginCallback = callback
        launchLoginByRule()
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // 初始化 ViewModel
        appViewModel = app.appViewModel

        // Registered during setupView so it exists before any login starts. On success it opens
        // the pending tab and on failure it shows the message. It then clears the pending tab and
        // flag and passes the result to the external callback.
        loginLauncher =
            LoginLauncher.from(this) { success, message ->
                if (success) {
                    pendingPagerIndex?.let { updateTabSelection(it) }
                } else {
                    message?.let { toastShort(it) }
                }
                pendingPagerIndex = null
                loginFlowInProgress = false
                externalLoginCallback?.invoke(success, message)
                externalLoginCallback = null
            }
        // setupViewPager sets the initial page and bar selection before setupBottomNavigation
        // attaches the tap listener.
        setupSystemBars()
        setupViewPager()
        setupBottomNavigation()
        prefetchGatewayInfoIfNeeded()
        // 仅当已登录时才拉取红点信息
        if (LoginClient.isLogin()) {
            appViewModel.fetchMineNotice()
        }

        // 监听 AppViewModel 的事件
        observeAppEvents()
    }

    /**
     * Does nothing for unknown ids, when a badge already exists, or when the target tab is the one
     * shown. For example, a works badge with count 3 is set while the template tab is open but
     * skipped while the works tab is open. A count of 0 or less is passed as 0.
     */
    fun showBadge(
        menuItemId: Int,
        count: Int = 0,
    ) {
        val uiIndex = menuIdToUiIndex(menuItemId) ?: return
        if (hasBadge(menuItemId)) return
        val currentIndex = currentTabIndex
        val currentUiIndex = uiIndexToPagerIndex(uiIndex)
        if (currentUiIndex == currentIndex) {
            return
        }

        if (count > 0) {
            binding.bottomNav.setBadge(uiIndex, count)
        } else {
            binding.bottomNav.setBadge(uiIndex, 0)
        }
    }

    /**
     * 切换Tab
     *
     * @param pagerIndex Tab索引 (0-4)
     * @param needLogin 是否需要登录才能访问该Tab页
     */
    fun switchToTab(
        pagerIndex: Int,
        needLogin: Boolean = false,
    ) {
        // Indices outside 0..4 are ignored. The work is posted to the UI thread so background
        // callers can use it, and it stops if the activity is finishing. For example, on template
        // a logged-out tap on works stores 3, puts the bar back to 0 and starts login. On success
        // the login callback opens page 3.
        if (pagerIndex in TAB_POSITION_TEMPLATE until HOME_PAGE_COUNT) {
            runOnUiThread {
                if (isFinishing || isDestroyed) {
                    return@runOnUiThread
                }
                if (binding == null) {
                    return@runOnUiThread
                }
                if (needLogin && !LoginClient.isLogin()) {
                    pendingPagerIndex = pagerIndex
                    val selectedIndex = pagerIndexToUiIndex(binding.viewPager.currentItem)
                    binding.bottomNav.setSelectedTab(selectedIndex)
                    launchGatewayLogin()
                } else {
                    updateTabSelection(pagerIndex)
                }
            }
        }
    }

    /**
     * Unlike showBadge, this sets the count whether or not the tab is open or a badge exists.
     */
    fun updateBadgeCount(
        menuItemId: Int,
        count: Int,
    ) {
        val uiIndex = menuIdToUiIndex(menuItemId) ?: return
        binding.bottomNav.setBadge(uiIndex, count)
    }

    companion object {
        /**
         * Positions of the pages in the ViewPager2 adapter.
         */
        private const val TAB_POSITION_TEMPLATE = 0
        private const val TAB_POSITION_MATERIAL = 1
        private const val TAB_POSITION_CREATE = 2
        private const val TAB_POSITION_WORKS = 3
        private const val TAB_POSITION_PROFILE = 4

        /**
         * Bottom bar positions, currently equal to the pager positions.
         */
        private const val UI_INDEX_TEMPLATE = 0
        private const val UI_INDEX_MATERIAL = 1
        private const val UI_INDEX_CREATE = 2
        private const val UI_INDEX_WORKS = 3
        private const val UI_INDEX_PROFILE = 4

        private const val HOME_PAGE_COUNT = 5
        private const val EXIT_DELAY_MS = 2000L

        private const val EXTRA_TAB_INDEX = "tabIndex"

        /**
         * Shared across all instances, so it can be read without holding a reference to the
         * activity.
         */
        private var isForeground: Boolean = false

        /**
         * Exposed as static methods for Java callers.
         */
        @JvmStatic
        fun isForeground(): Boolean = isForeground

        @JvmStatic
        fun setForeground(foreground: Boolean) {
            isForeground = foreground
        }
    }
}
