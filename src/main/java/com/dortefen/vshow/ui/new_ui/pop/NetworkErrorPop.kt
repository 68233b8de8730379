/*
 * Centered login notice that counts down three seconds in its message, then dismisses and calls
 * onTimeout. Tapping the switch link first dismisses and calls onManualSwitch instead. The timer
 * starts in onCreate and is cancelled in onDismiss, which stops a pending onTimeout once the popup
 * has closed.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView
import resources.R
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class NetworkErrorPop(
    context: Context,
    private val onTimeout: () -> Unit,  // 超时回调
    private val onManualSwitch: () -> Unit  // 手动点击切换回调
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.pop_network_error
    private lateinit var tvMessage: TextView
    private lateinit var tvSwitchLogin: TextView
    private var countDownTimer: android.os.CountDownTimer? = null

    override fun onCreate() {
        super.onCreate()

        tvMessage = findViewById(R.id.tv_message)
        tvSwitchLogin = findViewById(R.id.tv_switch_login)

        // 设置"切换其他登录方式"点击事件
        tvSwitchLogin.setOnClickListener {
            dismiss()
            onManualSwitch()
        }

        // 启动3秒倒计时
        startCountDown()
    }

    private fun startCountDown() {
        countDownTimer = object : android.os.CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 2400 ms remaining shows 2 seconds.
                val seconds = (millisUntilFinished / 1000).toInt()
                // 更新剩余秒数
                tvMessage.text = "当前网络异常无法登录，${seconds}秒后为你\n自动切换其他登录方式"
            }

            override fun onFinish() {
                // 3秒后自动执行
                dismiss()
                onTimeout()
            }
        }.start()
    }

    // 关闭窗口时取消倒计时
    override fun onDismiss() {
        super.onDismiss()
        // Cancelling here covers any kind of close, including the manual link, so onFinish cannot
        // call onTimeout after the popup is gone.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
