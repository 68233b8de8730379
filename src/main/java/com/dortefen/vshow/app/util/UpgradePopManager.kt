/*
 * Keeps one shared upgrade dialog so repeated prompts do not stack. showUpgradePopup builds the
 * XPopup view on the first call and shows it if hidden. dismissPopup hides it and drops the
 * reference, so the next show builds a new dialog from the new Upgrade.
 */
package com.dortefen.vshow.app.util

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.dortefen.vshow.app.data.model.Upgrade
import com.dortefen.vshow.ui.new_ui.pop.UpgradePop
import com.lxj.xpopup.XPopup

/**
 * 更新弹窗单例
 */
object UpgradePopManager {
    private var xPopup: BasePopupView? = null

    fun showUpgradePopup(context: Context,upgrade: Upgrade) {
        // While xPopup is still set, later calls reuse the existing dialog and ignore their
        // upgrade argument until dismissPopup clears it.
        if (xPopup == null) {
            // Back press, outside touch and drag cannot close the dialog, and
            // isDestroyOnDismiss(false) keeps the view reusable after it is hidden.
            xPopup = XPopup.Builder(context)
                .hasShadowBg(true)
                .isDestroyOnDismiss(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .asCustom(UpgradePop(context, upgrade))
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
            xPopup = null
        }
    }


    fun isPopupShowing(): Boolean {
        return xPopup?.isShow ?: false
    }
}
