/*
 * Shows a bottom sheet for one Gallery with its name, rounded thumbnail, formatted creation time
 * and video length, plus download, rename, feedback and delete actions. onCreate binds these
 * fields and hands each action's icon and label to setupClickListener, which calls the caller's
 * callback with the gallery and then closes the sheet. Each callback defaults to a no-op, so an
 * action left unset only dismisses.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import resources.R
import coil.load
import coil.transform.RoundedCornersTransformation
import com.lxj.xpopup.core.BottomPopupView
import com.dortefen.vshow.app.data.model.Gallery
import com.dortefen.vshow.app.extension.formatDateTimeStringUsingJavaTime
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

@SuppressLint("ViewConstructor")
class LiveOperationPop(
    context: Context,
    private val gallery: Gallery,
    private val onDownloadClickEvent: (Gallery) -> Unit = {},
    private val onRenameClickEvent: (Gallery) -> Unit = {},
    private val onDeleteClickEvent: (Gallery) -> Unit = {},
    private val onFeedback: (Gallery) -> Unit = {},
) : BottomPopupView(context) {
    
    override fun getImplLayoutId(): Int {
        // The layout must contain every id looked up in onCreate, because the results are used
        // without null checks.
        return R.layout.pop_live_operation
    }
    
    // 用于管理协程的作用域
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    
    override fun onCreate() {
        super.onCreate()
        val closeView = findViewById<View>(R.id.btn_close)
        closeView.setOnAntiFastClickListener {
            dismiss()
        }
        
        // 设置Gallery信息
        findViewById<TextView>(R.id.tv_title).text = gallery.name
        
        val imageView = findViewById<ImageView>(R.id.iv_thumbnail)
        // RoundedCornersTransformation takes its radius in pixels, so this is 8 px and not 8 dp.
        imageView.load(gallery.thumbnail) {
            transformations(RoundedCornersTransformation(8f))
        }
        findViewById<TextView>(R.id.tv_create_time).text =
            gallery.createTime.formatDateTimeStringUsingJavaTime()
        findViewById<TextView>(R.id.tv_video_length).text = gallery.videoLength
        
        // 操作事件列表
        val operationTypesList = listOf(
            Triple(R.id.iv_download, R.id.tv_download, onDownloadClickEvent),
            Triple(R.id.iv_rename, R.id.tv_rename, onRenameClickEvent),
            Triple(R.id.iv_feedback, R.id.tv_feedback, onFeedback),
            Triple(R.id.iv_delete, R.id.tv_delete, onDeleteClickEvent),
        )
        
        // Each Triple is split into icon id, label id and callback, so a tap on either the icon or
        // the text runs the same action.
        operationTypesList.forEach { (imgViewId, textViewId, clickEvent) ->
            val imgView = findViewById<View>(imgViewId)
            val tv = findViewById<View>(textViewId)
            listOf(imgView, tv).forEach {
                setupClickListener(it, clickEvent)
            }
        }
    }
    
    private fun setupClickListener(view: View, clickEvent: ((Gallery) -> Unit)) {
        view.setOnAntiFastClickListener {
            // The callback runs before dismiss, so it executes while the sheet is still showing.
            clickEvent.invoke(gallery)
            dismiss()
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }
    
}
