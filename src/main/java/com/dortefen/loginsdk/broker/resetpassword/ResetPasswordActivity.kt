/*
 * Lets the user type a new password twice and sends it to one of two reset requests on
 * ResetPasswordViewModel, chosen by the "from_page" extra. launch stores the result callback in a
 * companion field and starts the screen, and initData reads the extras back and registers the
 * result observers. While the user types, text watchers show PasswordRuleLayout's rule check and
 * decide whether the commit button is enabled. A commit checks the input locally, shows the
 * loading view and sends the request. The observer then clears the loading view and either passes
 * the bean to the stored callback and finishes, or shows the error message.
 */
package com.dortefen.loginsdk.broker.resetpassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.dortefen.loginsdk.R
import com.dortefen.loginsdk.activity.IPageAction
import com.dortefen.loginsdk.activity.LoginBaseFragmentActivity
import com.dortefen.loginsdk.broker.resetpassword.view.PasswordRuleLayout
import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.utils.DeviceUtils
import com.dortefen.loginsdk.utils.NetworkUtils
import com.dortefen.loginsdk.utils.ToastUtils
import com.dortefen.loginsdk.views.LoginAutoClearEditView
import com.dortefen.loginsdk.utils.SimpleTextWatcher
import com.dortefen.loginsdk.views.TitleTextView
import com.dortefen.loginsdk.views.base.RequestLoadingView
import com.dortefen.wmda.autobury.WmdaAgent

import kotlin.jvm.JvmStatic

/**
 * 重新设置密码 页面
 * <p>
 * 入口：1、找回账号；
 * 2、忘记密码；
 */
class ResetPasswordActivity : LoginBaseFragmentActivity(), View.OnClickListener, IPageAction {

    /**
     * Stays -1 when the extra is absent, and onCommit's else branch then reports a parameter error
     * instead of sending a request.
     */
    private var mFromPage = -1

    private var mTvTitle: TitleTextView? = null

    private var mRlContainer: RelativeLayout? = null

    private var mEdtNewPassword: LoginAutoClearEditView? = null
    private var mIvNewPassword: ImageView? = null
    /**
     * Holds the value passed to newPasswordState on the next click and is flipped after it: the
     * first click passes false and masks the text, the second passes true and shows it.
     */
    private var ivNewPasswordChecked = false

    private var mEdtSurePassword: LoginAutoClearEditView? = null
    private var mIvSurePassword: ImageView? = null
    private var ivSurePasswordChecked = false

    private var mLayoutPasswordRule: PasswordRuleLayout? = null

    private var mBtnCommit: TextView? = null
    private var mLoadingView: RequestLoadingView? = null
    /**
     * Token and user name come straight from the launch extras, may be null, and are forwarded
     * unchanged to the view model.
     */
    private var mToken: String? = null
    private var mUserName: String? = null
    private var mResetPasswordViewModel: ResetPasswordViewModel? = null

    /**
     * The layout must be set before initTitleView and initView look up views, and initData runs
     * last so initRules acts on the rule layout already found.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loginsdk_activity_broker_reset_password)
        initTitleView()
        initView()
        initData()
    }

    private fun initTitleView() {
        val imageButton = findViewById<ImageButton>(R.id.title_left_btn)
        imageButton?.setOnClickListener(this)
        mTvTitle = findViewById(R.id.title)
        mTvTitle?.visibility = View.GONE
        val mIvSelRight = findViewById<View>(R.id.title_right_btn)
        mIvSelRight?.visibility = View.INVISIBLE
    }

    private fun initView() {
        mLayoutPasswordRule = findViewById(R.id.layout_password_rule)
        mRlContainer = findViewById(R.id.rl_container)
        mEdtNewPassword = findViewById(R.id.edt_new_pwd)
        mEdtSurePassword = findViewById(R.id.edt_sure_pwd)
        mIvNewPassword = findViewById(R.id.iv_new_pwd)
        mIvNewPassword?.setOnClickListener(this)
        mIvSurePassword = findViewById(R.id.iv_sure_pwd)
        mIvSurePassword?.setOnClickListener(this)
        mBtnCommit = findViewById(R.id.btn_commit)
        mBtnCommit?.setOnClickListener(this)
        mLoadingView = findViewById(R.id.request_loading)
        mLoadingView?.setOnButClickListener(null)

        // Each edit shows the rule layout and rechecks the current text before the button state is
        // recomputed, so checkCommitBtnState sees up-to-date rule results.
        mEdtNewPassword?.let {
            it.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let {
                        mLayoutPasswordRule?.visibility = View.VISIBLE
                        mLayoutPasswordRule?.checkPassword(s.toString())
                    }
                    checkCommitBtnState()
                }
            })
        }

        // Focus only shows the rules; losing focus does not hide them, and only a tap on the
        // container does.
        mEdtNewPassword?.let {
            it.onFocusChangeListener =
                    View.OnFocusChangeListener { _: View?, hasFocus: Boolean -> if (hasFocus) mLayoutPasswordRule?.visibility = View.VISIBLE }
        }

        // The confirmation field is never checked against the rules; its text only feeds the
        // button state and the equality check in onCommit.
        mEdtSurePassword?.let {
            it.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    checkCommitBtnState()
                }
            })
        }

        // 点击空白处：密码规则全部满足时收起规则提示
        mRlContainer?.setOnClickListener {
            // The rule hint is hidden only when it is visible and every rule matches, so unmet
            // rules stay on screen after a tap.
            if (mLayoutPasswordRule?.visibility == View.VISIBLE) {
                if (mLayoutPasswordRule?.isAllRulesMatched() == true) {
                    mLayoutPasswordRule?.visibility = View.GONE
                }
            }
        }
    }

    private fun initData() {
        // The observers are registered here, before any commit can happen, with this activity as
        // the lifecycle owner.
        mResetPasswordViewModel = ViewModelProvider(this).get(ResetPasswordViewModel::class.java)
        registerResetPasswordResult()
        registerForgetPwdResetPwdResult()
        mToken = intent.getStringExtra("token")
        mFromPage = intent.getIntExtra("from_page", -1)
        mUserName = intent.getStringExtra("username")
        mLayoutPasswordRule?.initRules()
    }

    /**
     * Whether the two fields match is not checked here. For example, "Abc12345" against "x"
     * enables the button if the rules pass, and onCommit then rejects the mismatch.
     */
    private fun checkCommitBtnState() {
        val password: String? = mEdtNewPassword?.text?.toString()
        val surePassword: String? = mEdtSurePassword?.text?.toString()
        mBtnCommit?.isEnabled = !TextUtils.isEmpty(password) && !TextUtils.isEmpty(surePassword)
                && mLayoutPasswordRule?.isAllRulesMatched() == true
    }

    override fun onClick(v: View?) {
        // The click is reported to WmdaAgent first, for every view, including ids that fall to the
        // empty else branch.
        WmdaAgent.onViewClick(v)
        when (v?.id) {
            R.id.title_left_btn -> {
                onBackFinish()
            }
            R.id.btn_commit -> {
                onCommit()
            }
            R.id.iv_new_pwd -> {
                newPasswordState(ivNewPasswordChecked)
                ivNewPasswordChecked = !ivNewPasswordChecked
            }
            R.id.iv_sure_pwd -> {
                surePasswordState(ivSurePasswordChecked)
                ivSurePasswordChecked = !ivSurePasswordChecked
            }
            else -> {
            }
        }
    }

    /**
     * The checks run in order: empty new password, empty confirmation, mismatch, no network. The
     * first that fails shows its toast and returns before the loading view appears.
     */
    private fun onCommit() {
        DeviceUtils.hideSoftInputFromWindow(this)
        val newPassword: String? = mEdtNewPassword?.text?.toString()
        val surePassword: String? = mEdtSurePassword?.text?.toString()

        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showToast(R.string.login_new_pass_hint)
            return
        }
        if (TextUtils.isEmpty(surePassword)) {
            ToastUtils.showToast(R.string.login_sure_new_pass_hint)
            return
        }
        if (newPassword != surePassword) {
            ToastUtils.showToast(R.string.login_new_sure_pass_disaccord)
            return
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.net_unavailable_exception_msg)
            return
        }

        // The loading state is set before the branch on mFromPage, and it is cleared by the
        // result observers or, when no request is sent, in the else branch.
        onLoading()
        when (mFromPage) {
            FROM_RETRIEVE_USER_PAGE -> {
                // The confirmation text is sent; by this point it equals the new password.
                mResetPasswordViewModel?.retrieveUserResetPwd(mUserName, surePassword, "", mToken)
            }
            FROM_FORGET_PWD_PAGE -> {
                mResetPasswordViewModel?.forgetPwdResetPwd(surePassword, mToken)
            }
            else -> {
                // No request is sent on this branch, so no observer will fire and the loading view
                // must be cleared here.
                onLoadFinished()
                ToastUtils.showToastText("参数错误")
            }
        }
    }

    /**
     * 重置密码
     */
    private fun registerResetPasswordResult() {
        // The loading view is cleared for both outcomes. A null bean falls to the else branch and
        // shows a toast with a null message.
        mResetPasswordViewModel?.resetPasswordResult?.observe(this) { passportCommonBean ->
            onLoadFinished() //请求结束取消Loading
            if (passportCommonBean != null && passportCommonBean.isSucc()) {
                sLoginCallback?.onResult(passportCommonBean)
                finish()
            } else {
                ToastUtils.showToastText(passportCommonBean?.msg)
            }
        }
    }

    /**
     * Same handling as the reset result, but fed by the forget-password request's own LiveData.
     */
    private fun registerForgetPwdResetPwdResult() {
        mResetPasswordViewModel?.forgetPwdResetPwdResult?.observe(this) { passportCommonBean ->
            onLoadFinished() //请求结束取消Loading
            if (passportCommonBean != null && passportCommonBean.isSucc()) {
                sLoginCallback?.onResult(passportCommonBean)
                finish()
            } else {
                ToastUtils.showToastText(passportCommonBean?.msg)
            }
        }
    }

    /**
     * True shows plain text with the open-eye icon, false masks it. Afterwards the cursor is put
     * at the end of the text so typing continues after the last character.
     */
    private fun newPasswordState(isChecked: Boolean) {
        if (isChecked) {
            mIvNewPassword?.setImageResource(R.drawable.loginsdk_findpassword_openeyes_icon)
            mEdtNewPassword?.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            mIvNewPassword?.setImageResource(R.drawable.loginsdk_findpassword_icon)
            mEdtNewPassword?.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        mEdtNewPassword?.text?.length?.let { mEdtNewPassword?.setSelection(it) }
    }

    /**
     * Mirrors newPasswordState for the confirmation field, driven by its own flag.
     */
    private fun surePasswordState(isChecked: Boolean) {
        if (isChecked) {
            mIvSurePassword?.setImageResource(R.drawable.loginsdk_findpassword_openeyes_icon)
            mEdtSurePassword?.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            mIvSurePassword?.setImageResource(R.drawable.loginsdk_findpassword_icon)
            mEdtSurePassword?.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        mEdtSurePassword?.text?.length?.let { mEdtSurePassword?.setSelection(it) }
    }

    private fun onBackFinish() {
        finish()
    }

    /**
     * System back takes the same path as the title button and finishes without calling the stored
     * callback.
     */
    override fun onBackPressed() {
        onBackFinish()
    }

    override fun onLoading() {
        mLoadingView?.stateToLoading()
    }

    override fun onLoadFinished() {
        mLoadingView?.stateToNormal()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback is dropped only when the screen is really finishing, so an instance
        // recreated by a configuration change keeps it.
        if (isFinishing) {
            sLoginCallback = null
        }
    }

    companion object {
        //入口1、找回用户
        const val FROM_RETRIEVE_USER_PAGE = 1

        //入口2、忘记密码
        const val FROM_FORGET_PWD_PAGE = 2
        /**
         * A single static slot, so a second launch replaces the callback given by an earlier one.
         */
        private var sLoginCallback: ILoginCallback<PassportCommonBean>? = null

        @JvmStatic
        fun launch(context: Context?, fromPage: Int, token: String?, userName: String?, iLoginCallback: ILoginCallback<PassportCommonBean>?) {
            val intent = Intent(context, ResetPasswordActivity::class.java)
            // The intent is started from the application context, which is not an activity, so it
            // needs FLAG_ACTIVITY_NEW_TASK; with a null context nothing starts, yet the callback
            // is still stored.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("from_page", fromPage)
            intent.putExtra("token", token)
            intent.putExtra("username", userName)
            sLoginCallback = iLoginCallback
            context?.applicationContext?.startActivity(intent)
        }
    }
}
