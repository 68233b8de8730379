/*
 * Renders the profile tab. Its header switches between a logged-in card and a login prompt, and
 * below it sit a list of option rows and a logout button. Each stateFlow emission from
 * ProfileViewModel redraws the header and the options, while one-shot eventFlow events open other
 * pages or popups. Clicks go back to the view model as Actions through trySendAction. The login
 * result, onResume and lazy tab visibility each send RefreshState and FetchNewVersion.
 * AppViewModel's mine notice feeds the service-info text, and saving the support QR code checks
 * storage permission before a background download.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.profile

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import coil.load
import coil.transform.CircleCropTransformation
import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.vshow.app.AppViewModel
import com.dortefen.vshow.app.core.VShowFragment
import com.dortefen.vshow.app.data.model.PermissionNotice
import com.dortefen.vshow.app.data.model.ProfileOption
import com.dortefen.vshow.app.data.model.User
import com.dortefen.vshow.app.event.AppEvent
import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.extension.hasWriteExternalStoragePermission
import com.dortefen.vshow.app.extension.belowAndroidQ
import com.dortefen.vshow.app.extension.launchAICustomerManagement
import com.dortefen.vshow.app.extension.launchFeedback
import com.dortefen.vshow.app.extension.launchLiveAndRecordPublish
import com.dortefen.vshow.app.extension.launchModelFiling
import com.dortefen.vshow.app.extension.launchMyServiceInfo
import com.dortefen.vshow.app.extension.launchPermissionsAndAgreement
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.app.extension.verticalLinearLayoutManager
import com.dortefen.vshow.app.extension.visibleOrGone
import com.dortefen.vshow.app.sdk.Passport
import com.dortefen.vshow.app.util.ClipboardUtil
import com.dortefen.vshow.app.util.ImageSaveUtils
import com.dortefen.vshow.databinding.FragmentProfileBinding
import com.dortefen.vshow.ui.magic.component.decoration.OptionItemDecoration
import com.dortefen.vshow.ui.new_ui.equity.premium.PremiumActivity
import com.dortefen.vshow.ui.new_ui.home.adapter.ProfileOptionAdapter
import com.dortefen.vshow.ui.new_ui.home.fragment.LazyLoadable
import com.dortefen.vshow.ui.new_ui.login.LoginLauncher
import com.dortefen.vshow.ui.new_ui.login.LoginNavigator
import com.dortefen.vshow.ui.new_ui.pop.ContactSupportPop
import com.dortefen.vshow.ui.new_ui.pop.LogoutPop
import com.dortefen.vshow.ui.new_ui.pop.UnregisterAccountPop
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.lxj.xpopup.XPopup
import resources.R

class ProfileFragment: VShowFragment<FragmentProfileBinding>(), LazyLoadable {

    companion object {
        private const val TAG = "我的"
    }

    /**
     * Reached once the storage permission that onSave requests is granted, so the save the user
     * started finishes without a second tap.
     */
    override fun onPermissionGranted() {
        saveSupportQrCode()
    }

    private val viewModel by viewModels<ProfileViewModel>()

    /**
     * Assigned in uiInit. onResume and onPrimaryVisible check isInitialized before using it, so
     * they do nothing until uiInit has run.
     */
    private lateinit var appViewModel: AppViewModel

    /**
     * Created in setupPages. The state collector in observeState calls it on every emission, so
     * setupPages must have run before the first state arrives.
     */
    private lateinit var profileOptionAdapter: ProfileOptionAdapter

    override fun uiInit(){
        appViewModel = app.appViewModel
        // On login success the user and version state are reloaded. On failure a non-null message
        // is shown and a null one is ignored.
        loginLauncher = LoginLauncher.from(this){ success, message ->
            if (success) {
                viewModel.trySendAction(Action.RefreshState)
                viewModel.trySendAction(Action.FetchNewVersion)
            }else {
                message?.let { showMessage(it) }
            }
        }
        // 添加视图边到内容视图负间距边距解决方案
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top, left and right take the system bar insets so the content clears the status bar,
            // and bottom stays 0. Returning CONSUMED stops the insets from reaching child views,
            // which could otherwise pad a second time.
            view.updatePadding(
                left = systemBarsInsets.left,
                top = systemBarsInsets.top,
                right = systemBarsInsets.right,
                bottom = 0
            )
            WindowInsetsCompat.CONSUMED
        }

        // 注册代理
        Passport.register()
        // setupPages assigns profileOptionAdapter, which observeState relies on. setupLogoutView
        // wires the logout button once, because its listener does not depend on state.
        binding.setupPages()
        binding.setupLogoutView()
    }

    override fun observeState() {
        // Each emission refreshes the option list and the whole header. uiStateWithLogin also
        // reattaches the header click listeners each time, so they capture the latest user.
        viewModel.stateFlow.onEach { state ->

            profileOptionAdapter.update(state.options)

            binding.uiStateWithLogin(state.user)

        }.launchIn(lifecycleScope)

        // 主页面公告结果处理
        appViewModel.observeEvents(this) { event ->
            when (event) {
                is AppEvent.ShowMineNotice -> {
                    // A null myService leaves the service info unchanged. Type "1" passes its tip,
                    // and any other type clears the info with an empty string.
                    val myService = event.mineNotice.myService
                    if (myService!=null){
                        if (myService.type == "1") {
                            viewModel.trySendAction(Action.UpdateServiceInfo(myService.tip))
                        }else {
                            viewModel.trySendAction(Action.UpdateServiceInfo(""))
                        }

                    }

                }
                else -> Unit
            }
        }
    }

    override fun observerEvent() {
        // Maps each one-shot event to a page launch or a popup. The launch helpers are extension
        // functions called on the fragment.
        viewModel.eventFlow.onEach {
            when(it) {
                is Event.LiveAndRecordPublish -> launchLiveAndRecordPublish()
                is Event.PermissionsAndAgreement -> launchPermissionsAndAgreement()
                is Event.AICustomerManagement -> launchAICustomerManagement()
                
                is Event.ContentFeedback -> launchFeedback()
                is Event.ModelFiling -> launchModelFiling()
                is Event.MyServiceInfo-> launchMyServiceInfo()
                is Event.ContactSupport -> {
                    // The QR code URL is read from the current state when the popup opens, and
                    // onSave runs the permission-aware save.
                    val pop = ContactSupportPop(requireContext(), viewModel.stateFlow.value.supportQrCode, onSave)
                    // Unlike the logout and unregister popups, this one is not destroyed on
                    // dismiss, and it closes on an outside tap.
                    XPopup.Builder(requireContext()).apply {
                        this.hasShadowBg(true)
                            .hasBlurBg(false)
                            .dismissOnTouchOutside(true)
                            .dismissOnBackPressed(false)
                            .isViewMode(false)
                            .isDestroyOnDismiss(false)
                            .asCustom(pop).show()
                    }
                }
                is Event.HasNewVersion -> {
                    profileOptionAdapter.setHasNewVersion(it.upgrade)
                }
                is Event.UnregisterAccount -> {
                    // Outside taps and back are both disabled, so the user must answer. Confirming
                    // sends Logout, the same action as the logout button.
                    XPopup.Builder(requireContext()).apply {
                        this.hasShadowBg(true)
                            .hasBlurBg(false)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .isDestroyOnDismiss(true)
                            .isViewMode(false)
                            .asCustom(UnregisterAccountPop(requireContext()){
                                //退出
                                viewModel.trySendAction(Action.Logout)
                            }).show()
                    }
                }
                Event.None -> {}
            }
        }.launchIn(lifecycleScope)
    }

    private fun tracePageShow(){
        // One fresh UUID fills both of the first two TrackParams fields, so each page enter gets
        // its own id.
        val traceId = UUID.randomUUID().toString()
        requireContext().track(PageType.Mine.eventId,
            TrackParams(
                traceId,
                traceId,
                pageType = PageType.Mine.tag,
                actionType = ActionType.PageEnter.tag
            )
        )
    }

    private var hasLoaded = false
    /**
     * Set to true when an option row is clicked, so the onResume that follows the return from the
     * opened page skips page-show tracking. onResume resets it.
     */
    private var fromActivity = false

    /**
     * Example: tapping an option sets fromActivity to true and a page opens. On return, onResume
     * reloads state, skips tracePageShow, then sets fromActivity back to false so the next resume
     * tracks again.
     */
    override fun onResume() {
        super.onResume()
        if (this::appViewModel.isInitialized && binding != null) {
            triggerInitialLoad()
            if (!fromActivity) {
                tracePageShow()
            }
        }
        fromActivity = false
    }

    /**
     * Called through LazyLoadable when the tab becomes the visible page. It reloads without
     * tracking, which onResume handles.
     */
    override fun onPrimaryVisible() {
        if (this::appViewModel.isInitialized && binding != null){
            triggerInitialLoad()
        }
    }

    private fun triggerInitialLoad(){
        if (!hasLoaded){
            hasLoaded = true
        }
        // The notice is fetched only for a logged-in user, and its result comes back as
        // AppEvent.ShowMineNotice in observeState.
        if (LoginClient.isLogin()){
            appViewModel.fetchMineNotice()
        }
        // Both actions are sent on every call, so each resume or tab switch refreshes the user
        // data and the version flag.
        viewModel.trySendAction(Action.RefreshState)
        viewModel.trySendAction(Action.FetchNewVersion)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with Passport.register in uiInit.
        Passport.unregister()
    }
    /**
     * When belowAndroidQ is true, saving needs WRITE_EXTERNAL_STORAGE; after the notice the
     * request is made, and onPermissionGranted finishes the save.
     */
    private val onSave: () -> Unit = {
        if (belowAndroidQ) {
            if (hasWriteExternalStoragePermission) {
                saveSupportQrCode()
            } else {
                showPermissionNoticePop(PermissionNotice.QRSave, {
                    requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                })
            }
        } else {
            saveSupportQrCode()
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
     */
    private val onCall: (num: String) -> Unit = { num ->
        Intent(Intent.ACTION_DIAL).also {
            it.data = Uri.parse("tel:$num")
            requireContext().startActivity(it)
        }
    }

    private lateinit var loginLauncher: LoginLauncher

    /**
     * Sets fromActivity before the event is sent, because the page launch that follows triggers
     * onResume on return.
     */
    private val onItemClickEvent: (ProfileOption) -> Unit = {
        fromActivity = true
        viewModel.trySendAction(Action.EventWrapper(it.event))
    }

    private fun saveSupportQrCode() {
        // The download runs on the IO dispatcher, and the result message is switched to Main
        // before it is shown. The URL is the supportQrCode in state at call time, and the file
        // name is fixed.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = ImageSaveUtils.downloadAndSaveImage(
                requireActivity(),
                viewModel.stateFlow.value.supportQrCode,
                "客服二维码.jpg")

            withContext(Dispatchers.Main) {
                showMessage(
                    if (result) {
                        R.string.save_qr_code_successfully
                    } else {
                        R.string.save_qr_code_failed
                    }
                )
            }
        }
    }

    /**
     * The login card and the prompt get opposite visibility from user.isLogin, and the logout
     * button shows only when logged in.
     */
    private fun FragmentProfileBinding.uiStateWithLogin(user: User) {
        tvLogout.visibleOrGone(user.isLogin)
        updateLoggedInView(user)
        updateNotLoggedInView(user.isLogin)
    }

    /**
     * Runs even when logged out, and the card is then hidden. The avatar loads circle-cropped with
     * the default avatar as the error fallback, and the copy button copies the userId of this
     * state.
     */
    private fun FragmentProfileBinding.updateLoggedInView(user: User) = with(layoutProfileLoggedIn) {
        root.visibleOrGone(user.isLogin)
        ivAvatar.load(user.avatar) {
            transformations(CircleCropTransformation())
            error(R.drawable.h_my_user_default_avatar)
        }
        tvNickname.text = user.nickname
        tvMerchantId.text = requireContext().getString(R.string.merchant_id, user.userId)
        tvCopyId.setOnClickListener {
            ClipboardUtil.copyToClipboard(requireActivity(), user.userId)
            showMessage(R.string.copy_id_successfully)
        }
        // The premium entry opens the equity pages.
        tvPremium.setOnAntiFastClickListener {
            startActivity(Intent(requireContext(), PremiumActivity::class.java))
        }
    }


    /**
     * Tapping the prompt starts login through loginLauncher, whose callback in uiInit reloads
     * state on success.
     */
    private fun FragmentProfileBinding.updateNotLoggedInView(isLogin: Boolean) = with(layoutProfileNotLoggedIn) {
        root.visibleOrGone(!isLogin)
        root.setOnAntiFastClickListener {
            loginLauncher.launch(LoginNavigator.buildLoginIntent(requireContext()))
        }

        ivDefaultAvatar.load(R.drawable.h_my_user_default_avatar) {
            transformations(CircleCropTransformation())
        }
    }

    private fun FragmentProfileBinding.setupLogoutView() {
        tvLogout.setOnAntiFastClickListener {
            // The popup blocks outside taps and back, and is destroyed on dismiss so each tap
            // builds a fresh one.
            XPopup.Builder(requireContext()).apply {
                this.hasShadowBg(true)
                    .hasBlurBg(false)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .isDestroyOnDismiss(true)
                    .isViewMode(false)
            }.asCustom(
                LogoutPop(requireContext()) {
                    viewModel.trySendAction(Action.Logout)
                }
            ).show()
        }
    }

    /**
     * Lists the options vertically with a divider colour, passing the large gap as gapTop and the
     * small gap as gapBetween.
     */
    private fun FragmentProfileBinding.setupPages() {
        rvOptions.apply {
            profileOptionAdapter = ProfileOptionAdapter(
                onItemClickEvent = onItemClickEvent,
            )

            layoutManager = requireContext().verticalLinearLayoutManager()
            addItemDecoration(
                OptionItemDecoration(requireContext(),
                    R.color.profile_option_divider,
                    gapTop = resources.getDimension(R.dimen.o_m_profile_option_gap_large),
                    gapBetween = resources.getDimension(R.dimen.o_m_profile_option_gap_small)))

            adapter = profileOptionAdapter
        }
    }
}
