/*
 * Collects an SMS or voice verification code for a mobile number, then registers and binds an
 * account through InputVerifyCodeViewModel. onCreate reads the launch extras, builds the timer and
 * code-sender presenters, wires the views and starts a 60-second countdown that keeps the resend
 * link disabled. When the code boxes report a complete code of the expected length, register is
 * called; a successful register triggers bind, and a successful bind is passed to the static
 * callback before the screen finishes. A resend replaces the token code and restarts the
 * countdown, and the static callback is cleared once the activity is destroyed while finishing.
 */
package com.dortefen.loginsdk.broker.bind

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dortefen.loginsdk.R
import com.dortefen.loginsdk.activity.LoginBaseFragmentActivity
import com.dortefen.loginsdk.data.LoginDataStore
import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.login.PhoneCodeSenderPresenter
import com.dortefen.loginsdk.login.TimerPresenter
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.model.VerifyMsgBean
import com.dortefen.loginsdk.mvp.UIAction
import com.dortefen.loginsdk.utils.DeviceUtils
import com.dortefen.loginsdk.utils.NetworkUtils
import com.dortefen.loginsdk.utils.StringUtils
import com.dortefen.loginsdk.utils.ToastUtils
import com.dortefen.loginsdk.views.base.RequestLoadingView
import com.dortefen.loginsdk.views.widget.VerifyCodeEditText
import com.dortefen.loginsdk.views.widget.VerifyCodeWatcher
import com.dortefen.wmda.autobury.WmdaAgent

class InputVerifyCodeActivity : LoginBaseFragmentActivity(), View.OnClickListener {

    private var mVerifyCodeTip: TextView? = null
    private var mMobileTxt: TextView? = null
    private var mMobile: String? = null
    private var mGetVerifyCode: TextView? = null
    private var mVerifyInput: VerifyCodeEditText? = null
    /**
     * Token sent with the code to register; starts as the launch extra and is replaced after each
     * successful resend.
     */
    private var mTokenCode: String? = null
    private var mLoadingView: RequestLoadingView? = null
    private var mCodeSenderPresenter: PhoneCodeSenderPresenter? = null
    private var mCountDownTimerPresenter: TimerPresenter? = null
    /**
     * Value 3 selects the voice wording in the tip; any other value gives the SMS wording.
     */
    private var mVerifyCodeType = 0
    private var mCountdownTime = 0
    /**
     * Number of code boxes, and the exact length a code must reach before it is submitted;
     * defaults to 6 when the extra is absent.
     */
    private var mSmsLength = 0
    /**
     * True while the countdown runs; updateSMSCodeButtonState reads it to lock or unlock the
     * resend link.
     */
    private var mIsCountingOn = false
    private var mInputVerifyCodeViewModel: InputVerifyCodeViewModel? = null
    /**
     * Shows the loading view, which stays up until the register observer fails or the bind
     * observer receives any result.
     */
    private fun excuteDoRegister(mobile: String?, verifyNum: String?, tokenCode: String?) {
        onLoading()
        mInputVerifyCodeViewModel?.doBindRegister(bindAccountProductId,mIsPilotCity,verifyNum,mobile,tokenCode)
    }
    private fun initData() {
        // Both observers are registered here, before any request can be sent, and are bound to
        // this activity's lifecycle.
        mInputVerifyCodeViewModel = ViewModelProvider(this)[InputVerifyCodeViewModel::class.java]
        registerDoRegisterResult()
        registerBindResult()
        val intent = intent
        mTokenCode = intent.getStringExtra("tokencode")
        mMobile = intent.getStringExtra("mobile")
        mVerifyCodeType = intent.getIntExtra("verifyCodeType", 0)
        mCountdownTime = intent.getIntExtra("countDownTime", 10)
        val lable = intent.getStringExtra("verifyCodeLabel")
        mSmsLength = intent.getIntExtra("smscodelength", 6)
        mMobileTxt?.text = StringUtils.insertSeparator(mMobile, " ", 3, 7)
        val desp: String
        // Both branches set the same box count; only the label differs.
        if (mVerifyCodeType == 3) {
            desp = "语音"
            mVerifyInput?.setBoxCount(mSmsLength)
        } else {
            desp = "短信"
            mVerifyInput?.setBoxCount(mSmsLength)
        }
        if (mVerifyCodeTip != null) {
            val strTip = String.format("输入%s验证码", desp)
            mVerifyCodeTip!!.text = strTip
        }
        // The countdown starts as soon as the screen opens, for SMS_COUNTING_MILLS = 60 × 1000 =
        // 60000 ms, so the resend link starts disabled.
        mCountDownTimerPresenter?.startCounting(SMS_COUNTING_MILLS)
        mIsCountingOn = true
        updateSMSCodeButtonState()
    }
    private fun initTitleView() {
        val left = findViewById<ImageButton>(R.id.title_left_btn)
        left.visibility = View.VISIBLE
        left.setOnClickListener(this)
        findViewById<View>(R.id.title_left_btn).setOnClickListener(this)
        val title = findViewById<TextView>(R.id.title)
        title.visibility = View.VISIBLE
        title.text = ""
        val right = findViewById<Button>(R.id.title_right_btn)
        right.setText(R.string.register_text)
        // INVISIBLE hides the right button but keeps its layout space.
        right.visibility = View.INVISIBLE
    }

    private fun initView() {
        mVerifyCodeTip = findViewById(R.id.verifyCodeTip)
        mMobileTxt = findViewById(R.id.mobileTxt)
        mGetVerifyCode = findViewById(R.id.getVerifyCode)
        mGetVerifyCode?.setOnClickListener(this)
        mVerifyInput = findViewById(R.id.verifyInput)
        mLoadingView = findViewById(R.id.request_loading)
        mLoadingView?.setOnButClickListener(null)
        // Only a completed input acts; edits in progress are ignored.
        mVerifyInput?.setVerifyCodeChangeListener(object : VerifyCodeWatcher.Listener {
            override fun onInputComplete(editable: CharSequence) {
                updateLoginButtonState(editable.toString())
            }

            override fun onVerifyCodeChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // Called with null so codeReady is false and nothing is submitted on startup.
        updateLoginButtonState(null)
    }

    private fun prepareAction() {
        mCodeSenderPresenter?.attach(this)
        // The Pair carries a success flag first and the server's message bean second.
        mCodeSenderPresenter?.addSMSCodeSentAction(object : UIAction<Pair<Boolean, VerifyMsgBean?>?>() {
            override fun onUpdateUIElements(data: Pair<Boolean, VerifyMsgBean?>?) {
                // Skips UI work once the activity is closing.
                if (isFinishing) {
                    return
                }
                onLoadFinished()
                //短信发送成功， 返回token code
                if (data != null && data.first == true && data.second != null) {
                    //保存tokenCode
                    mTokenCode = data.second!!.tokenCode
                    // Persists the new token in LoginDataStore under the key "VerifyCodeActivity".
                    LoginDataStore.getInstance().putString(TAG, mTokenCode)
                    mCountDownTimerPresenter?.startCounting(SMS_COUNTING_MILLS)
                    mIsCountingOn = true
                    updateSMSCodeButtonState()
                    ToastUtils.showToast(if (data.second != null) data.second!!.msg else null)
                } else {
                    // On failure the server message is shown if a bean came back, otherwise the
                    // generic network message.
                    ToastUtils.showToast(if (data?.second != null) data.second!!.msg else getString(R.string.network_login_unuseable))
                }
            }
        })
        mCountDownTimerPresenter?.attach(this)
        // Receives the remaining count; null or non-zero updates the label, zero ends the
        // countdown and unlocks the link.
        mCountDownTimerPresenter?.addTimerCountDownAction { integer ->
            if (integer == null || integer != 0) {
                val countstr = resources.getString(
                    R.string.sms_request_counting, integer
                )
                mGetVerifyCode?.text = countstr
            } else {
                // timer completed the countdown, need reset button
                mIsCountingOn = false
                mGetVerifyCode?.setText(R.string.sms_request_retry)
                updateSMSCodeButtonState()
            }
        }
    }

    /**
     * Enabled and clickable are switched together so the link neither looks active nor reacts
     * while counting.
     */
    private fun updateSMSCodeButtonState() {
        if (mIsCountingOn) {
            mGetVerifyCode?.isEnabled = false
            mGetVerifyCode?.isClickable = false
        } else {
            mGetVerifyCode?.isEnabled = true
            mGetVerifyCode?.isClickable = true
        }
    }

    /**
     * Despite its name, this submits the code: it runs only when codeStr is non-null with exactly
     * mSmsLength characters, e.g. with 6 boxes "12345" does nothing and "123456" submits, provided
     * the network is available.
     */
    private fun updateLoginButtonState(codeStr: String?) {
        val codeReady: Boolean
        codeReady = if (mVerifyCodeType == 3) {
            !TextUtils.isEmpty(codeStr) && codeStr != null && codeStr.length == mSmsLength
        } else {
            !TextUtils.isEmpty(codeStr) && codeStr != null && codeStr.length == mSmsLength
        }
        if (codeReady) {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showToastRes(R.string.net_unavailable_exception_msg)
                return
            }
            DeviceUtils.hideSoftInputFromWindow(this)
            // The submitted code is read back from the input widget rather than from codeStr.
            val smsCode = mVerifyInput?.getTextString()

            excuteDoRegister(mMobile,smsCode,mTokenCode)
        }
    }

    private fun registerDoRegisterResult() {
        // A successful register leaves the loading view up and chains into bind with the returned
        // authToken; a null or failed bean clears loading and shows its message.
        mInputVerifyCodeViewModel?.doRegisterResult?.observe(this) { bean ->
            if (bean!=null&&bean.isSucc()) {
               mInputVerifyCodeViewModel?.doBind(bean.authToken)
            }else{
                onLoadFinished()
                ToastUtils.showToast(bean?.msg)
            }
        }
    }

    private fun registerBindResult() {
        // Loading is always cleared; success hands the bean to the callback and closes the screen,
        // failure shows the message and leaves the user here to retry.
        mInputVerifyCodeViewModel?.bindResult?.observe(this) { bean ->
            onLoadFinished()
            if (bean!=null&&bean.isSucc()) {
                if(sLoginCallback!=null)
                    sLoginCallback!!.onResult(bean)
                finish()
            }else{
                ToastUtils.showToast(bean?.msg)
            }
        }
    }

    private fun requestPhoneCode() {
        // Loading stays up until the SMS-sent action calls onLoadFinished; the channel is the
        // product id plus "-android", e.g. "12-android".
        onLoading()
        mCodeSenderPresenter?.requestTargetSourcePhoneCode(
            mMobile, "47"
            , "$bindAccountProductId-android"
        )
    }

    override fun onClick(v: View) {
        // The click is reported to WmdaAgent before it is handled.
        WmdaAgent.onViewClick(v)
        when (v.id) {
            R.id.getVerifyCode -> {
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showToastRes(R.string.net_unavailable_exception_msg)
                    return
                }
                requestPhoneCode()
            }
            R.id.title_left_btn ->             //// 返回退出
                finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mCodeSenderPresenter?.detach()
        mCountDownTimerPresenter?.detach()
        // Clearing only when finishing keeps the callback across a recreation such as a
        // configuration change.
        if (isFinishing) {
            sLoginCallback = null
        }
    }

    override fun onBackPressed() {
        finish() // 返回退出
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen drops any loading state and closes the keyboard.
        onLoadFinished()
        DeviceUtils.hideSoftInputFromWindow(this)
    }

    override fun onPause() {
        super.onPause()
        DeviceUtils.hideSoftInputFromWindow(this)
    }

    private var mIsPilotCity =false
    private var bindAccountProductId :String?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loginsdk_broker_input_verify_code_view)
        mCountDownTimerPresenter = TimerPresenter()
        mCodeSenderPresenter = PhoneCodeSenderPresenter(this)
        // These extras must be read before initData and any register call, which pass them on.
        mIsPilotCity = intent.getBooleanExtra("is_pilot_city",false)
        bindAccountProductId = intent.getStringExtra("bind_product_id")
        // initView must run before initData, which fills and configures the views it finds.
        initTitleView()
        initView()
        initData()
        prepareAction()
    }
    fun onLoadFinished() {
        mLoadingView?.stateToNormal()
    }

    fun onLoading() {
        mLoadingView?.stateToLoading()
    }

    companion object {
        private const val TAG = "VerifyCodeActivity"

        //count down 60s
        private const val SMS_COUNTING_SECONDS = 60L
        private const val SMS_COUNTING_MILLS = SMS_COUNTING_SECONDS * 1000
        /**
         * Shared by every instance; each launch overwrites it and the finishing instance clears
         * it.
         */
        private var sLoginCallback: ILoginCallback<PassportCommonBean>? = null

        //启动验证码Activity
        fun lunchActivity(context: Context?, mobile: String?, verifyCodeType: Int, tokenCode: String?,
                          lable: String?, countdownTime: Int, isShowVoiceCode: Boolean,length:Int,isPilotCity:Boolean,bindAccountProductId:String?,
                          callBack: ILoginCallback<PassportCommonBean>?) {
            // The extra keys here must match those read in onCreate and initData; the callback is
            // stored statically because it cannot travel in the Intent.
            val intent = Intent(context, InputVerifyCodeActivity::class.java)
            intent.putExtra("mobile", mobile)
            intent.putExtra("verifyCodeType", verifyCodeType)
            intent.putExtra("tokencode", tokenCode)
            intent.putExtra("countDownTime", countdownTime)
            intent.putExtra("verifyCodeLabel", lable)
            intent.putExtra("isShowVoiceVerify", isShowVoiceCode)
            intent.putExtra("smscodelength", length)
            intent.putExtra("is_pilot_city", isPilotCity)
            intent.putExtra("bind_product_id", bindAccountProductId)
            // NEW_TASK lets a non-Activity context start this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            sLoginCallback = callBack
            context?.startActivity(intent)
        }
    }
}
