/*
 * A bottom sheet that shows a contact image loaded from imageUrl with rounded corners. It closes
 * from its close icon and calls onSave when the image is long-pressed. It owns an IO-dispatcher
 * coroutine scope that onDestroy cancels, and nothing in this class launches work into it.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.lxj.xpopup.core.BottomPopupView
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import resources.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

/**
 * @desc: 联系客服查看弹框
 * @param: [imageUrl]
 **/
@SuppressLint("ViewConstructor")
class ContactSupportPop(context: Context,private val imageUrl: String,private val onSave: () -> Unit) : BottomPopupView(context) {
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    override fun getImplLayoutId(): Int = R.layout.pop_contact_support

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.iv_close).setOnAntiFastClickListener {
            this@ContactSupportPop.dismiss()
        }
        val ivAvatar = findViewById<ImageView>(R.id.iv_contact_image)
        ivAvatar.load(imageUrl) {
            // Coil takes the corner radius in pixels, so all four corners are rounded by 12px
            // regardless of screen density.
            transformations(RoundedCornersTransformation(12f))
        }
        ivAvatar.setOnLongClickListener {
            onSave()
            // Returning true consumes the long press, so no click event follows it.
            true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }
}
