/*
 * Shows a width-capped, centered rename dialog prefilled with the gallery name. Confirming passes
 * the gallery id and the trimmed new name to onConfirm and closes the dialog. An empty name shows
 * a toast instead and keeps the dialog open. Cancel only closes it.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.EditText
import resources.R
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.dortefen.vshow.app.data.model.Gallery
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.toastShort

@SuppressLint("ViewConstructor")
class VideoRenamePop(
    context: Context,
    private val gallery: Gallery,
    private val onConfirm: (id: String, name: String) -> Unit
) :
    CenterPopupView(context) {
    /**
     * The width is capped at four fifths of XPopupUtils.getAppWidth(context). Integer division
     * runs first, so 1081 gives 216 * 4 = 864.
     */
    override fun getMaxWidth(): Int {
        return (XPopupUtils.getAppWidth(context) / 5) * 4
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_video_rename
    }

    override fun onCreate() {
        super.onCreate()
        val etEditText = findViewById<EditText>(R.id.et_video_name)
        // Because the field starts with the current name, confirming without edits passes that
        // name back, trimmed.
        etEditText.setText(gallery.name)
        findViewById<View>(R.id.btn_rename_confirm).setOnAntiFastClickListener {
            // Whitespace-only input counts as empty: "  " trims to "" and triggers the toast.
            // onConfirm receives the trimmed text, not the raw input.
            if (etEditText.text.toString().trim().isNotEmpty()) {
                onConfirm(gallery.id, etEditText.text.toString().trim())
                dismiss()
            } else {
                context.toastShort(R.string.rename_name_empty)
            }
        }

        findViewById<View>(R.id.btn_rename_cancel).setOnAntiFastClickListener {
            dismiss()
        }
    }
}
