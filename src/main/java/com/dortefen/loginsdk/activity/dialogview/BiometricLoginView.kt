/*
 * Shows the biometric login panel. Once its view is attached, it loads the first stored biometric
 * user and fills in the name and button label. On tap it checks the protocol and network before
 * asking BiometricUIPresenter to log in. The presenter reports the result through a callback that
 * either finishes or, for invalid-on-server or locked results, falls back to gateway or phone
 * login. Any fallback or release cancels a verification this view started, which is tracked by
 * isNeedRemoveBiometricTask.
 */
package com.dortefen.loginsdk.activity.dialogview

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.dortefen.loginsdk.R
import com.dortefen.loginsdk.biometric.BiometricDialogListener
import com.dortefen.loginsdk.biometric.BiometricPresenter
import com.dortefen.loginsdk.biometric.BiometricUIPresenter
import com.dortefen.loginsdk.repository.AccountRepository
import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean
import com.dortefen.loginsdk.internal.gateway.GatewayAvailability
import com.dortefen.loginsdk.log.LOGGER
import com.dortefen.loginsdk.model.SuggestAccountBean
import com.dortefen.loginsdk.report.EventReportBuilder
import com.dortefen.loginsdk.report.WmdaReporter
import com.dortefen.loginsdk.task.callback.ICallback
import com.dortefen.loginsdk.utils.LoginProtocolController
import com.dortefen.loginsdk.utils.NetworkUtils
import com.dortefen.loginsdk.utils.ToastUtils
import com.dortefen.wmda.autobury.WmdaAgent

class BiometricLoginView(activity: Activity) : BaseLoginView(activity) {
    private var biometricBtn: Button? = null
    private var mUserNameTv: TextView? = null
    private var mBiometricUIPresenter: BiometricUIPresenter? = null
    private var mUserBiometricBean: UserBiometricBean? = null
    /**
     * Set once onLogin hands a request to the presenter; switchOtherLogin and release then cancel
     * that pending verification.
     */
    private var isNeedRemoveBiometricTask = false
    override fun updateSuggestAccount(suggestAccountBean: SuggestAccountBean?): BaseLoginView {
        mSuggestAccountBean = suggestAccountBean
        return this
    }

    override fun createView(): View? {
        return createView(null, false)
    }

    /**
     * Assigning loginView registers this object as its attach listener, so initData runs when the
     * inflated view enters a window, not here. The child views are looked up before the presenter
     * is wired.
     */
    override fun createView(parentView: ViewGroup?, attachToParentView: Boolean): View? {
        loginView = LayoutInflater.from(mActivity)
            .inflate(R.layout.loginsdk_dialog_biometric_login_view, parentView, attachToParentView)

        mUserNameTv = loginView?.findViewById<TextView>(R.id.user_name)
        configBiometricLoginView()
        configBiometricLoginPresenter()
        return loginView
    }

    private fun configBiometricLoginPresenter() {
        mBiometricUIPresenter = BiometricUIPresenter(mActivity)
        mBiometricUIPresenter?.attach(this)
        mBiometricUIPresenter?.setIBiometricDialogAction(object : BiometricDialogListener {
            override fun onBiometricDialogTryAgain() {
                doLogin()
            }

            override fun onBiometricDialogSwitchLogin() {
                switchOtherLogin()
            }

            override fun onBiometricDialogClose() {}
            override fun onBiometricDialogDismiss() {}
        })
        // A login counts as done only when pair.first is true and pair.second has code 0. Example:
        // first true with code 0 calls finish(). Any other outcome shows pair.second's msg, or the
        // fallback text when pair.second is null. Only the invalid-on-server or locked codes leave
        // this panel; other failures stay here so the user can retry.
        mBiometricUIPresenter?.addLoginActionWith { pair ->
            if (isFinishing) {
                return@addLoginActionWith
            }
            onLoadFinished()
            if (pair.first && pair.second?.code == 0) {
                if (!isFinishing) {
                    finish()
                }
            } else {
                ToastUtils.showToast(if (pair.second != null) pair.second.msg else "登录失败")
                if (pair.second?.let {
                        BiometricPresenter.Companion.isServerBiometricInvalid(
                            it.code
                        )
                    } == true
                ) {
                    // 服务端指纹数据失效，切换到其他登录方式
                    switchOtherLogin()
                } else if (pair.second?.let {
                        BiometricPresenter.Companion.isBiometricLocked(
                            it.code
                        )
                    } == true) {
                    // 指纹锁定，切换到其他登录方式
                    switchOtherLogin()
                }
            }
        }
    }

    private fun configBiometricLoginView() {
        loginView?.findViewById<View>(R.id.other_login_tv)?.setOnClickListener(this)
        biometricBtn = loginView?.findViewById<Button>(R.id.biometric_login_btn)
        biometricBtn?.setOnClickListener(this)
    }

    private fun doLogin() {
        // If the delegate refuses, onLogin is handed over as confirmRunnable for it to run later,
        // and nothing starts here; otherwise login starts now.
        if (refuseDoLoginWithProtocol(Bundle(), LoginProtocolController.LOGIN_TIPS,
                Runnable { onLogin() })
        ) {
            return
        }
        onLogin()
    }

    private fun initData() {
        // Only the first entry of the result is used. A null or empty list means no stored
        // biometric user, so the panel switches to another login at once.
        AccountRepository.getInstance().queryBiometricUsers(1, false, 1,
            object : ICallback<List<UserBiometricBean?>?>() {
                override fun call(userBiometricBeans: List<UserBiometricBean?>?) {
                    if (userBiometricBeans != null && !userBiometricBeans.isEmpty()) {
                        mUserBiometricBean = userBiometricBeans[0]
                        val userName =
                            if (TextUtils.isEmpty(mUserBiometricBean?.mobile)) mUserBiometricBean?.userName else mUserBiometricBean?.mobile
                        mUserNameTv?.text = userName
                        val btnText: String? =
                            if (mUserBiometricBean != null && mUserBiometricBean?.biometricType == 2) "面容ID登录" else "指纹登录"
                        biometricBtn?.text = btnText
                        mUserBiometricBean?.biometricType?.let {
                            report(10256L, it)
                        }
                    } else {
                        switchOtherLogin()
                    }
                }
            },
        )
    }

    private fun onLogin() {
        // Checked first so no loading state or presenter call starts while offline. With no bean,
        // only a log line is written and nothing visible happens.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.net_unavailable_exception_msg)
            return
        }
        if (mUserBiometricBean != null) {
            onLoading()
            isNeedRemoveBiometricTask = true
            mUserBiometricBean?.biometricType?.let {
                report(10257L, it)
            }
            mBiometricUIPresenter?.biometricLogin(mUserBiometricBean)
        } else {
            LOGGER.d(TAG, "onClick:没有用户相关指纹数据")
        }
    }

    private fun switchOtherLogin() {
        // Cancels only when this view started a verification; otherwise there is nothing of its
        // own to stop.
        if (isNeedRemoveBiometricTask) {
            // 有该场景下，需要主动取消指纹
            mBiometricUIPresenter?.cancelBiometricVerify()
        }
        onLoadFinished()
        // Gateway login is preferred when available, else phone login.
        if (GatewayAvailability.isAvailable()) {
            switchGatewayLogin()
        } else {
            switchPhoneLogin()
        }
    }

    override fun onClick(v: View?) {
        WmdaAgent.onViewClick(v)
        val id = v?.id
        if (id == R.id.other_login_tv) {
            mUserBiometricBean?.biometricType?.let {
                report(10258L, it)
            }
            switchOtherLogin()
        } else if (id == R.id.biometric_login_btn) {
            doLogin()
        }
    }

    override fun onExitLoginProcess() {
        mBiometricUIPresenter?.onExit()
    }

    /**
     * Each attach reloads the user, so reattaching the view refreshes the name and label.
     */
    override fun onViewAttachedToWindow(v: View) {
        super.onViewAttachedToWindow(v)
        initData()
    }

    override fun release() {
        mBiometricUIPresenter?.detach()
        // The presenter is detached first. Pending verification tasks are cancelled and cleared
        // only if this view started one.
        if (isNeedRemoveBiometricTask) {
            mBiometricUIPresenter?.cancelBiometricVerify()
            mBiometricUIPresenter?.removeBiometricAllTask()
        }
    }

    /**
     * Sends the event with the biometric type as the bioType parameter, converted to text.
     */
    private fun report(evt: Long, biometricType: Int) {
        EventReportBuilder.create(evt).withParam("bioType", biometricType.toString()).send()
    }

    private fun report(eventId: Long) {
        WmdaReporter.trackEvent(eventId)
    }

    companion object {
        const val TAG = "BiometricLoginView"
        const val CACHE_KEY_BIOMETRIC_VIEW: String = "cache_key_biometric_view"
    }
}
