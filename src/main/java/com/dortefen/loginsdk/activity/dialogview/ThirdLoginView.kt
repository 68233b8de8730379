/*
 * Shows a third-party login panel inside a login dialog, revealing at most one of three platform
 * buttons according to the operate code of the stored Request. createView inflates the layout,
 * wires the buttons and then creates a ThirdLoginPresenter bound to this view. A tap on a platform
 * button goes through the protocol check, then the network check, and then hands the stored
 * Request to the presenter. The other-login link switches to gateway or phone login instead. The
 * presenter's result callback only shows a toast, and release detaches the presenter.
 */
package com.dortefen.loginsdk.activity.dialogview

import android.app.Activity
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.dortefen.loginsdk.R
import com.dortefen.loginsdk.external.Request
import com.dortefen.loginsdk.internal.gateway.GatewayAvailability
import com.dortefen.loginsdk.login.ThirdLoginPresenter
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.model.SuggestAccountBean
import com.dortefen.loginsdk.report.PrivacyDialogAbility
import com.dortefen.loginsdk.utils.LoginProtocolController
import com.dortefen.loginsdk.utils.NetworkUtils
import com.dortefen.loginsdk.utils.ToastUtils
import com.dortefen.wmda.autobury.WmdaAgent

class ThirdLoginView(activity: Activity) : BaseLoginView(activity) {
    /**
     * configThirdLoginView reads this during createView, so setRequest must be called before
     * createView for any platform button to appear. The same Request is what the presenter
     * receives at login.
     */
    private var mRequest: Request? = null
    private var mThirdLoginPresenter: ThirdLoginPresenter? = null
    private var mLayoutQQLogin: LinearLayout? = null
    private var mLayoutWXLogin: LinearLayout? = null
    private var mLayoutSinaLogin: LinearLayout? = null
    override fun createView(): View? {
        return createView(null, false)
    }

    override fun createView(parentView: ViewGroup?, attachToParentView: Boolean): View? {
        loginView = LayoutInflater.from(mActivity).inflate(R.layout.loginsdk_dialog_third_login_view, parentView, attachToParentView)
        mLayoutQQLogin = loginView?.findViewById(R.id.layout_qq_login)
        mLayoutWXLogin = loginView?.findViewById(R.id.layout_wx_login)
        mLayoutSinaLogin = loginView?.findViewById(R.id.layout_sina_login)
        configThirdLoginView()
        configThirdLoginPresenter()
        return loginView
    }

    private fun configThirdLoginPresenter() {
        mThirdLoginPresenter = ThirdLoginPresenter(mActivity)
        mThirdLoginPresenter?.attach(this)
        // A toast appears only when the pair's first value is true and its second holds a bean;
        // every other result is ignored here.
        mThirdLoginPresenter?.addThirdLoginAction { pair: Pair<Boolean, PassportCommonBean> ->
            pair.second?.let {
                if (pair.first) {
                    ToastUtils.show(it.msg)
                }
            }
        }
    }

    private fun configThirdLoginView() {
        loginView?.findViewById<View>(R.id.other_login_tv)?.setOnClickListener(this)
        // Each layout stays hidden unless its code matches. A null Request or any other code
        // leaves all three hidden, with only the other-login link active.
        when (mRequest?.operate) {
            // QQ
            24 -> {
                mLayoutQQLogin?.visibility = View.VISIBLE
                mLayoutQQLogin?.setOnClickListener(this)
            }
            // WeChat
            11 -> {
                mLayoutWXLogin?.visibility = View.VISIBLE
                mLayoutWXLogin?.setOnClickListener(this)
            }
            // Sina Weibo
            25 ->{
                mLayoutSinaLogin?.visibility = View.VISIBLE
                mLayoutSinaLogin?.setOnClickListener(this)
            }
        }
    }

    private fun doLogin() {
        val bundle = Bundle()
        // When refuseDoLoginWithProtocol returns true, this method stops and the login is left to
        // the passed lambda, which calls onLogin. When it returns false, onLogin runs right away.
        if (refuseDoLoginWithProtocol(bundle, LoginProtocolController.LOGIN_TIPS) {
                    onLogin()
                }) {
            return
        }
        onLogin()
    }

    private fun onLogin() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.net_unavailable_exception_msg)
            return
        }
        PrivacyDialogAbility.checkPrivacyDialog(true, "phonecode")
        // The platform used comes from the stored Request, not from which button was clicked.
        mThirdLoginPresenter?.thirdLogin(mRequest)
    }


    override fun onClick(v: View?) {
        WmdaAgent.onViewClick(v)
        when (v?.id) {
            R.id.other_login_tv -> {
                // Gateway login is taken when available, otherwise phone login.
                if (GatewayAvailability.isAvailable()) {
                    switchGatewayLogin()
                } else {
                    switchPhoneLogin()
                }
            }
            R.id.layout_qq_login -> {
                doLogin()
            }
            R.id.layout_wx_login -> {
                doLogin()
            }
            R.id.layout_sina_login ->{
                doLogin()
            }
        }
    }

    override fun onExitLoginProcess() {
        mThirdLoginPresenter?.onExit()
    }

    override fun release() {
        mThirdLoginPresenter?.detach()
    }

    fun setRequest(request: Request) {
        mRequest = request
    }

    /**
     * Stores the bean on the base view and returns this so calls can be chained.
     */
    override fun updateSuggestAccount(suggestAccountBean: SuggestAccountBean?): BaseLoginView {
        this.mSuggestAccountBean = suggestAccountBean
        return this
    }

    companion object {
        const val TAG = "ThirdLoginView"
        const val CACHE_KEY_THIRD_LOGIN_VIEW = "cache_key_third_login_view"
    }
}
