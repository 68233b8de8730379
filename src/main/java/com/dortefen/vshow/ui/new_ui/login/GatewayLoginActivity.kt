/*
 * Runs the one-tap carrier gateway login screen and its fallback to phone-code login. On entry it
 * checks for a cellular network and prefetches gateway info through GatewayManager. If either
 * fails, it disables the gateway for the session and shows a dialog that moves to
 * PhoneLoginActivity by button, by cancel or after 3 seconds. Button taps go to
 * GatewayLoginViewModel as actions; its stateFlow drives the agreement text, phone number and
 * progress, and its StartGatewayLogin event starts the real login. That login chains
 * LoginClient.prefetchPhoneInfo, fetchPhoneInfo and GatewayLoginPresenter.gatewayLogin, whose
 * result returns through handleGatewayLoginAction and closes the page with RESULT_OK on success.
 */
package com.dortefen.vshow.ui.new_ui.login

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.loginsdk.login.GatewayLoginPresenter
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.databinding.ActivityLoginBinding
import resources.R
import kotlinx.coroutines.launch

/**
 * 网关登录页面：提供一键登录（运营商网关）与跳转到手机验证码登录
 *
 * 采用前台预取策略：入页即尝试预取网关信息，成功后一键登录可直接取号调用登录接口；
 * 预取失败或无移动网络时，自动弹窗提示并引导用户选择其他登录方式。
 */
class GatewayLoginActivity : VShowActivity<ActivityLoginBinding>() {

    private val viewModel: GatewayLoginViewModel by viewModels()
    /**
     * Stays null when presenter construction fails in setupGatewayLogin; performRealGatewayLogin
     * checks for that before logging in.
     */
    private var gatewayLogin: GatewayLoginPresenter? = null
    /**
     * Set when the fallback dialog is first shown and never reset, so each instance of this page
     * shows that dialog at most once, even if the entry check, the prefetch callback and a
     * GatewayUnavailable state all report failure.
     */
    private var hasScheduledFallback = false
    /**
     * The pending 3-second auto-navigation, kept so the dialog buttons and onDestroy can remove it
     * before it fires.
     */
    private var autoNavigateRunnable: Runnable? = null
    /**
     * Stays null until the first Initial state is rendered, which lets the observer tell the first
     * render, which has no animation, from a real toggle.
     */
    private var lastAgreementChecked: Boolean? = null // 上一次渲染时的协议勾选状态

    override fun setupData() {
    }

    override fun setupView(savedInstanceState: Bundle?) {
        binding?.let { b ->
            ViewCompat.setOnApplyWindowInsetsListener(b.contentLayout) { view: View, insets: WindowInsetsCompat ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Pads the content by the system bar insets and consumes them, so child views
                // receive no further insets.
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                WindowInsetsCompat.CONSUMED
            }
            val progressDrawable = b.progressBar.indeterminateDrawable
            progressDrawable?.setTint(Color.parseColor("#B946D4"))
            setupListeners()
            // Renders an unchecked agreement before any state arrives; the first Initial state
            // then redraws it with the view model's title and URL.
            updateAgreementText(
                false,
                "《中国移动认证服务协议》",
                "https://wap.cmpassport.com/resources/html/contract.html"
            )
            updatePhoneNumberDisplay(null)
            // Can show the fallback dialog at once when there is no cellular network, before the
            // presenter below exists.
            prefetchGatewayOnEnter()

            // 初始化网关登录
            setupGatewayLogin()
        }
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            launch {
                viewModel.stateFlow.collect { state ->
                    when (state) {
                        is LoginState.Initial -> {
                            Log.d("GatewayLoginActivity", "observeViewModel: Initial state - isAgreementChecked = ${state.isAgreementChecked}")
                            val previous = lastAgreementChecked
                            Log.d("GatewayLoginActivity", "observeViewModel: previous = $previous, current = ${state.isAgreementChecked}")
                            // Only a change from the previously rendered value animates; for
                            // example, a false then a true animates, while the first render or a
                            // repeated true redraws without animation.
                            if (previous == null) {
                                Log.d("GatewayLoginActivity", "observeViewModel: first time, updating agreement text")
                                updateAgreementText(state.isAgreementChecked, state.gatewayProtocolTitle, state.gatewayProtocolUrl)
                            } else if (previous != state.isAgreementChecked) {
                                Log.d("GatewayLoginActivity", "observeViewModel: agreement state changed, updating with animation")
                                updateAgreementTextWithAnimation(state.isAgreementChecked, state.gatewayProtocolTitle, state.gatewayProtocolUrl)
                            } else {
                                Log.d("GatewayLoginActivity", "observeViewModel: no change, updating agreement text normally")
                                updateAgreementText(state.isAgreementChecked, state.gatewayProtocolTitle, state.gatewayProtocolUrl)
                            }
                            lastAgreementChecked = state.isAgreementChecked
                            updatePhoneNumberDisplay(state.oneTapPhoneNumber)
                            // While loading, the other-number button is disabled and the progress
                            // bar is shown, so the user cannot leave mid-login by that button.
                            binding?.btnOtherPhoneNumber?.isEnabled = !state.isLoading
                            binding?.progressBar?.isVisible = state.isLoading
                        }

                        is LoginState.ShowAgreementDialog -> {
                            showAgreementConfirmDialog()
                        }

                        is LoginState.NavigateToPhoneLogin -> {
                            val intent = Intent(this@GatewayLoginActivity, PhoneLoginActivity::class.java)
                            startActivityForResult(intent, REQUEST_PHONE_LOGIN)
                            // Sent after each one-shot state (navigate, unavailable, error) so the
                            // view model can move off it; what the action changes is decided in
                            // the view model.
                            viewModel.trySendAction(LoginAction.ClearShowAgreementDialog)
                        }

                        is LoginState.LoginSuccess -> {
                        }

                        is LoginState.GatewayUnavailable -> {
                            // 自动降级到手机验证码登录
                            triggerGatewayFallback("GatewayUnavailable")
                            viewModel.trySendAction(LoginAction.ClearShowAgreementDialog)
                        }

                        is LoginState.Error -> {
                            Toast.makeText(this@GatewayLoginActivity, state.message, Toast.LENGTH_SHORT).show()
                            viewModel.trySendAction(LoginAction.ClearShowAgreementDialog)
                        }
                    }
                }
            }

            // 订阅事件流
            launch {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is LoginEvent.StartGatewayLogin -> {
                            Log.d("GatewayLoginActivity", "Received StartGatewayLogin event")
                            // The view model only signals the start; the SDK chain runs here
                            // because it needs this activity for the network check and the
                            // presenter field.
                            performRealGatewayLogin()
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    private fun setupListeners() {
        binding?.apply {
            toolbar.setNavigationOnClickListener {
                // Same exit steps as onBackPressed: the presenter and view model are told first,
                // then RESULT_CANCELED is returned.
                onCancelLogin()
                setResult(RESULT_CANCELED)
                finish()
            }
            btnOneTapLogin.setOnAntiFastClickListener {
                viewModel.trySendAction(LoginAction.OneTapLogin)
            }
            btnOtherPhoneNumber.setOnAntiFastClickListener {
                viewModel.trySendAction(LoginAction.OtherPhoneNumber)
            }

            // 长按：仅输出当前协议状态日志
            btnOtherPhoneNumber.setOnLongClickListener {
                Log.d("GatewayLoginActivity", "Long press test: current DataStore state = ${DataStore.gatewayAgreementChecked}")
                Log.d("GatewayLoginActivity", "Long press test: current ViewModel state = ${viewModel.stateFlow.value}")
                // Returning false leaves the long press unconsumed, so the normal click can still
                // fire when the finger lifts.
                false
            }
        }
    }

    private fun onPrivacyPolicyClick() {
        // The link is the vshow.h5.short system property, or the built-in base when it is unset,
        // followed by a fixed path suffix; the terms link below is built the same way.
        openUrlSafe(System.getProperty("vshow.h5.short", "https://short.example/") + "1631IrDvFG")
    }

    private fun onTermsOfServiceClick() {
        openUrlSafe(System.getProperty("vshow.h5.short", "https://short.example/") + "56598T3X-Y")
    }

    private fun onCancelLogin() {
        // After back or the toolbar, onDestroy calls this again, so both onExit and the view
        // model's onCancelLogin can see a repeated call.
        gatewayLogin?.onExit()
        viewModel.onCancelLogin()
    }

    /**
     * 带动画效果更新协议文本
     */
    private fun updateAgreementTextWithAnimation(isChecked: Boolean, providerDisplayName: String, providerUrl: String) {
        // 创建缩放动画
        val scaleDown = ObjectAnimator.ofFloat(binding?.agreementText, "scaleX", 1f, 0.95f).apply {
            // Each leg lasts 80 ms, so a toggle shrinks the text to 95% on both axes in 80 ms,
            // swaps the text, then grows it back in another 80 ms.
            duration = 80
            interpolator = AccelerateDecelerateInterpolator()
        }
        
        val scaleUp = ObjectAnimator.ofFloat(binding?.agreementText, "scaleX", 0.95f, 1f).apply {
            duration = 80
            interpolator = AccelerateDecelerateInterpolator()
        }
        
        val scaleDownY = ObjectAnimator.ofFloat(binding?.agreementText, "scaleY", 1f, 0.95f).apply {
            duration = 80
            interpolator = AccelerateDecelerateInterpolator()
        }
        
        val scaleUpY = ObjectAnimator.ofFloat(binding?.agreementText, "scaleY", 0.95f, 1f).apply {
            duration = 80
            interpolator = AccelerateDecelerateInterpolator()
        }

        // 先缩小
        scaleDown.start()
        // Only scaleDown's listener drives the swap; the Y animators share its duration and
        // interpolator, so they stay in step with it.
        scaleDownY.start()
        
        // 缩小完成后更新文本并恢复
        scaleDown.addUpdateListener { animation ->
            if (animation.animatedFraction == 1f) {
                // 更新文本内容
                updateAgreementText(isChecked, providerDisplayName, providerUrl)
                
                // 开始恢复动画
                scaleUp.start()
                scaleUpY.start()
            }
        }
    }

    private fun updatePhoneNumberDisplay(phoneNumber: String?) {
        if (phoneNumber != null) {
            binding?.oneTapPhoneNumber?.text = phoneNumber
            binding?.oneTapPhoneNumber?.setTextColor(ContextCompat.getColor(this, R.color.phone_number_text))
        } else {
            // Null, as on first render or before the view model has a number, shows a placeholder
            // in the hint colour instead of an empty field.
            binding?.oneTapPhoneNumber?.text = "未获取到手机号"
            binding?.oneTapPhoneNumber?.setTextColor(ContextCompat.getColor(this, R.color.phone_number_hint))
        }
    }

    /**
     * Starts phone login for a result; onActivityResult hands its result, success or cancel, to
     * the caller and closes this page.
     */
    private fun navigateToPhoneLogin() {
        val intent = Intent(this@GatewayLoginActivity, PhoneLoginActivity::class.java)
        // A separate request code from the other-number path, so onActivityResult forwards
        // whatever result this launch returns.
        startActivityForResult(intent, REQUEST_PHONE_LOGIN_FALLBACK)
    }

    private fun triggerGatewayFallback(reason: String) {
        Log.d("GatewayLoginActivity", "triggerGatewayFallback: $reason")
        // The reason is only logged; all callers end in the same once-only dialog.
        showNetworkErrorDialog()
    }

    private fun showNetworkErrorDialog() {
        if (hasScheduledFallback) return

        hasScheduledFallback = true

        // The gateway is disabled for the session before the dialog appears, whichever way the
        // user then leaves it.
        GatewayManager.disableGatewayForSession()

        val dialog = AlertDialog.Builder(this)
            .setTitle("登录异常")
            .setMessage("无法获取手机号信息，3秒后为你\n自动切换其他登录方式")
            .setPositiveButton("使用其他方式登录") { _, _ ->
                cancelAutoNavigate()
                // The positive button dismisses the dialog without firing the cancel listener, so
                // only one of these two paths navigates.
                navigateToPhoneLogin()
            }
            .setCancelable(true)
            .setOnCancelListener {
                // Reached by back or an outside tap; the timer is removed first, so this page
                // opens only once.
                cancelAutoNavigate()
                navigateToPhoneLogin()
            }
            .create()

        dialog.show()

        // 在 3 秒后自动关闭对话框并跳转
        val autoDismissRunnable = Runnable {
            // The isShowing check stops the timer from opening the phone page when the dialog is
            // already closed.
            if (dialog.isShowing) {
                dialog.dismiss()
                navigateToPhoneLogin()
            }
        }
        autoNavigateRunnable = autoDismissRunnable

        // 设置自动关闭延迟
        binding?.contentLayout?.postDelayed(autoDismissRunnable, 3000)
    }

    private fun prefetchGatewayOnEnter() {
        // Without cellular data the gateway cannot work, so the session flag and cache are reset
        // and the fallback starts without a prefetch attempt.
        if (!GatewayManager.isCellularNetworkAvailable(this)) {
            GatewayManager.disableGatewayForSession()
            GatewayManager.clearCache()
            triggerGatewayFallback("no cellular network on enter")
            return
        }

        GatewayManager.forcePrefetchGatewayInfo(this) { success ->
            if (!success && !hasScheduledFallback && !isFinishing) {
                // Runs only when no fallback is shown yet and the page is not closing, so a late
                // failed callback adds no second dialog.
                GatewayManager.disableGatewayForSession()
                GatewayManager.clearCache()
                triggerGatewayFallback("prefetch failed on enter")
            }
        }
    }

    private fun cancelAutoNavigate() {
        // Does nothing when no timer is pending, so calling it from both the dialog and onDestroy
        // is harmless.
        autoNavigateRunnable?.let {
            binding?.contentLayout?.removeCallbacks(it)
            autoNavigateRunnable = null
        }
    }

    private fun openUrlSafe(url: String) {
        // A blank URL is ignored, for example an empty protocol URL from the view model.
        if (url.isBlank()) return
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (_: Throwable) {
            // Any failure to start a viewer, such as no app handling the URL, becomes a short
            // toast instead of a crash.
            Toast.makeText(this, "无法打开链接", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 设置网关登录
     */
    private fun setupGatewayLogin() {
        try {
            // If construction or attach throws, the error is only logged and gatewayLogin stays
            // null.
            val presenter = GatewayLoginPresenter(this)
            presenter.attach(this)
            // Every presenter result arrives here and is handed to handleGatewayLoginAction.
            presenter.addGatewayLoginAction { result ->
                handleGatewayLoginAction(result!!)
            }
            gatewayLogin = presenter
            Log.d("GatewayLoginActivity", "setupGatewayLogin: Gateway login presenter initialized")
        } catch (e: Exception) {
            Log.e("GatewayLoginActivity", "setupGatewayLogin: Failed to initialize gateway login", e)
        }
    }

    /**
     * 执行真正的网关登录
     */
    private fun performRealGatewayLogin() {
        Log.d("GatewayLoginActivity", "performRealGatewayLogin: Starting real gateway login")
        
        // Marks the login as started before any check, so each exit below reports back through the
        // view model.
        viewModel.onGatewayLoginStart()
        // 执行真正的网关登录
        try {
            // Rechecked here because the network may have changed since the entry prefetch.
            if (!GatewayManager.isCellularNetworkAvailable(this)) {
                Log.d("GatewayLoginActivity", "performRealGatewayLogin: cellular network unavailable")
                viewModel.onGatewayLoginError("无法获取手机号信息，请使用其他方式登录")
                return
            }

            // 先 prefetch（取得运营商编码），再 fetchPhoneInfo 拿 sessionId/data
            LoginClient.prefetchPhoneInfo { preBean ->
                val preCode = preBean?.code ?: -1
                // A null bean counts as code -1; both cases log, clear the cached gateway info and
                // report an error asking for a retry.
                if (preBean == null || preCode != 0) {
                    Log.d("GatewayLoginActivity", "performRealGatewayLogin: prefetch failed, code=$preCode")
                    GatewayManager.clearCache()
                    viewModel.onGatewayLoginError("预取号信息已失效，请重试")
                    return@prefetchPhoneInfo
                }

                // 缓存预取结果
                GatewayManager.setCachedSdkBean(preBean)
                val preOperatorCode = preBean.operator
                Log.d("GatewayLoginActivity", "performRealGatewayLogin: preOperatorCode = $preOperatorCode")

                // 使用预取的 bean 进行取号
                LoginClient.fetchPhoneInfo(preBean) { fetchBean ->
                    if (fetchBean == null || fetchBean.code != 0) {
                        // A failed fetch is reported through onGatewayUnavailable rather than as a
                        // plain error; for example, a null result gives code -1.
                        Log.e("GatewayLoginActivity", "performRealGatewayLogin: fetchPhoneInfo failed, code = ${fetchBean?.code}")
                        val errorMessage = getErrorMessage(fetchBean?.code ?: -1)
                        viewModel.onGatewayUnavailable(errorMessage)
                        return@fetchPhoneInfo
                    }

                    // 预取的运营商编码为 0 时，改用取号结果中的运营商编码
                    val operatorCode = if (preOperatorCode == 0 && fetchBean.operator != 0) fetchBean.operator else preOperatorCode
                    // Operator choice, traced: a prefetch code of 0 with a fetch code of 2 gives
                    // 2; a prefetch code of 1 keeps 1 whatever the fetch says; two zeros stay 0.
                    Log.d("GatewayLoginActivity", "performRealGatewayLogin: fetchPhoneInfo success")
                    Log.d("GatewayLoginActivity", "performRealGatewayLogin: sessionId = ${fetchBean.sessionId}")
                    Log.d("GatewayLoginActivity", "performRealGatewayLogin: data received = ${fetchBean.data != null}")
                    Log.d("GatewayLoginActivity", "performRealGatewayLogin: operatorCode = $operatorCode")

                    // 使用 sessionId 和 data 执行网关登录，并传递 operatorCode
                    val presenter = gatewayLogin
                    if (presenter == null) {
                        // Finished is reported before the error, the same order
                        // handleGatewayLoginAction uses on its failure path.
                        viewModel.onGatewayLoginFinished()
                        viewModel.onGatewayLoginError(getString(com.dortefen.loginsdk.R.string.network_login_unuseable))
                        return@fetchPhoneInfo
                    }
                    // The outcome comes back later through the callback registered in
                    // setupGatewayLogin.
                    presenter.gatewayLogin(fetchBean.sessionId, fetchBean.data, operatorCode)
                }
            }
        } catch (e: Exception) {
            Log.e("GatewayLoginActivity", "performRealGatewayLogin: Gateway login failed", e)
            // A thrown exception is reported as unavailable, with its message appended to the
            // text.
            viewModel.onGatewayUnavailable("网关登录失败：${e.message}")
        }
    }

    /**
     * 处理网关登录结果
     */
    private fun handleGatewayLoginAction(data: Pair<Boolean, PassportCommonBean>) {
        Log.d("GatewayLoginActivity", "handleGatewayLoginAction: data = $data")
        
        // A result can arrive after the page has begun closing, for example after back; then
        // neither the view model nor the result is touched.
        if (isFinishing) {
            Log.d("GatewayLoginActivity", "handleGatewayLoginAction: Activity is finishing, skip UI operations")
            return
        }
        
        viewModel.onGatewayLoginFinished()

        // Success needs both a true flag and a bean; any other combination takes the failure path.
        if (data.first && data.second != null) {
            // Login success
            Log.d("GatewayLoginActivity", "handleGatewayLoginAction: Login success")
            setResult(RESULT_OK)
            Log.d("GatewayLoginActivity", "handleGatewayLoginAction: Set result OK")
            // 结束登录页面并返回调用界面
            finish()
        } else {
            Log.d("GatewayLoginActivity", "handleGatewayLoginAction: Login failed")
            // The bean's msg is preferred; without a bean or msg, the SDK's generic network-login
            // text is shown.
            val errorMessage = data.second?.msg ?: getString(com.dortefen.loginsdk.R.string.network_login_unuseable)
            viewModel.onGatewayLoginError(errorMessage)
        }
    }

    /**
     * 获取错误信息
     */
    private fun getErrorMessage(code: Int): String {
        // Only 0 maps to a success text; any other code, such as -1 from a null fetch result, is
        // appended to the failure text.
        return when (code) {
            0 -> "成功"
            else -> "无法获取手机号信息，错误码：$code"
        }
    }

    /**
     * 显示协议确认弹框
     */
    private fun showAgreementConfirmDialog() {
        // The dialog opens while the state is ShowAgreementDialog, so the provider title and URL
        // come from the last Initial state that the view model kept.
        val initialState = viewModel.lastInitialState
        Log.d("GatewayLoginActivity", "showAgreementConfirmDialog: current state = ${viewModel.stateFlow.value}")
        Log.d("GatewayLoginActivity", "showAgreementConfirmDialog: initialState = $initialState")
        Log.d("GatewayLoginActivity", "showAgreementConfirmDialog: gatewayProtocolTitle = ${initialState.gatewayProtocolTitle}")
        Log.d("GatewayLoginActivity", "showAgreementConfirmDialog: gatewayProtocolUrl = ${initialState.gatewayProtocolUrl}")
        
        // Agree sends AgreementDialogAgree to the view model; disagree clears the dialog state and
        // explains with a toast.
        val dialog = AgreementConfirmDialog(
            context = this,
            onAgree = {
                viewModel.trySendAction(LoginAction.AgreementDialogAgree)
            },
            onDisagree = {
                viewModel.trySendAction(LoginAction.ClearShowAgreementDialog)
                Toast.makeText(this, "您需要同意协议才能继续", Toast.LENGTH_SHORT).show()
            },
            onTermsClick = {
                onTermsOfServiceClick()
            },
            onPrivacyClick = {
                onPrivacyPolicyClick()
            },
            onGatewayClick = {
                // 打开运营商协议链接
                openUrlSafe(initialState.gatewayProtocolUrl)
            },
            gatewayTitle = initialState.gatewayProtocolTitle, // 传递运营商名称
            showGatewayAgreement = true
        )
        dialog.show()
    }

    /**
     * From the other-number path only a phone-login success closes this page, and a cancel there
     * returns the user here. From the fallback the result goes to the caller either way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 手机号登录成功后，将结果回传给调用方
        if (requestCode == REQUEST_PHONE_LOGIN && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        } else if (requestCode == REQUEST_PHONE_LOGIN_FALLBACK) {
            // The fallback passes on both the result code and the data, so a cancel there returns
            // RESULT_CANCELED to the caller.
            setResult(resultCode, data)
            finish()
        }
    }

    override fun onBackPressed() {
        // The presenter and view model are told first, then RESULT_CANCELED is set before super
        // finishes the activity.
        onCancelLogin()
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending auto-navigation so it cannot open the phone page from a destroyed
        // activity.
        cancelAutoNavigate()
        onCancelLogin()
    }

    /**
     * Cleared after the first onResume, which always follows creation.
     */
    private var isFirstResume = true // 标记是否是第一次进入 onResume

    override fun onResume() {
        super.onResume()
        Log.d("GatewayLoginActivity", "onResume: called, isFirstResume = $isFirstResume")
        Log.d("GatewayLoginActivity", "onResume: DataStore.gatewayAgreementChecked = ${DataStore.gatewayAgreementChecked}")
        
        // The first resume is skipped; later ones, such as returning from a link or phone login,
        // ask the view model to restore the agreement state, whose stored value is logged from
        // DataStore above.
        if (!isFirstResume) {
            Log.d("GatewayLoginActivity", "onResume: restoring agreement state from other page")
            viewModel.trySendAction(LoginAction.RestoreAgreementState)
        } else {
            isFirstResume = false
            Log.d("GatewayLoginActivity", "onResume: first resume, skipping restore")
        }
    }

    private fun updateAgreementText(isChecked: Boolean, providerDisplayName: String, providerUrl: String) {
        Log.d("GatewayLoginActivity", "updateAgreementText: isChecked = $isChecked")
        
        val linkColor = Color.parseColor("#604EE9")
        val agreementText = "$providerDisplayName、《使用协议》和《隐私政策》"
        // Index 0 is the box placeholder, 1 a space, 2 to 8 the seven-character lead-in and 9 the
        // newline, so the provider title always starts at index 10.
        val fullText = "□ 我已阅读并同意\n$agreementText"
        val spannable = SpannableString(fullText)

        // 第一个字符使用居中样式的可绘制对象
        val drawable = ContextCompat.getDrawable(
            this,
            if (isChecked) R.drawable.ic_agreement_checked else R.drawable.ic_agreement_unchecked
        )
        drawable?.let {
            // 将图标缩小到更合适的尺寸，以适应行高而不撑开它。
            // 将图标设为约 14dp（按像素换算）左右，避免过大
            val sizePx = (14 * resources.displayMetrics.density).toInt()
            it.setBounds(0, 0, sizePx, sizePx)
            // The icon span replaces only the box character at index 0.
            spannable.setSpan(
                CenteredImageSpan(it),
                0,
                1,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // 为“□ 我已阅读并同意”这 9 个字符添加可点击范围，点击非链接部分即可切换勾选
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.trySendAction(LoginAction.ToggleAgreement)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Underline is turned off so the toggle area reads as plain text, while the links
                // below are coloured and underlined.
                ds.isUnderlineText = false
            }
        }, 0, 9, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 运营商协议（动态名称）链接点击
        val providerStart = 10
        // With a 12-character title the link spans indices 10 to 22, ending just before the
        // enumeration comma.
        val providerEnd = providerStart + providerDisplayName.length
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openUrlSafe(providerUrl)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
                ds.isUnderlineText = true
            }
        }, providerStart, providerEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 动态查找“《使用协议》”和“《隐私政策》”的位置
        val userAgreementStart = fullText.indexOf("《使用协议》")
        // indexOf returns the first match in fullText, and fullText includes the provider title
        // before this label.
        val userAgreementEnd = userAgreementStart + "《使用协议》".length

        // 使用协议点击
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onTermsOfServiceClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
                ds.isUnderlineText = true
            }
        }, userAgreementStart, userAgreementEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 动态查找“《隐私政策》”的位置
        val privacyPolicyStart = fullText.indexOf("《隐私政策》")
        val privacyPolicyEnd = privacyPolicyStart + "《隐私政策》".length

        // 隐私政策点击
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onPrivacyPolicyClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
                ds.isUnderlineText = true
            }
        }, privacyPolicyStart, privacyPolicyEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding?.agreementText?.apply {
            text = spannable
            movementMethod = LinkMovementMethod.getInstance()
            // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent
            // highlight hides the pressed-link background.
            highlightColor = Color.TRANSPARENT
        }
    }

    companion object {
        /**
         * Two request codes tell onActivityResult whether phone login came from the other-number
         * button or from the fallback dialog.
         */
        private const val REQUEST_PHONE_LOGIN = 1001
        private const val REQUEST_PHONE_LOGIN_FALLBACK = 1002
    }
}

// The login binding holds these views as root, oneTapPhoneNum and tvAgreement.
private val ActivityLoginBinding.contentLayout get() = root
private val ActivityLoginBinding.oneTapPhoneNumber get() = oneTapPhoneNum
private val ActivityLoginBinding.agreementText get() = tvAgreement
