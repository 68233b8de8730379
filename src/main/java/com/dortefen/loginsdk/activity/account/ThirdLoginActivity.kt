/*
 * Shows one third-party login entry (the QQ, WX or Sina layout), picked by the operate code of the
 * incoming request, and hands the login itself to ThirdLoginPresenter. onCreate binds the views
 * first, then initData reads the request and its params into flags, then configMoreBtn uses those
 * flags to set up the title's right button. configMoreBtn must run after initData, because it only
 * reads flags that initData sets. A tap on a login layout passes the protocol-consent check, then
 * the network check, before the presenter is called. The presenter is attached in initData and
 * detached in onDestroy, and mRequest is shared by every navigation helper below.
 */
package com.dortefen.loginsdk.activity.account

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.dortefen.loginsdk.R
import com.dortefen.loginsdk.config.ConfigStore
import com.dortefen.loginsdk.data.LoginConfig
import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.loginsdk.external.Request
import com.dortefen.loginsdk.internal.LoginRouter
import com.dortefen.loginsdk.login.ThirdLoginPresenter
import com.dortefen.loginsdk.network.ApiConfig
import com.dortefen.loginsdk.report.PrivacyDialogAbility
import com.dortefen.loginsdk.utils.LoginProtocolController
import com.dortefen.loginsdk.utils.NetworkUtils
import com.dortefen.loginsdk.utils.ToastUtils
import com.dortefen.loginsdk.utils.UrlUtils
import com.dortefen.loginsdk.views.ProtocolDialog
import com.dortefen.loginsdk.views.base.BottomMoreDialogCallback
import com.dortefen.loginsdk.views.base.BottomMoreHelper
import com.dortefen.wmda.autobury.WmdaAgent

/**
 * 第三方登录页
 */
class ThirdLoginActivity : UserLoginBaseActivity(), View.OnClickListener {
    private var mTitleLabel: TextView? = null

    private var mTitleRightBtn: Button? = null

    //QQ登录布局
    private var mLayoutQQLogin: LinearLayout? = null

    //微信登录布局
    private var mLayoutWXLogin: LinearLayout? = null

    //微博登录布局
    private var mLayoutSinaLogin: LinearLayout? = null

    /**
     * Null until initData runs, so every call on it is null-safe.
     */
    var mThirdLoginPresenter: ThirdLoginPresenter? = null

    private var mLoginLogoID = 0

    //是否需要titlebar显示暂时跳过
    private var enableSkipLogin = false

    private var mIsCloseShow = false
    /**
     * Set from the request params; counted by configMoreBtn as one title-bar entry.
     */
    private var mIsRegistShow = false

    private var protocolCheckBox: CheckBox? = null
    private var protocolTextView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loginsdk_account_third_login_layout)
        initTitleView()
        initViews()
        initData()
        configMoreBtn()
    }

    /**
     * Counts the available entries: appeal, help center URL, skip login and register. For example,
     * with appeal enabled and a help URL set, menuCount is 2 and the More dialog is used. With
     * exactly one entry, the button goes straight to it. The branch order below only matters when
     * menuCount is 0 or 1, so at most one of those flags is true.
     */
    private fun configMoreBtn() {
        val helperCenterUrl = ConfigStore.getString("helper_center_url")
        val isShowAppeal = ConfigStore.getBoolean("is-show-appeal-enter")
        var menuCount = 0
        if (isShowAppeal) {
            menuCount++
        }
        if (!TextUtils.isEmpty(helperCenterUrl)) {
            menuCount++
        }
        if (enableSkipLogin) {
            menuCount++
        }
        if (mIsRegistShow) {
            menuCount++
        }

        when {
            menuCount > 1 -> {
                showMoreDialog()
            }
            mIsRegistShow -> {
                mTitleRightBtn?.setText(R.string.register_text)
                mTitleRightBtn?.visibility = View.VISIBLE
                mTitleRightBtn?.setOnClickListener {
                    showRegisterPage()
                }
            }
            !TextUtils.isEmpty(helperCenterUrl) -> {
                mTitleRightBtn?.setText(R.string.help_text)
                mTitleRightBtn?.setVisibility(View.VISIBLE)
                mTitleRightBtn?.setOnClickListener {
                    helperCenterPage(helperCenterUrl)
                }
            }
            isShowAppeal -> {
                mTitleRightBtn?.setText(R.string.appeal_text)
                mTitleRightBtn?.setVisibility(View.VISIBLE)
                mTitleRightBtn?.setOnClickListener {
                    showAppealPage()
                }
            }
            // Skip login has no button text of its own, so even when it is the only entry it is
            // offered through the More dialog.
            enableSkipLogin -> {
                showMoreDialog()
            }
            else -> {
                // INVISIBLE rather than GONE, so the title bar keeps its layout space.
                mTitleRightBtn?.setVisibility(View.INVISIBLE)
            }
        }
    }

    /**
     * The dialog is built at click time with the current mRequest. Each callback routes back to
     * the same helpers the single-entry branches use.
     */
    private fun showMoreDialog() {
        mTitleRightBtn?.setText(R.string.more_text)
        mTitleRightBtn?.setVisibility(View.VISIBLE)
        mTitleRightBtn?.setOnClickListener {
            BottomMoreHelper.showMoreDialog(this, mRequest, object : BottomMoreDialogCallback {
                override fun onSkipLogin() {
                    mThirdLoginPresenter?.onSkipLogin()
                }
                override fun onShowRegisterPage() {
                    showRegisterPage()
                }

                override fun onShowAppealPage() {
                    showAppealPage()
                }

                override fun onShowHelperCenter(baseUrl: String) {
                    helperCenterPage(baseUrl)
                }
            })
        }
    }


    /**
     * 初始化登录页面数据
     */
    private fun initData() {
        // If the intent carries no request, the when below matches no branch and the params block
        // is skipped, so every flag keeps its default.
        mRequest = LoginRouter.getRequest(intent)
        // Only the layout matching the operate code gets this activity as its click listener; any
        // other code leaves all three without it.
        when (mRequest?.operate) {
            24 -> {
                mLayoutQQLogin?.setVisibility(View.VISIBLE)
                mLayoutQQLogin?.setOnClickListener(this)
            }
            11 -> {
                mLayoutWXLogin?.setVisibility(View.VISIBLE)
                mLayoutWXLogin?.setOnClickListener(this)
            }
            25 -> {
                mLayoutSinaLogin?.setVisibility(View.VISIBLE)
                mLayoutSinaLogin?.setOnClickListener(this)
            }
        }
        val extraInfo = mRequest?.params
        extraInfo?.run {
            enableSkipLogin = getBoolean("com.dortefen:loginsdk:is_skip_login_enable", false)
            mLoginLogoID =
                getInt("com.dortefen:loginsdk:logo_res", R.drawable.loginsdk_account_newlogin_logo)
            mIsCloseShow = getBoolean("com.dortefen:loginsdk:is_close_enable")
            mIsRegistShow = getBoolean("com.dortefen:loginsdk:is_login_register_enable", false)
        }

        // Only a success that comes with a non-null response shows a toast; failures are not
        // reported here.
        mThirdLoginPresenter = ThirdLoginPresenter(this@ThirdLoginActivity).also {
            it.attach(this@ThirdLoginActivity)

            it.addThirdLoginAction { result ->
                val response = result.second
                val isSuccess = result.first
                if (isSuccess && response != null) {
                    ToastUtils.show(response.msg)
                }
            }
        }
    }

    //init 标题栏
    private fun initTitleView() {
        findViewById<ImageButton>(R.id.title_left_btn).setOnClickListener(this)
        mTitleLabel = findViewById(R.id.title)
        // The title text stays hidden on this page.
        mTitleLabel?.visibility = View.INVISIBLE
        mTitleRightBtn = findViewById(R.id.title_right_btn)

    }

    // init 视图
    private fun initViews() {
        protocolCheckBox = findViewById(R.id.login_dialog_protocol_check)
        protocolTextView = findViewById(R.id.login_dialog_protocol_txt)
        mLayoutQQLogin = findViewById<LinearLayout>(R.id.layout_qq_login)
        mLayoutWXLogin = findViewById<LinearLayout>(R.id.layout_wx_login)
        mLayoutSinaLogin = findViewById<LinearLayout>(R.id.layout_sina_login)
        findViewById<TextView>(R.id.tv_other_login)?.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        // The click is reported before it is dispatched.
        WmdaAgent.onViewClick(v)
        when (v?.id) {
            // All three layouts take the same path; the provider used comes from mRequest, which
            // is passed to the presenter, not from which view was tapped.
            R.id.layout_qq_login, R.id.layout_wx_login, R.id.layout_sina_login -> {
                //登录方式
                thirdLoginByType()
            }
            // Forwards the current request's params so the other login page keeps the same
            // options.
            R.id.tv_other_login -> {
                //其他登录方式
                LoginRouter.handle(
                    this,
                    Request.Builder().setOperate(33)
                        .setExtra(mRequest.params)
                        .create()
                )
            }
            R.id.title_left_btn -> {
                onCancelLogin()
            }
        }
    }

    /**
     * 第三方登录授权
     */
    private fun thirdLoginByType() {
        // When consent is missing, a dialog is shown and doThirdLogin is deferred to its confirm
        // callback; returning here stops the login from also running at once.
        if (refuseDoLoginWithProtocol(Runnable { doThirdLogin() })) {
            return
        }
        doThirdLogin()
    }

    private fun doThirdLogin() {
        // Stops before any presenter call when there is no network.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.net_unavailable_exception_msg)
            return
        }
        // The privacy check runs before the presenter starts the login.
        PrivacyDialogAbility.checkPrivacyDialog(true, "phonecode")
        mThirdLoginPresenter?.thirdLogin(mRequest)
    }

    override fun onResume() {
        super.onResume()

        // The protocol text is rebuilt on every resume, including returns from pages this activity
        // opened.
        refreshProtocolStatus()
    }

    // 刷新隐私政策文字
    private fun refreshProtocolStatus() {
        val protocolController = LoginProtocolController()
        protocolController.parseCompact(Bundle(), protocolTextView, LoginProtocolController.REGISTER_TIPS)
    }

    private fun refuseDoLoginWithProtocol(refuseLoginRunnable: Runnable?): Boolean {
        // A layout without the checkbox never blocks the login; only an unchecked box does.
        if (protocolCheckBox != null && protocolCheckBox?.isChecked == false) {
            val protocolDialog =
                ProtocolDialog(this, Bundle(), LoginProtocolController.LOGIN_TIPS, object : ProtocolDialog.ProtocolCallback {
                    override fun confirm() {
                        // The box is checked on confirm in every case, but the deferred login runs
                        // only when ProtocolDialog.agreed is also true.
                        protocolCheckBox?.setChecked(true)
                        if (refuseLoginRunnable != null && ProtocolDialog.agreed) {
                            refuseLoginRunnable.run()
                        }
                    }

                    // Cancelling leaves the box unchecked, and the deferred login is dropped.
                    override fun cancel() {}
                })
            protocolDialog.show()
            return true
        }
        return false
    }


    /**
     * 打开申诉页面
     */
    fun showAppealPage() {
        val request = Request.Builder()
            .setOperate(41)
            .create()
        // Routed with the application context rather than this activity.
        LoginRouter.handle(LoginConfig.appContext, request)
    }

    /**
     * 打开注册页面
     */
    fun showRegisterPage() {
        // Passes the current request's params on to the register page.
        LoginRouter.handle(
            this,
            Request.Builder().setOperate(2)
                .setExtra(mRequest.params)
                .create()
        )
    }

    fun helperCenterPage(helperUrl: String) {
        // The configured path is joined to the API base URL before it is passed in the request.
        var url = UrlUtils.buildUrl(ApiConfig.getBaseUrl(), helperUrl)
        val request = Request.Builder()
            .setOperate(22)
            .setJumpLoginUrl(url)
            .create()
        // Launched through LoginClient, unlike the other pages, which go through LoginRouter.
        LoginClient.launch(this, request)
    }

    private fun onCancelLogin() {
        // The presenter is notified before finish; the isFinishing check keeps finish from being
        // called a second time.
        mThirdLoginPresenter?.onExit()
        if (!isFinishing) {
            finish()
        }
    }

    /**
     * 用户按下返回键
     */
    override fun onBackPressed() {
        // super is not called, so the system back key behaves exactly like the title's back
        // button.
        onCancelLogin()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Detached after super.onDestroy, so the presenter stays attached until the activity is
        // gone.
        mThirdLoginPresenter?.detach()
    }
}
