/*
 * Shows a bottom sheet that lists the details of one package. Each line is a TextView created in
 * code and added to the container in order. The expiry time comes first, then up to three equities
 * picked by key. A separate tip line shows the note cost. The tip and its divider are hidden when
 * there is nothing to show.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import resources.R
import com.lxj.xpopup.core.BottomPopupView
import com.dortefen.vshow.app.data.Equity
import com.dortefen.vshow.app.data.PackageInfo
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.visibleOrGone

@SuppressLint("ViewConstructor")
class EquitiesPop(context: Context, private val packageInfo: PackageInfo) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_equities
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // The close button is guarded against fast repeated clicks and only dismisses the popup.
        findViewById<View>(R.id.equities_close).setOnAntiFastClickListener { dismiss() }
        val llEquity = findViewById<LinearLayout>(R.id.equities_container)
        // The expiry line is added only for a non-empty endTime, so the list may start directly
        // with the equities.
        if (packageInfo.endTime.isNotEmpty()) {
            val text = "到期时间：${packageInfo.endTime}"
            val textView = createTextView(context, text)
            llEquity.addView(textView)
        }
        // find returns the first equity with a matching key, or null. The display order is fixed
        // (note, video, account) no matter how equitys is ordered, and any key that is absent is
        // simply skipped.
        val noteEquity = packageInfo.equitys.find { it.key == "noteTotal" }
        val yxVideoEquity = packageInfo.equitys.find { it.key == "yxVideoTotalNum" }
        val dyEquity = packageInfo.equitys.find { it.key == "douyinAccountTotal" }

        noteEquity?.let {
            addContent(it, llEquity)
        }
        yxVideoEquity?.let {
            addContent(it, llEquity)
        }
        dyEquity?.let {
            addContent(it, llEquity)
        }

        val tvLine = findViewById<TextView>(R.id.equities_tip_line)
        val tvTip = findViewById<TextView>(R.id.equities_tip)
        // The builder gets text only when noteCost is non-empty. Otherwise the empty string makes
        // visibleOrGone hide both the tip and its divider line.
        var tip = StringBuilder()
        if (packageInfo.noteCost.isNotEmpty()) {
            tip.append("${packageInfo.noteCostName}：${packageInfo.noteCost} 个")
        }
        tip.toString().let {
            tvTip.text = it
            tvTip.visibleOrGone(it.isNotEmpty())
            tvLine.visibleOrGone(it.isNotEmpty())
        }
    }

    private fun addContent(equity: Equity, llEquity: LinearLayout) {
        // Name, value and unit are joined with a full-width colon and no spaces, so value 3 with
        // unit "个" ends in "：3个".
        var tip = "${equity.name}：${equity.value}${equity.unit}"
        val textView = createTextView(context, tip)
        llEquity.addView(textView)
    }

    private fun createTextView(context: Context, str: String): TextView {
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Converts an 8dp bottom margin to pixels. At density 2.0 that is 16 px, and toInt
            // truncates any fraction.
            this.bottomMargin = (8 * context.resources.displayMetrics.density).toInt()
        }
        return TextView(context).apply {
            this.layoutParams = layoutParams
            text = str
            textSize = 14f
            setTextColor(context.getColor(R.color.equity_text))
        }
    }
}
