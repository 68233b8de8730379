/*
 * Shows a bottom sheet whose text field starts out holding the given title, and passes the edited
 * title to onConfirm. Confirm rejects over-long text first and blank text second. A rejection
 * shows an error toast and leaves the sheet open. Cancel closes the sheet without calling back.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.EditText
import resources.R
import com.lxj.xpopup.core.BottomPopupView
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.toastShortError

/**
 * 微短剧标题编辑弹窗
 */
@SuppressLint("ViewConstructor")
class DramaEditTitlePop (
    context: Context,
    private val title : String,
    private val onConfirm : (title : String)->Unit): BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_drama_edit_title
    }

    override fun onCreate() {
        super.onCreate()
        // 设置编辑器
        val et = findViewById<EditText>(R.id.edit_text)
        et.setText(title)
        val cancel = findViewById<View>(R.id.cancel)
        cancel.setOnAntiFastClickListener {
            dismiss()
        }
        val confirm = findViewById<View>(R.id.confirm)
        confirm.setOnAntiFastClickListener {
            // Measures the untrimmed text, so 51 characters fails even when some of them are
            // spaces, and exactly 50 passes.
            if (et.text.length > 50) {
                context.toastShortError("标题不能超过50个字")
                return@setOnAntiFastClickListener
            }
            // Runs after the length check, so text made only of spaces fails here.
            if (et.text.isBlank()) {
                context.toastShortError("标题不能为空")
                return@setOnAntiFastClickListener
            }
            // Trimmed only on success. The sheet closes after the callback returns.
            onConfirm(et.text.toString().trim())
            dismiss()
        }
    }
}
