/*
 * A bottom sheet that shows one phone number and passes it to onCall when the number is tapped.
 * hasService picks which shared-preference key is read, customer_phone or customer_phone_2. An
 * empty stored value falls back to a fixed default number for that key.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.extension.getSharedPreference
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import resources.R

/**
 * @desc: 联系客服拨打电话弹窗，分为专属客户经理和客服中心
 * @param: [onCall, hasService] 电话按钮点击后执行，是否有专属客户经理，否则展示客服中心电话
 **/
@SuppressLint("ViewConstructor")
class ContactSupportTelPhonePop(context: Context,private val  onCall: (String) -> Unit,private val hasService: Boolean,) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.pop_contact_support_tel_phone

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.iv_close).setOnAntiFastClickListener {
            this@ContactSupportTelPhonePop.dismiss()
        }
        val tvTel = findViewById<TextView>(R.id.tv_tel)
        if (hasService) {
            val customerPhone = app.getSharedPreference("customer_phone")
            // TextUtils.isEmpty treats both null and "" as empty, so either case falls back to the
            // default.
            tvTel.text = if (TextUtils.isEmpty(customerPhone)) "4000000000" else customerPhone
        }else{
            val customerPhone = app.getSharedPreference("customer_phone_2")
            tvTel.text = if (TextUtils.isEmpty(customerPhone)) "10100000" else customerPhone
        }
        tvTel.setOnAntiFastClickListener {
            // The number is read back from the view at tap time and trimmed of surrounding
            // whitespace.
            onCall.invoke(tvTel.text.toString().trim())
        }

    }
    /**
     * This only calls super and adds no cleanup.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
