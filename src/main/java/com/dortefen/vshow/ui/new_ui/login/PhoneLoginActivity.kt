package com.dortefen.vshow.ui.new_ui.login

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.style.ClickableSpan
import android.util.Pair
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.dortefen.loginsdk.login.PhoneCodeSenderPresenter
import com.dortefen.loginsdk.login.PhoneLoginPresenter
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.model.VerifyMsgBean
import com.dortefen.loginsdk.mvp.UIAction
import com.dortefen.loginsdk.views.RegisterConfirmPresenter
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.databinding.ActivityPhoneLoginBinding

import resources.R

import kotlinx.coroutines.launch

class PhoneLoginActivity : VShowActivity<ActivityPhoneLoginBinding>() {

    private val viewModel: PhoneLoginViewModel by viewModels()

    /**
     * Stays null if setupLoginPresenters throws. requestSmsCode and performPhoneLogin check for
     * that and report that the service is not initialized.
     */
    private var phoneLoginPresenter: PhoneLoginPresenter? = null
    private var codeSenderPresenter: PhoneCodeSenderPresenter? = null
    /**
     * Set only by a successful code send. performPhoneLogin refuses to log in while this is null
     * or blank.
     */
    private var tokenCode: String? = null
    /**
     * Starts as "0" and is replaced by the bean's smsCodeType as a string after each successful
     * send. It is passed unchanged to loginWithPhone.
     */
    private var verifyCodeType: String = "0"

    override fun setupView(savedInstanceState: Bundle?) {
        // Pads the root by the system bar insets. Returning CONSUMED stops child views from
        // receiving and applying the same insets a second time.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            WindowInsetsCompat.CONSUMED
        }


        binding.pbLoading.indeterminateDrawable?.setTint(Color.parseColor("#B946D4"))

        // Cancels in the same way as onBackPressed: result CANCELED, then cancelLogin stops both
        // presenters and clears the view model's token.
        binding.toolbar.setNavigationOnClickListener {
            setResult(RESULT_CANCELED)
            cancelLogin()
            finish()
        }

        // Sends only the trimmed number; an empty field becomes "". The SMS request itself starts
        // later, when the view model emits PerformSendCode.
        binding.btnGetCode.setOnAntiFastClickListener {
            val phone = binding.etPhone.text?.toString()?.trim().orEmpty()
            viewModel.dispatch(PhoneLoginViewModel.Action.RequestCode(phone))
        }

        binding.btnLogin.setOnAntiFastClickListener {
            val phone = binding.etPhone.text?.toString()?.trim().orEmpty()
            val code = binding.etCode.text?.toString()?.trim().orEmpty()
            viewModel.dispatch(PhoneLoginViewModel.Action.Submit(phone, code))
        }

        // Every change is pushed to the view model, so its phone value always matches the field,
        // including the text as it is being typed.
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                val phone = text?.toString()?.trim().orEmpty()
                viewModel.dispatch(PhoneLoginViewModel.Action.UpdatePhone(phone))

                // 11位号码输入完成时自动收起键盘
                if (phone.length == 11) {
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(binding.etPhone.windowToken, 0)
                    binding.etPhone.clearFocus()
                }
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                val code = text?.toString()?.trim().orEmpty()
                viewModel.dispatch(PhoneLoginViewModel.Action.UpdateCode(code))

                // 6位验证码输入完成时自动收起键盘
                if (code.length == 6) {
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(binding.etCode.windowToken, 0)
                    binding.etCode.clearFocus()
                }
            }
            override fun afterTextChanged(s: Editable?) = Unit
        })

        // Restricts typing in the code field to ASCII digits. The 6-character cap is added
        // separately through the filters below.
        binding.etCode.keyListener = DigitsKeyListener.getInstance("0123456789")

        // Validation runs only on focus loss. The number must be 11 digits, start with 1 and have
        // 3–9 as its second digit. "13000000000" passes, "12000000000" fails on its second digit,
        // and an empty field shows no error.
        binding.etPhone.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val phone = binding.etPhone.text?.toString()?.trim().orEmpty()
                val phoneError = if (phone.isNotEmpty() && !phone.matches(Regex("^1[3-9]\\d{9}$"))) {
                    "请输入正确的手机号"
                } else null
                viewModel.dispatch(PhoneLoginViewModel.Action.UpdatePhone(phone))
                // renderState sets this same view from state.phoneError, so this locally computed
                // message is shown only until the next state emission.
                binding.tvPhoneError.visibility = if (phoneError == null) View.GONE else View.VISIBLE
                binding.tvPhoneError.text = phoneError.orEmpty()
            }
        }

        // Code validation is left to the view model. The container background is switched on both
        // focus gain and focus loss.
        binding.etCode.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val code = binding.etCode.text?.toString()?.trim().orEmpty()
                viewModel.validateCodeInput(code)
            }
            updateCodeInputContainerBackground(hasFocus)
        }

        // Assigning the array replaces any filters from the layout. The caps of 11 and 6 match the
        // lengths that hide the keyboard in the watchers above.
        binding.etPhone.filters = arrayOf(InputFilter.LengthFilter(11))
        binding.etCode.filters = arrayOf(InputFilter.LengthFilter(6))

        // Draws the unchecked agreement text before any state arrives, then creates the presenters
        // last, once all views are wired.
        updateAgreementText(false)
        setupLoginPresenters()
    }

    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        cancelLogin()
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // 重新读取用户协议勾选状态
        viewModel.syncAgreementStateFromDataStore()
    }

    /**
     * Works only when the code field's direct parent is a View. Otherwise it returns and leaves
     * the background unchanged.
     */
    private fun updateCodeInputContainerBackground(hasFocus: Boolean) {
        val container = binding.etCode.parent as? View ?: return
        val drawableRes = if (hasFocus) R.drawable.bg_code_input_focused else R.drawable.bg_code_input_normal
        container.background = ContextCompat.getDrawable(this, drawableRes)
    }

    /**
     * Stops any pending request and clears the token before the presenters are detached from this
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelLogin()
        phoneLoginPresenter?.detach()
        codeSenderPresenter?.detach()
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            // Both collectors are cancelled when the activity drops below STARTED and are
            // relaunched when it returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.stateFlow.collect { state -> renderState(state) }
                }
                launch {
                    // Maps each one-shot event to a UI action. The two Perform* events hand the
                    // work to the SDK presenters.
                    viewModel.eventFlow.collect { event ->
                        when (event) {
                            is PhoneLoginViewModel.Event.ShowToast ->
                                Toast.makeText(this@PhoneLoginActivity, event.msg, Toast.LENGTH_SHORT).show()
                            is PhoneLoginViewModel.Event.LoginSuccess -> {
                                setResult(RESULT_OK)
                                finish()
                            }
                            is PhoneLoginViewModel.Event.ShowAgreementDialog -> showAgreementConfirmDialog()
                            is PhoneLoginViewModel.Event.PerformSendCode -> requestSmsCode(event.phone)
                            is PhoneLoginViewModel.Event.PerformLogin ->
                                performPhoneLogin(event.phone, event.code)
                        }
                    }
                }
            }
        }
    }

    /**
     * Every view is recomputed from the whole state on each emission, so any direct view change
     * elsewhere lasts only until the next state.
     */
    private fun renderState(state: PhoneLoginViewModel.State) {
        // 更新协议勾选状态
        updateAgreementText(state.isAgreementChecked)

        // 获取验证码按钮：倒计时中灰色不可点
        if (state.isSendingCode && state.countDownSeconds > 0) {
            // For example, countDownSeconds = 42 shows "42s…" with the button disabled. At 0, or
            // when not sending, the normal label returns and the button is enabled unless loading.
            binding.btnGetCode.text = "${state.countDownSeconds}s后重新发送"
            binding.btnGetCode.isEnabled = false
            binding.btnGetCode.setTextColor(android.graphics.Color.parseColor("#A8ADB7"))
        } else {
            binding.btnGetCode.text = getString(R.string.get_code)
            binding.btnGetCode.isEnabled = !state.isLoading
            binding.btnGetCode.setTextColor(android.graphics.Color.parseColor("#FF0F2950"))
        }

        // The code field is usable only after a verify token exists. Clearing its text fires the
        // etCode watcher, which dispatches UpdateCode with "".
        binding.etCode.isEnabled = state.hasVerifyToken
        binding.etCode.alpha = if (state.hasVerifyToken) 1f else 0.5f
        if (!state.hasVerifyToken && binding.etCode.text?.isNotEmpty() == true) {
            binding.etCode.text?.clear()
        }

        binding.btnLogin.apply {
            // Enabled and fully opaque only when the view model allows login and no request is
            // running.
            isEnabled = state.isLoginEnabled && !state.isLoading
            alpha = if (state.isLoginEnabled && !state.isLoading) 1f else 0.5f
        }

        binding.pbLoading.isVisible = state.isLoading

        binding.tvPhoneError.text = state.phoneError.orEmpty()
        binding.tvPhoneError.isVisible = !state.phoneError.isNullOrBlank()

        binding.tvCodeError.text = state.codeError.orEmpty()
        binding.tvCodeError.isVisible = !state.codeError.isNullOrBlank()
    }

    private fun setupLoginPresenters() {
        // Each presenter is created and attached in turn. If the second constructor throws, the
        // first presenter stays usable and only phoneLoginPresenter remains null.
        try {
            codeSenderPresenter = PhoneCodeSenderPresenter(this).also { presenter ->
                presenter.attach(this)
                presenter.addSMSCodeSentAction(object : UIAction<Pair<Boolean, VerifyMsgBean>>() {
                    override fun onUpdateUIElements(data: Pair<Boolean, VerifyMsgBean>?) {
                        // Null callback data is ignored, so no state change or toast follows it.
                        data?.let { handleCodeSendResult(it) }
                    }
                })
            }

            phoneLoginPresenter = PhoneLoginPresenter(this).also { presenter ->
                presenter.attach(this)
                presenter.addLoginResponseAction(object : UIAction<Pair<Boolean, PassportCommonBean>>() {
                    override fun onUpdateUIElements(data: Pair<Boolean, PassportCommonBean>?) {
                        data?.let { handleLoginResponse(it) }
                    }
                })
            }
        } catch (e: Exception) {
            android.util.Log.e("PhoneLoginActivity", "setupLoginPresenters failed", e)
        }
    }

    private fun requestSmsCode(phone: String) {
        val presenter = codeSenderPresenter
        if (presenter == null) {
            viewModel.onCodeSendFailed("验证码服务未初始化，请稍后重试")
            return
        }
        // The second argument is fixed at "0" for every request from this screen.
        presenter.requestPhoneCode(phone, "0")
    }

    private fun handleCodeSendResult(result: Pair<Boolean, VerifyMsgBean>) {
        // Results that arrive after finish() are dropped, so neither tokenCode nor the view model
        // changes.
        if (isFinishing) return

        // Success needs both the flag and a bean. On failure the bean's getMsg is used, or the
        // SDK's fallback string when the bean or its message is null.
        if (result.first && result.second != null) {
            val verifyCodeBean = result.second
            tokenCode = verifyCodeBean.tokenCode
            verifyCodeType = verifyCodeBean.smsCodeType.toString()
            viewModel.onCodeSendSuccess(verifyCodeBean.countdownTime)
            Toast.makeText(this@PhoneLoginActivity, "验证码已发送", Toast.LENGTH_SHORT).show()
        } else {
            val error = result.second?.getMsg() ?: getString(com.dortefen.loginsdk.R.string.network_login_unuseable)
            viewModel.onCodeSendFailed(error)
        }
    }

    /**
     * Called from the PerformLogin event. Each early return calls onLoginFinished so the loading
     * state does not stay set.
     */
    internal fun performPhoneLogin(phone: String, code: String) {
        val tokenCode = this.tokenCode
        if (tokenCode.isNullOrBlank()) {
            viewModel.onLoginFinished()
            Toast.makeText(this@PhoneLoginActivity, "请先获取验证码", Toast.LENGTH_SHORT).show()
            return
        }

        if (phoneLoginPresenter == null) {
            viewModel.onLoginFinished()
            Toast.makeText(
                this@PhoneLoginActivity,
                "登录服务未初始化，请稍后重试",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Loading starts only after both checks pass. handleLoginResponse ends it when the
        // presenter replies.
        viewModel.onLoginStart()
        phoneLoginPresenter?.loginWithPhone(phone, code, tokenCode, verifyCodeType)
    }

    private fun handleLoginResponse(result: Pair<Boolean, PassportCommonBean>) {
        // Loading is cleared before the isFinishing check, so the state is reset even when the
        // response is otherwise ignored.
        viewModel.onLoginFinished()

        if (isFinishing) {
            return
        }

        if (result.first) {
            setResult(RESULT_OK)
            finish()
            return
        }

        // Computed up front but used only by the final generic toast. The proxy-register branch
        // uses its own fallback message.
        val errorMessage = result.second?.getMsg() ?: getString(com.dortefen.loginsdk.R.string.network_login_unuseable)
        // When the SDK reports a proxy registration, the user is asked to confirm registration
        // using regToken. Without a token, only the fallback message is shown.
        if (result.second?.isProxyRegister == true) {
            val regToken = result.second.regToken
            if (!regToken.isNullOrBlank()) {
                showRegisterConfirmDialog(regToken)
            } else {
                Toast.makeText(
                    this@PhoneLoginActivity,
                    getString(com.dortefen.loginsdk.R.string.network_login_unuseable),
                    Toast.LENGTH_SHORT
                ).show()
            }
            return
        }

        Toast.makeText(
            this@PhoneLoginActivity,
            errorMessage,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Runs from the toolbar, from back and again from onDestroy. Only the view model's token is
     * cleared here; this activity's tokenCode field keeps its value.
     */
    private fun cancelLogin() {
        phoneLoginPresenter?.onExit()
        codeSenderPresenter?.onExit()
        viewModel.clearVerifyToken()
        viewModel.onLoginFinished()
    }

    /**
     * Shown when the view model emits ShowAgreementDialog. Accepting toggles the agreement through
     * the same action as the checkbox, and declining only shows a toast.
     */
    internal fun showAgreementConfirmDialog() {
        AgreementConfirmDialog(
            this,
            {
                viewModel.dispatch(PhoneLoginViewModel.Action.ToggleAgreement)
            },
            {
                Toast.makeText(this, "您需要同意协议才能继续", Toast.LENGTH_SHORT).show()
            },
            { onTermsOfServiceClick() },
            { onPrivacyPolicyClick() },
            {},
            "",
            false
        ).show()
    }

    private fun showRegisterConfirmDialog(regToken: String) {
        // The message is the presenter's protocol text styled with the link colour. The two
        // buttons forward the user's choice to confirm or cancel.
        val presenter = RegisterConfirmPresenter.get(regToken)
        val message = presenter.getProtocolContent(Color.parseColor("#4D6BFF"))
        AlertDialog.Builder(this)
            .setTitle("登录提示")
            .setMessage(message)
            .setPositiveButton("同意并登录") { _, _ -> presenter.confirm() }
            .setNegativeButton("拒绝") { _, _ -> presenter.cancel() }
            .create()
            .show()
    }

    /**
     * Rebuilds the whole span on each render. Both 《》 titles must stay inside fullText, because
     * indexOf returns -1 for a missing one and setSpan would then reject the range.
     */
    private fun updateAgreementText(isChecked: Boolean) {
        val fullText = "□ 我已阅读并同意《使用协议》和《隐私政策》"
        val spannable = SpannableString(fullText)

        val linkColor = Color.parseColor("#4D6BFF")

        // 勾选图标 Span
        val checkRes = if (isChecked) R.drawable.ic_agreement_checked else R.drawable.ic_agreement_unchecked
        val drawable = ContextCompat.getDrawable(this, checkRes)
        if (drawable != null) {
            // The icon is 14 dp converted to pixels, for example 42 px at density 3.0. It replaces
            // the "□" placeholder at index 0.
            val size = (14 * resources.displayMetrics.density).toInt()
            drawable.setBounds(0, 0, size, size)
            // 使用CenteredImageSpan，在垂直方向居中对齐文字
            spannable.setSpan(CenteredImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // 点击勾选图标
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.dispatch(PhoneLoginViewModel.Action.ToggleAgreement)
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // 包含图标和空格

        // 使用协议 Span
        val termsText = "《使用协议》"
        // In this text the terms title spans 9 to 15: the placeholder, a space and seven
        // characters come before it, and it is six characters long.
        val termsStart = fullText.indexOf(termsText)
        val termsEnd = termsStart + termsText.length
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openUrlSafe(AGREEMENT_URL)
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
                ds.isUnderlineText = true
            }
        }, termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 隐私政策 Span
        val privacyText = "《隐私政策》"
        // Found after the terms title and one joining character, so the span is 16 to 22, which
        // ends the text.
        val privacyStart = fullText.indexOf(privacyText)
        val privacyEnd = privacyStart + privacyText.length
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openUrlSafe(PRIVACY_POLICY_URL)
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
                ds.isUnderlineText = true
            }
        }, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvAgreement.text = spannable
        // LinkMovementMethod is required for ClickableSpan taps to reach onClick. The transparent
        // highlight removes the tinted background on press.
        binding.tvAgreement.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        binding.tvAgreement.highlightColor = Color.TRANSPARENT
    }

    private fun onTermsOfServiceClick() {
        openUrlSafe(AGREEMENT_URL)
    }

    private fun onPrivacyPolicyClick() {
        openUrlSafe(PRIVACY_POLICY_URL)
    }

    /**
     * Blank URLs are ignored. If startActivity throws, for example when no app handles
     * ACTION_VIEW, a toast is shown instead of a crash.
     */
    private fun openUrlSafe(url: String) {
        if (url.isBlank()) return
        runCatching {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }.onFailure {
            Toast.makeText(this, "无法打开链接", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * The base is read from a JVM system property once, when the companion is initialized,
         * with a built-in default. The path segment is appended to form each link.
         */
        private val PRIVACY_POLICY_URL = System.getProperty("vshow.h5.links", "https://links.example/") + "privacy-policy"
        private val AGREEMENT_URL = System.getProperty("vshow.h5.links", "https://links.example/") + "terms-of-service"
    }
}
