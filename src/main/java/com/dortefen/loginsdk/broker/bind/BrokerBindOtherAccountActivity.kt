/*
 * Shows a screen that links a broker account to another account by phone. On creation it checks
 * connectivity, asks BrokerBindOtherAccountViewModel for the broker's phone info, and renders one
 * of three layouts from the returned flags. The commit button then either asks the view model to
 * open a login mobile, when the secure-phone tip is showing, or has PhoneCodeSenderPresenter send
 * an SMS code; a successful send opens InputVerifyCodeActivity. Results go back through the static
 * sLoginCallback that launch sets, and every exit path reports to it before finishing.
 */
package com.dortefen.loginsdk.broker.bind

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.dortefen.loginsdk.R
import com.dortefen.loginsdk.activity.IPageAction
import com.dortefen.loginsdk.activity.LoginBaseFragmentActivity
import com.dortefen.loginsdk.alert.AlertBusiness
import com.dortefen.loginsdk.alert.IDialogCallback
import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.login.PhoneCodeSenderPresenter
import com.dortefen.loginsdk.model.BaseCommonBean
import com.dortefen.loginsdk.model.BrokerPhoneInfoBean
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.model.VerifyMsgBean
import com.dortefen.loginsdk.mvp.UIAction
import com.dortefen.loginsdk.utils.DeviceUtils
import com.dortefen.loginsdk.utils.ErrorCode
import com.dortefen.loginsdk.utils.LoginProtocolController
import com.dortefen.loginsdk.utils.SimpleTextWatcher
import com.dortefen.loginsdk.utils.NetworkUtils
import com.dortefen.loginsdk.utils.ToastUtils
import com.dortefen.loginsdk.views.LoginAutoClearEditView
import com.dortefen.loginsdk.views.TitleTextView
import com.dortefen.loginsdk.views.base.RequestLoadingView
import com.dortefen.wmda.autobury.WmdaAgent

/**
 * Acts as its own click listener for the title back button and the commit button, and as the
 * IPageAction that PhoneCodeSenderPresenter is built with and attached to.
 */
class BrokerBindOtherAccountActivity : LoginBaseFragmentActivity(), View.OnClickListener, IPageAction {
    private var mTvTitle: TitleTextView? = null
    private var protocolCheckBox: CheckBox? = null
    private var mBtnCommit: Button? = null
    private var mCodeSenderPresenter: PhoneCodeSenderPresenter? = null
    /**
     * Read from the launch extra. It decides whether the phone number is taken from the server
     * data or typed by the user.
     */
    private var mIsPilotCity = false
    /**
     * Holds the number the last SMS code was requested for. The success action passes it on to
     * InputVerifyCodeActivity.
     */
    private var mMobile: String? = null
    private var mLoadingView: RequestLoadingView? = null
    private var mEdtInputPhone: LoginAutoClearEditView? = null
    /**
     * Read from the launch extra. It is sent to the view model's init and used to build the SMS
     * source tag and the verify screen's arguments.
     */
    private var bindAccountProductId: String? = null
    private var mLayoutInputPhone: LinearLayout? = null
    private var mLayoutAccountInfo: LinearLayout? = null
    private var mTvContentTitle: TextView? = null
    private var mTvContentTip: TextView? = null
    private var mTvUserName: TextView? = null
    private var mLayoutContent: LinearLayout? = null
    /**
     * Set only by refreshUI. Until the first successful init result, requestPhoneCode returns
     * without doing anything.
     */
    private var mBrokerPhoneInfoBean: BrokerPhoneInfoBean? = null
    private var mBrokerBindOtherAccountViewModel: BrokerBindOtherAccountViewModel? = null
    private var protocolTextView: TextView? = null
    private var mTvBrokerProtocol: TextView? = null
    private var mTvSecretPhoneTip: TextView? = null
    private var mTvBindTip: TextView? = null
    private val mAlertBusiness = AlertBusiness()
    /**
     * Captures whatever callback the static field holds when this instance is created. onDestroy
     * compares against it so it does not clear a callback that a later launch installed.
     */
    private val mLaunchCallback = sLoginCallback
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loginsdk_activity_broker_bind_other_account_view)
        // The keys here must match the ones written by launch in the companion object.
        mIsPilotCity = intent.getBooleanExtra("is_pilot_city", false)
        bindAccountProductId = intent.getStringExtra("bind_product_id")
        initView()
        // The presenter is created after initView and before the view model, because prepareAction
        // registers the SMS action on it right away.
        mCodeSenderPresenter = PhoneCodeSenderPresenter(this)
        prepareAction()
        mBrokerBindOtherAccountViewModel = ViewModelProvider(this).get(BrokerBindOtherAccountViewModel::class.java)
        // Both observers are registered before initData sends the first request, so no result is
        // missed.
        registerInitResult()
        registerOpenMobileResult()
        initData()
    }

    /**
     * If there is no network, a dialog replaces the request. Its retry button calls this method
     * again, so the check repeats until the user cancels. Otherwise the loading state is shown
     * until one of the observers calls onLoadFinished.
     */
    private fun initData() {
        if (!NetworkUtils.isNetworkAvailable()) {
            // Here the positive button is the cancel label and the negative button is the retry
            // label, so the callbacks below are mapped to match.
            showDialog("提示", ErrorCode.getErrorMsg(-999), "取消", "再试一次", object : IDialogCallback {
                override fun onBackClick() {
                    onBackFinish()
                }

                override fun onNegativeBtnClick() {
                    initData()
                }

                override fun onPositiveBtnClick() {
                    onBackFinish()
                }
            })
            return
        }

        onLoading()
        mBrokerBindOtherAccountViewModel?.init(bindAccountProductId)
    }

    private fun initTitleView() {
        var backButton: View? = findViewById<View>(R.id.title_left_btn) as ImageButton?
        if (null != backButton) {
            backButton.setOnClickListener(this)
        }
        mTvTitle = findViewById(R.id.title)
        if (null != mTvTitle) {
            mTvTitle!!.visibility = View.GONE
        }
        // Reuses the local variable for the right title button. INVISIBLE hides it but keeps its
        // space in the layout.
        backButton = findViewById<View>(R.id.title_right_btn)
        backButton?.visibility = View.INVISIBLE
    }

    private fun initView() {
        initTitleView()
        protocolCheckBox = findViewById<View>(R.id.broker_bind_protocol_check) as CheckBox?
        mBtnCommit = findViewById(R.id.btn_commit)
        mBtnCommit?.setOnClickListener(this)
        mLoadingView = findViewById(R.id.request_loading)
        // Passing null leaves the loading view's button without a click action.
        mLoadingView?.setOnButClickListener(null)
        mLayoutInputPhone = findViewById(R.id.layout_input_phone)
        mLayoutAccountInfo = findViewById(R.id.layout_account_info)
        mTvContentTitle = findViewById(R.id.tv_content_title)
        mTvUserName = findViewById(R.id.tv_user_name)
        mLayoutContent = findViewById(R.id.layout_content)
        mTvContentTip = findViewById(R.id.tv_content_tip)
        mTvBrokerProtocol = findViewById(R.id.broker_bind_protocol_txt)
        mEdtInputPhone = findViewById(R.id.edt_input_phone)
        mTvSecretPhoneTip = findViewById(R.id.tv_secret_phone_tip)
        mTvBindTip = findViewById(R.id.tv_bind_tip)
        // Every edit re-evaluates the commit button. This includes the setText that refreshUI
        // makes in the non-pilot branch.
        mEdtInputPhone?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                updateRegisterButtonState()
            }
        })
    }

    /**
     * Shared cancel path for the back key, the title back button and the dialogs' cancel buttons.
     * It reports code 101 to the static callback before finishing.
     */
    fun onBackFinish() {
        var bean = PassportCommonBean()
        bean.code = 101
        bean.msg = "取消"
        sLoginCallback?.onResult(bean)
        finish()
    }

    private fun prepareAction() {
        mCodeSenderPresenter?.attach(this)
        mCodeSenderPresenter?.addSMSCodeSentAction(object : UIAction<Pair<Boolean, VerifyMsgBean?>?>() {
            override fun onUpdateUIElements(data: Pair<Boolean, VerifyMsgBean?>?) {
                // The presenter may deliver after the user has left, so a finishing activity
                // ignores the result.
                if (isFinishing) {
                    return
                }

                this@BrokerBindOtherAccountActivity.onLoadFinished()

                // Success needs the flag true and a VerifyMsgBean present. Its fields configure
                // the verify screen, and that screen's result is forwarded to the static callback
                // before this screen closes.
                if (data != null && true == data.first && data.second != null) {
                    val bean = data.second as VerifyMsgBean
                    InputVerifyCodeActivity.lunchActivity(this@BrokerBindOtherAccountActivity,
                            mMobile, bean.smsCodeType, bean.tokenCode, bean.label,
                            bean.countdownTime, bean.isVoice, bean.smsCodeLength, mIsPilotCity, bindAccountProductId) {
                        sLoginCallback?.onResult(it)
                        finish()
                    }
                } else {
                    // On failure, the server message from the payload is used when a payload
                    // exists. If the whole pair or its payload is null, the fixed
                    // network-unavailable string is used instead.
                    val str: String?
                    if (null != data && null != data.second) {
                        str = (data.second as BaseCommonBean).msg
                    } else {
                        str = getString(R.string.network_login_unuseable)
                    }
                    ToastUtils.showToast(str)
                }
            }
        })
    }

    /**
     * Picks the layout from two flags. If isExistBindMobile is 1 and the city is a pilot city, the
     * known mobile is shown read-only and the title and button depend on isExistAuthUser. If
     * isExistBindMobile is 1 and the city is not a pilot city, the number is editable with the
     * protocol text. Any other value shows the secure mobile and the set-login-mobile button.
     */
    private fun refreshUI(brokerPhoneInfoBean: BrokerPhoneInfoBean) {
        onLoadFinished()
        mLayoutContent?.visibility = View.VISIBLE
        mBrokerPhoneInfoBean = brokerPhoneInfoBean
        if (brokerPhoneInfoBean.isExistBindMobile == 1) {
            mTvSecretPhoneTip?.visibility = View.GONE
            mTvBindTip?.visibility = View.VISIBLE
            if (mIsPilotCity) {
                mLayoutInputPhone?.visibility = View.GONE
                mTvContentTip?.visibility = View.VISIBLE
                mTvContentTip?.text = "您的手机号：${brokerPhoneInfoBean.mobile}"
                // In this branch the input field is hidden, so the text watcher cannot enable the
                // button; it is enabled here directly.
                mBtnCommit?.isEnabled = true
                if (brokerPhoneInfoBean.isExistAuthUser == 1) {
                    mTvContentTitle?.text = "已注册过58账号"
                    mLayoutAccountInfo?.visibility = View.VISIBLE
                    mTvUserName?.visibility = View.VISIBLE
                    mTvUserName?.text = brokerPhoneInfoBean.userName
                    mBtnCommit?.text = "立即关联"
                } else {
                    mLayoutAccountInfo?.visibility = View.GONE
                    mTvContentTitle?.text = "未注册过58账号"
                    mBtnCommit?.text = "注册并关联58账号"
                }

            } else {
                mLayoutInputPhone?.visibility = View.VISIBLE
                mTvContentTitle?.text = "关联58账号"
                mLayoutAccountInfo?.visibility = View.GONE
                LoginProtocolController().parseCompact(Bundle(), mTvBrokerProtocol, LoginProtocolController.PHONE_BIND_TIPS)
                // Prefilling fires the text watcher. An 11-character mobile enables the button,
                // while a shorter or empty one leaves it disabled.
                mEdtInputPhone?.setText(brokerPhoneInfoBean.mobile)
                mBtnCommit?.text = "获取验证码"
            }

        } else {
            mLayoutAccountInfo?.visibility = View.GONE
            mTvBindTip?.visibility = View.GONE
            mLayoutInputPhone?.visibility = View.GONE
            mTvContentTitle?.text = "关联58账号"
            mTvContentTitle?.visibility = View.VISIBLE
            mTvContentTip?.text = "需先设置登录手机号"
            // Making this tip VISIBLE is what onClick checks to send the commit button to
            // openMobile instead of requestPhoneCode.
            mTvSecretPhoneTip?.visibility = View.VISIBLE
            mTvSecretPhoneTip?.text = "当前账号的安全手机号:${brokerPhoneInfoBean.secretMobile}"
            mBtnCommit?.text = "设为登录手机号"
            mBtnCommit?.isEnabled = true
        }
    }

    override fun onLoading() {
        mLoadingView?.stateToLoading()
    }

    override fun onLoadFinished() {
        mLoadingView?.stateToNormal()
    }

    private fun registerInitResult() {
        mBrokerBindOtherAccountViewModel?.initResult?.observe(this, Observer<BrokerPhoneInfoBean> { bean ->
            if (bean != null && bean.isSucc) {
                refreshUI(bean)
            } else {
                onLoadFinished()
                showDialog("提示", if (TextUtils.isEmpty(bean?.msg)) ErrorCode.getErrorMsg(-151) else bean?.msg,
                        "再试一次", "取消", object : IDialogCallback {
                    override fun onBackClick() {
                        onBackFinish()
                    }

                    override fun onNegativeBtnClick() {
                        onBackFinish()
                    }

                    override fun onPositiveBtnClick() {
                        initData()
                    }
                })
            }
        })
    }

    private fun registerOpenMobileResult() {
        mBrokerBindOtherAccountViewModel?.openMobileResult?.observe(this, Observer<PassportCommonBean> { bean ->
            onLoadFinished()
            if (null != bean && bean.isSucc) {
                // After the login mobile is set, the phone info is reloaded and refreshUI runs
                // again with the new result.
                initData()
            } else if (null != bean && bean.code == 545) {
                // The mobile number is already taken; hand the result back to the caller
                showDialog("手机号已被占用",
                        bean.msg, "前往修改", "取消", object : IDialogCallback {
                    override fun onBackClick() {
                        onBackFinish()
                    }

                    override fun onNegativeBtnClick() {
                        onBackFinish()
                    }

                    override fun onPositiveBtnClick() {
                        // The failed bean, with code 545, goes to the caller unchanged, so the
                        // caller can handle the taken number.
                        sLoginCallback?.onResult(bean)
                        finish()
                    }
                })
            } else {
                // Any other failure, including a null bean, only shows a toast. The screen stays
                // open so the user can retry.
                ToastUtils.showToast(bean?.msg)
            }
        })
    }

    /**
     * Does nothing unless isExistBindMobile is 1. Every request uses source "47" and a tag made of
     * the product id plus "-android", for example "abc" becomes "abc-android". The result arrives
     * in the SMS action registered by prepareAction.
     */
    private fun requestPhoneCode() {
        if (null == mBrokerPhoneInfoBean) {
            return
        }
        if (mBrokerPhoneInfoBean?.isExistBindMobile == 1) {
            // Both pilot-city sub-branches send the server-provided mobile with the same
            // arguments.
            if (mIsPilotCity) {
                if (mBrokerPhoneInfoBean?.isExistAuthUser == 1) {
                    mMobile = (mBrokerPhoneInfoBean as BrokerPhoneInfoBean).mobile
                    mCodeSenderPresenter?.requestTargetSourcePhoneCode(mMobile, "47",
                            bindAccountProductId + "-android")
                } else {
                    mMobile = (mBrokerPhoneInfoBean as BrokerPhoneInfoBean).mobile
                    mCodeSenderPresenter?.requestTargetSourcePhoneCode(mMobile, "47",
                            bindAccountProductId + "-android")
                }

            } else {
                // Only this branch takes the typed number. It checks the protocol box first and
                // then checks that the number is not empty.
                mMobile = mEdtInputPhone?.text.toString()
                if (protocolCheckBox != null && !protocolCheckBox!!.isChecked) {
                    ToastUtils.showToast("请勾选协议")
                    return
                }

                if (TextUtils.isEmpty(mMobile)) {
                    ToastUtils.showToast("请输入手机号")
                    return
                }
                mCodeSenderPresenter?.requestTargetSourcePhoneCode(mMobile, "47",
                        bindAccountProductId + "-android")
            }

        }

    }

    /**
     * Wraps AlertBusiness.showDialog, passing each button, and the back action, on to the given
     * callback unchanged.
     */
    private fun showDialog(title: String,
                           content: String?,
                           positiveTitle: String,
                           negativeTitle: String,
                           iDialogCallback: IDialogCallback) {
        mAlertBusiness.showDialog(this, title, content, positiveTitle, negativeTitle, object : IDialogCallback {
            override fun onBackClick() {
                iDialogCallback.onBackClick()
            }

            override fun onNegativeBtnClick() {
                iDialogCallback.onNegativeBtnClick()
            }

            override fun onPositiveBtnClick() {
                iDialogCallback.onPositiveBtnClick()
            }
        })
    }

    override fun onClick(v: View?) {
        // Reports the click to WmdaAgent before routing it.
        WmdaAgent.onViewClick(v)
        val id = v?.id

        if (id == R.id.title_left_btn) {
            onBackFinish()
        } else if (id == R.id.btn_commit) {
            // The secure-phone tip is visible only after refreshUI's last branch, where there is
            // no bound mobile to send a code to.
            if (mTvSecretPhoneTip?.visibility == View.VISIBLE) {
                mBrokerBindOtherAccountViewModel?.openMobile()
            } else {
                requestPhoneCode()
            }
        }
    }

    private fun updateRegisterButtonState() {
        val len: Int = mEdtInputPhone?.text.toString().length
        // Checks only the length. For example, "1380013800" has 10 characters and keeps the button
        // disabled, and any 11 characters enable it.
        mBtnCommit?.isEnabled = len == 11
    }

    /**
     * The system back key takes the same cancel path, so the caller always gets a result.
     */
    override fun onBackPressed() {
        onBackFinish()
    }

    override fun onResume() {
        super.onResume()
        DeviceUtils.hideSoftInputFromWindow(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The static callback is cleared only when the activity is really finishing, not on a
        // configuration change. It is also kept when a newer launch has already replaced it.
        if (isFinishing && sLoginCallback === mLaunchCallback) {
            sLoginCallback = null
        }
    }

    companion object {
        /**
         * Only one callback is held at a time. Calling launch again replaces it before the earlier
         * screen reports.
         */
        private var sLoginCallback: ILoginCallback<PassportCommonBean>? = null

        @JvmStatic
        fun launch(context: Context?, isPilotCity: Boolean, bindAccountProductId: String?, iLoginCallback: ILoginCallback<PassportCommonBean>?) {
            val intent = Intent(context, BrokerBindOtherAccountActivity::class.java)
            // The callback is stored before startActivity, so the new instance captures it in
            // mLaunchCallback during construction.
            sLoginCallback = iLoginCallback
            intent.putExtra("is_pilot_city", isPilotCity)
            intent.putExtra("bind_product_id", bindAccountProductId)
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context, not from an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context?.applicationContext?.startActivity(intent)
        }
    }
}
