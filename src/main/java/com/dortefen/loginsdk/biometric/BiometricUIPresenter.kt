/*
 * Wraps the biometric verify and open flows of BiometricPresenter with a dialog built in code.
 * Both flows go through uiListener, which passes each verify event on to the caller's listener and
 * drives the dialog. A start shows the dialog, and each failed touch is counted and its message
 * shown. A finish with status 0 resets the count and closes the dialog, while any other finish
 * turns it into the failure view. Button choices go to the BiometricDialogListener set by
 * setIBiometricDialogAction, and dismissDialog drops the dialog and its views so that the next
 * showDialog builds them fresh.
 */
package com.dortefen.loginsdk.biometric

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.util.Pair
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.dortefen.loginsdk.R
import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean
import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.mvp.UIAction
import com.dortefen.loginsdk.thirdapi.bioauth.IBiometricAuthStateListener
import com.dortefen.wmda.autobury.WmdaAgent

/**
 * BiometricPresenter with its verify dialog: while the user verifies, a dialog asks for the
 * fingerprint (or face); after a failed verification it offers "再试一次" and, from the third
 * failure on, "切换登录方式". The dialog's buttons go to the BiometricDialogListener.
 */
class BiometricUIPresenter(activity: Activity) : BiometricPresenter(activity) {

    /**
     * Receives the dialog's button choices; when it is null, the buttons still close the dialog
     * but report to no one.
     */
    private var dialogListener: BiometricDialogListener? = null
    private var dialog: Dialog? = null
    private var messageView: TextView? = null
    private var buttonBar: LinearLayout? = null
    /**
     * Failed touches since the last status-0 finish. The count survives closing and reopening the
     * dialog, so failures across several tries add up: two failures, then try again, then one more
     * failure gives 3, which adds the switch button.
     */
    private var failCount = 0

    fun setIBiometricDialogAction(listener: BiometricDialogListener?) {
        dialogListener = listener
    }

    /**
     * Biometric login with the verify dialog.
     */
    fun biometricLogin(biometricBean: UserBiometricBean?) {
        // Passes no outer listener, so only the dialog reacts to the verify events.
        biometricLogin(biometricBean, uiListener(null))
    }

    override fun biometricOpen(
        biometricSceneId: Int,
        biometricType: Int,
        authStateListener: IBiometricAuthStateListener?,
        callback: ILoginCallback<PassportCommonBean>?,
    ) {
        // The caller's listener is wrapped rather than replaced, so it still hears every event
        // while the dialog follows along.
        super.biometricOpen(biometricSceneId, biometricType, uiListener(authStateListener), callback)
    }

    /**
     * Login results for a lambda (the UIAction form is inherited).
     */
    fun addLoginActionWith(action: ILoginCallback<Pair<Boolean, PassportCommonBean>>) {
        addLoginActionWith(object : UIAction<Pair<Boolean, PassportCommonBean>?>() {
            override fun onUpdateUIElements(data: Pair<Boolean, PassportCommonBean>?) {
                // Null results are dropped instead of being passed to the callback.
                if (data != null) {
                    action.onResult(data)
                }
            }
        })
    }

    override fun detach() {
        // The dialog is closed and its cancel listener removed before the base detach runs.
        dismissDialog()
        super.detach()
    }

    private fun uiListener(outer: IBiometricAuthStateListener?): IBiometricAuthStateListener {
        return object : IBiometricAuthStateListener {
            override fun onVerifyStart() {
                showDialog()
                outer?.onVerifyStart()
            }

            override fun onVerifyFail(errorCode: Int, message: CharSequence?) {
                // Counted once per failed touch, before the finish arrives, so showFailure sees
                // the total when it builds the buttons.
                failCount++
                messageView?.text = message
                outer?.onVerifyFail(errorCode, message)
            }

            override fun onVerifyFinish(status: Int) {
                // The outer listener hears the finish before the dialog changes.
                outer?.onVerifyFinish(status)
                if (status == 0) {
                    failCount = 0
                    dismissDialog()
                } else {
                    showFailure()
                }
            }
        }
    }

    private fun showDialog() {
        val act = activity
        // No dialog is shown for a gone or finishing activity; a later showFailure then finds no
        // button bar and adds nothing.
        if (act == null || act.isFinishing) {
            return
        }
        // A dialog that is already showing is kept; one that exists but is hidden is replaced by a
        // new one.
        if (dialog?.isShowing == true) {
            return
        }
        val content = LinearLayout(act)
        content.orientation = LinearLayout.VERTICAL
        content.setBackgroundColor(Color.WHITE)
        content.setPadding(48, 48, 48, 48)
        val message = TextView(act)
        message.gravity = Gravity.CENTER
        message.text = "请验证指纹或面容"
        content.addView(message)
        val bar = LinearLayout(act)
        content.addView(bar)
        val newDialog = Dialog(act, R.style.LoginSDK_RequestDialog)
        newDialog.setContentView(content)
        newDialog.setCanceledOnTouchOutside(false)
        // A back-press cancel reaches the listener as a dismiss; setCanceledOnTouchOutside(false)
        // keeps outside taps from cancelling.
        newDialog.setOnCancelListener { dialogListener?.onBiometricDialogDismiss() }
        messageView = message
        buttonBar = bar
        dialog = newDialog
        // A fresh dialog starts with only the cancel button.
        setButtons(false)
        newDialog.show()
    }

    private fun showFailure() {
        // After try again the dialog is gone, so a failed finish rebuilds it first.
        if (dialog == null) {
            showDialog()
        }
        // The last failure message stays; the fallback text shows only when that message left the
        // view empty.
        if (messageView?.text.isNullOrEmpty()) {
            messageView?.text = "验证失败"
        }
        setButtons(true)
    }

    private fun setButtons(failed: Boolean) {
        val bar = buttonBar ?: return
        // Cleared first so that rebuilding on each failure does not stack duplicate buttons.
        bar.removeAllViews()
        addButton(bar, "取消") {
            // Stops the running verification before closing the dialog, then reports the close.
            cancelBiometricVerify()
            dismissDialog()
            dialogListener?.onBiometricDialogClose()
        }
        if (failed) {
            addButton(bar, "再试一次") {
                dismissDialog()
                dialogListener?.onBiometricDialogTryAgain()
            }
            if (failCount >= 3) {
                addButton(bar, "切换登录方式") {
                    dismissDialog()
                    dialogListener?.onBiometricDialogSwitchLogin()
                }
            }
        }
    }

    private fun addButton(bar: LinearLayout, text: String, action: () -> Unit) {
        val button = Button(bar.context)
        button.text = text
        button.setOnClickListener { v ->
            WmdaAgent.onViewClick(v)
            action()
        }
        bar.addView(button)
    }

    private fun dismissDialog() {
        dialog?.setOnCancelListener(null)
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        dialog = null
        messageView = null
        buttonBar = null
    }
}
