package com.dortefen.vshow.app.util

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.dortefen.vshow.app.data.model.Upgrade
import com.dortefen.vshow.ui.new_ui.pop.UpgradePop
import w6.c

/**
 * 更新弹窗单例
 */
object UpgradePopManager {
    private var xPopup: BasePopupView? = null

    fun showUpgradePopup(context: Context,upgrade: Upgrade) {
        // Built only once, so later calls reuse the existing popup and ignore a new upgrade until
        // dismissPopup clears it.
        if (xPopup == null) {
            xPopup = c.b_2(context)
                .S(true)
                .f0(false)
                .N(false)
                .M(false)
                .O(false)
                .r(UpgradePop(context, upgrade))
        }
        if (xPopup!=null){
            if (!xPopup!!.isShow){
                xPopup!!.show()
            }
        }

    }

    fun dismissPopup() {
        xPopup?.apply {
            if (isShow) {
                dismiss()
            }
            // Cleared so the next show call builds a fresh popup.
            xPopup = null
        }
    }


    fun isPopupShowing(): Boolean {
        return xPopup?.isShow ?: false
    }
}
