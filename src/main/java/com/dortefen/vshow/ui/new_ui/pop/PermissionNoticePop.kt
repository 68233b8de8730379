/*
 * Centered permission explanation whose title and body come from string resources. Agree and
 * disagree each run their callback and then dismiss, and both callbacks default to no-ops.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.annotation.StringRes
import resources.R
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class PermissionNoticePop(
    context: Context,
    @StringRes private val titleResId: Int,
    @StringRes private val contentResId: Int,
    private val onAgree: () -> Unit = {},
    private val onDisAgree: () -> Unit = {}
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_permission_notice
    }

    override fun getPopupWidth(): Int {
        val screenWidth = context.resources.displayMetrics.widthPixels
        // This is 85% of the screen width, truncated to whole pixels: 1080 * 0.85 = 918.0 gives
        // 918, and 1081 * 0.85 = 918.85 also gives 918.
        return (screenWidth * 0.85).toInt() // 占屏幕宽度的85%
    }

    override fun onCreate() {
        super.onCreate()
        // Both ids must name existing string resources, because getString throws
        // Resources.NotFoundException for an unknown id.
        findViewById<TextView>(R.id.tv_title).text = context.getString(titleResId)
        findViewById<TextView>(R.id.tv_notice_content).text = context.getString(contentResId)
        findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            // 同意处理
            onAgree.invoke()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_disagree).setOnClickListener {
            // 不同意处理
            onDisAgree.invoke()
            dismiss()
        }
    }
}
