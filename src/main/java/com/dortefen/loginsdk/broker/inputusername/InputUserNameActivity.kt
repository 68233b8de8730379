/*
 * Runs the account-confirmation step of a forgot-password flow: the user types an account, the
 * commit button asks the server to start the flow, and a finished slider check then sends the
 * account for confirmation. The activity observes two LiveData results from
 * InputUserNameViewModel. The first result supplies the challenge token kept in mChallengeToken,
 * which the second request sends, so the init call has to come back before the slider finishes. A
 * successful confirmation opens ResetPasswordActivity with the returned token. Its final result,
 * or a code 101 cancel on back, goes to the callback that launch stored statically.
 */
package com.dortefen.loginsdk.broker.inputusername

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dortefen.loginsdk.R
import com.dortefen.loginsdk.activity.IPageAction
import com.dortefen.loginsdk.activity.LoginBaseFragmentActivity
import com.dortefen.loginsdk.broker.resetpassword.ResetPasswordActivity
import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.login.LoginImageVerifyHelper
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.model.SliderCodeReqBean
import com.dortefen.loginsdk.utils.ContentChecker
import com.dortefen.loginsdk.utils.NetworkUtils
import com.dortefen.loginsdk.utils.SimpleTextWatcher
import com.dortefen.loginsdk.utils.ToastUtils
import com.dortefen.loginsdk.views.LoginAutoClearEditView
import com.dortefen.loginsdk.views.TitleTextView
import com.dortefen.loginsdk.views.base.RequestLoadingView
import com.dortefen.wmda.autobury.WmdaAgent
import java.lang.ref.WeakReference

class InputUserNameActivity : LoginBaseFragmentActivity(), View.OnClickListener, IPageAction {

    private var mTvTitle: TitleTextView? = null
    private var mEdtUserAccount: LoginAutoClearEditView? = null
    private var mBtnCommit: Button? = null
    private var mLoadingView: RequestLoadingView? = null

    private var inputUserNameViewModel: InputUserNameViewModel? = null

    /**
     * challengeToken 服务端校验图形验证码的唯一标识
     */
    private var mChallengeToken: String? = null

    /**
     * Drives the slider verification; its listener starts the second request.
     */
    private var mLoginImageVerifyHelper: LoginImageVerifyHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loginsdk_activity_input_user_name)
        initView()
        initData()
    }

    private fun initData() {
        // The helper holds this activity only through a WeakReference.
        mLoginImageVerifyHelper = LoginImageVerifyHelper(WeakReference(this))
        inputUserNameViewModel = ViewModelProvider(this).get(InputUserNameViewModel::class.java)

        // Observers are registered right after the view model is obtained, before any click can
        // trigger a request.
        registerForgetPwdInitResult()
        registerForgetPwdConfirmAccountResult()

        mLoginImageVerifyHelper?.setOnBtnClickListener(object : LoginImageVerifyHelper.ImageVerifyListener() {
            override fun onImageDialogLeft(tag: Any?) {
            }

            override fun onBack() {
            }

            override fun onSliderCodeFinish(status: Int, bean: SliderCodeReqBean?) {
                // Only status 1 continues to account confirmation; any other status drops the
                // slider result and sends nothing.
                if (status != 1)
                    return
                doForgetPwdConfirmAccount(bean)
            }

            override fun onImageDialogRight(verifyCode: String?, vcodeKey: String?, tag: Any?) {
            }
        })
    }

    private fun registerForgetPwdInitResult() {
        inputUserNameViewModel?.forgetPwdInitResult?.observe(this, Observer {
            // The token is replaced only when the helper's check accepts the result; the message
            // is shown either way.
            if (mLoginImageVerifyHelper?.check(it) == true) {
                mChallengeToken = it?.challengeToken
            }
            ToastUtils.showToast(it?.msg)
        })
    }

    private fun registerForgetPwdConfirmAccountResult() {
        inputUserNameViewModel?.forgetPwdConfirmAccountResult?.observe(this, Observer {
            if (it != null && it.isSucc) {
                // Passes the server token to the reset page; the lambda forwards that page's
                // result to this page's callback and then closes this page as well.
                ResetPasswordActivity.launch(
                    this@InputUserNameActivity,
                    ResetPasswordActivity.FROM_FORGET_PWD_PAGE,
                    it.token,
                    "",
                    { bean ->
                        sLoginCallback?.onResult(bean)
                        finish()
                    }
                )
            } else if (it?.code != 101) {
                ToastUtils.showToast(it?.msg)
            }
        })
    }

    private fun initView() {
        initTitleView()

        mEdtUserAccount = findViewById(R.id.edt_input_user_name)
        mBtnCommit = findViewById<Button>(R.id.btn_commit)?.apply {
            setOnClickListener(this@InputUserNameActivity)
        }

        mLoadingView = findViewById<RequestLoadingView>(R.id.request_loading)
            ?.apply { setOnButClickListener(null) }

        // Keeps the commit button enabled only while the field holds text, e.g. length 3 enables
        // it and length 0 disables it.
        mEdtUserAccount?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val inputSize = s?.length
                // A null Editable leaves the button state unchanged.
                if (inputSize != null) {
                    mBtnCommit?.isEnabled = inputSize > 0
                }
            }
        })
    }

    private fun initTitleView() {
        findViewById<ImageButton>(R.id.title_left_btn)?.setOnClickListener(this)
        mTvTitle = findViewById(R.id.title)
        mTvTitle?.visibility = View.VISIBLE
        mTvTitle?.text = "确认账号"
        findViewById<View>(R.id.title_right_btn)?.visibility = View.INVISIBLE
    }

    /**
     * IPageAction hooks that switch the loading view between its normal and loading states.
     */
    override fun onLoadFinished() {
        mLoadingView?.stateToNormal()
    }

    override fun onLoading() {
        mLoadingView?.stateToLoading()
    }

    override fun onClick(v: View?) {
        // The click is reported for tracking before the double-click filter runs, so rejected fast
        // taps are still recorded.
        WmdaAgent.onViewClick(v)
        // 避免2次触发点击事件
        if (ContentChecker.isFastDoubleClick()) return

        if (v?.id == R.id.title_left_btn) {
            onBackFinish()
        } else if (v?.id == R.id.btn_commit) {
            doForgetPwdInit()
        }
    }

    /*
    * 忘记密码第一步，初始化
    * */
    private fun doForgetPwdInit() {
        // This guard runs even though an empty field disables the button, and it stops the request
        // for an empty account.
        if (TextUtils.isEmpty(mEdtUserAccount?.text.toString())) {
            ToastUtils.showToast(R.string.loginsdk_broker_account_tip)
            return//账号为空的时候 不发请求
        }
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToast(R.string.network_login_unuseable)
            return
        }
        // Starts step one only; the result arrives through forgetPwdInitResult.
        inputUserNameViewModel?.forgetPwdInit()
    }

    /*
    * 忘记密码第二步，确认账号
    * */
    private fun doForgetPwdConfirmAccount(bean: SliderCodeReqBean?) {
        // The field is read again at slider time, so edits made after the init request are what
        // gets sent.
        val account = mEdtUserAccount?.text.toString()
        inputUserNameViewModel?.forgetPwdConfirmAccount(account, mChallengeToken, bean)
    }

    override fun onBackPressed() {
        onBackFinish()
    }

    private fun onBackFinish() {
        val bean = PassportCommonBean()
        // 101 marks a user cancel for the caller, and the confirm observer also treats it as
        // silent.
        bean.code = 101
        bean.msg = "取消"

        sLoginCallback?.onResult(bean)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The static callback is cleared only on a real finish, so a recreation that is not
        // finishing keeps it.
        if (isFinishing) {
            sLoginCallback = null
        }
    }

    companion object {
        const val TAG = "RetrieveUserListActivity"
        /**
         * This single static slot is shared by every instance; a second launch replaces the
         * earlier callback.
         */
        private var sLoginCallback: ILoginCallback<PassportCommonBean>? = null

        @JvmStatic
        fun launch(context: Context?, iLoginCallback: ILoginCallback<PassportCommonBean>?) {
            val intent = Intent(context, InputUserNameActivity::class.java)
            sLoginCallback = iLoginCallback
            // The new-task flag is needed because the start goes through the application context,
            // not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // When context is null no activity starts, but the callback has already been stored.
            context?.applicationContext?.startActivity(intent)
        }
    }
}
