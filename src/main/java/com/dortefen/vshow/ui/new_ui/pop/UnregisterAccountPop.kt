/*
 * Shows a centered confirmation dialog. Its confirm button runs onConfirm, which is a no-op by
 * default, and then closes the dialog, while cancel only closes it.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import resources.R

@SuppressLint("ViewConstructor")
class UnregisterAccountPop(
    context: Context,
    private val onConfirm: () -> Unit = {}
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.layout_unregister_account_pop
    }

    override fun getMaxWidth(): Int {
        // Limits the width to four fifths of the app width, and dividing first drops the
        // remainder: for 1083, 1083 / 5 = 216, and 216 × 4 = 864.
        return XPopupUtils.getAppWidth(context) / 5 * 4
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            onConfirm()
            dismiss()
        }
        findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
    }
}
