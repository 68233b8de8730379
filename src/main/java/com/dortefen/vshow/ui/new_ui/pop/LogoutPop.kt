/*
 * Centered logout confirmation: confirm runs onConfirm and then dismisses, and cancel only
 * dismisses.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import resources.R
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

@SuppressLint("ViewConstructor")
class LogoutPop(
    context: Context,
    private val onConfirm: () -> Unit = {}
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.pop_logout
    
    override fun getMaxWidth(): Int {
        // Division runs before multiplication: a 1082 px width gives 1082 / 5 = 216, then 216 * 4
        // = 864.
        val dm = XPopupUtils.getAppWidth(context)
        // 最大宽度为屏幕宽度的五分之四
        return dm / 5 * 4
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // onConfirm fires before dismiss, so the caller acts while the dialog is still up.
            onConfirm.invoke()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }
}
