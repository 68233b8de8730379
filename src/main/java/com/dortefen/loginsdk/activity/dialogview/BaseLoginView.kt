/*
 * Base for the login panels shown inside a login dialog. It holds the host Activity, the inflated
 * view and the current suggested account. It forwards loading, login-switch and protocol calls to
 * an injected delegate, and does nothing when no delegate is set. Subclasses inflate the view,
 * assign loginView so attach and detach callbacks reach them, and implement release and
 * onExitLoginProcess.
 */
package com.dortefen.loginsdk.activity.dialogview

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.dortefen.loginsdk.activity.IPageAction
import com.dortefen.loginsdk.log.LOGGER
import com.dortefen.loginsdk.model.SuggestAccountBean

abstract class BaseLoginView(val mActivity: Activity) : IDialogLoginAction,
    IDialogLoginView, View.OnClickListener, View.OnAttachStateChangeListener {
    var mIPageAction: IPageAction? = null
    /**
     * Assigning this delegate also replaces mIPageAction with the same object, so loading
     * callbacks follow it. To route them elsewhere, set mIPageAction after this property.
     */
    var mIDialogLoginAction: IDialogLoginAction? = null
        set(mIDialogLoginAction) {
            this.mIPageAction = mIDialogLoginAction
            field = mIDialogLoginAction
        }
    var loginView: View? = null
        set(loginView) {
            // Moves the attach-state listener from the previous view to the new one, so only the
            // current view triggers onViewAttachedToWindow here. Assigning null just unregisters
            // it.
            field?.removeOnAttachStateChangeListener(this)
            field = loginView
            field?.addOnAttachStateChangeListener(this)
        }
    var mSuggestAccountBean: SuggestAccountBean? = null

    abstract fun updateSuggestAccount(suggestAccountBean: SuggestAccountBean?): BaseLoginView

    /**
     * 实现时需要注意释放相关数据，以免内存泄漏
     */
    abstract fun release()
    fun finish() {}
    /**
     * 退出登录流程时调用
     */
    abstract fun onExitLoginProcess()

    override fun onViewAttachedToWindow(v: View) {
        LOGGER.d(TAG, javaClass.simpleName + ":onViewAttachedToWindow")
    }

    override fun onViewDetachedFromWindow(v: View) {
        LOGGER.d(TAG, javaClass.simpleName + ":onViewDetachedFromWindow")
    }

    val isFinishing: Boolean
        get() = mActivity.isFinishing

    /**
     * Loading and loaded notices go to mIPageAction, while the switch and protocol calls below go
     * to mIDialogLoginAction. With no delegate they are ignored.
     */
    override fun onLoading() {
        if (mIPageAction != null) {
            mIPageAction!!.onLoading()
        }
    }

    override fun onLoadFinished() {
        if (mIPageAction != null) {
            mIPageAction!!.onLoadFinished()
        }
    }

    override fun switchPhoneLogin() {
        if (mIDialogLoginAction != null) {
            mIDialogLoginAction!!.switchPhoneLogin()
        }
    }

    override fun switchAccountLogin() {
        if (mIDialogLoginAction != null) {
            mIDialogLoginAction!!.switchAccountLogin()
        }
    }

    override fun switchBiometricLogin() {
        if (mIDialogLoginAction != null) {
            mIDialogLoginAction!!.switchBiometricLogin()
        }
    }

    override fun switchGatewayLogin() {
        if (mIDialogLoginAction != null) {
            mIDialogLoginAction!!.switchGatewayLogin()
        }
    }

    override fun refuseDoLoginWithProtocol(
        bundle: Bundle,
        source: Int,
        confirmRunnable: Runnable?
    ): Boolean {
        // True only when a delegate exists and itself refuses. With no delegate this returns
        // false, so the caller goes on to log in right away.
        if (mIDialogLoginAction != null && mIDialogLoginAction!!.refuseDoLoginWithProtocol(
                bundle,
                source,
                confirmRunnable
            )
        ) {
            return true
        }
        return false
    }

    override fun updateProtocol(bundle: Bundle, source: Int) {
        if (mIDialogLoginAction != null) {
            mIDialogLoginAction!!.updateProtocol(bundle, source)
        }
    }

    companion object {
        const val TAG = "BaseLoginView"
    }
}
