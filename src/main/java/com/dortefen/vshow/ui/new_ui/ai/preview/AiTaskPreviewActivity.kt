/*
 * Shows a live preview of one AI task. The screen reads a task id and optional title from its
 * intent, sends a Preview action to the view model, and collects the view model's event flow. Each
 * event toggles the loading spinner, appends a message to the list, shows a message, or shows an
 * error and closes the screen.
 */
package com.dortefen.vshow.ui.new_ui.ai.preview

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.extension.setupAutoScroll
import com.dortefen.vshow.app.extension.toastShort
import com.dortefen.vshow.databinding.ActivityAiTaskPreviewBinding
import com.dortefen.vshow.ui.new_ui.sse.adapter.MessageAdapter
import com.dortefen.vshow.ui.new_ui.sse.model.MessageItem
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AiTaskPreviewActivity : VShowActivity<ActivityAiTaskPreviewBinding>() {

    private val viewModel: AiTaskPreviewViewModel by viewModels()
    private lateinit var messageAdapter: MessageAdapter

    companion object {
        /**
         * Intent extra keys: TASK_ID is required for the preview, while TITLE is optional and
         * falls back to a default heading.
         */
        const val TASK_ID = "task_id"
        const val TITLE = "title"
    }

    override fun observeViewModel() {
        // Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        viewModel.eventFlow.onEach { event ->
            when (event) {
                is Event.ShowLoading -> {
                    binding.spinKit.visibility = View.VISIBLE
                }

                is Event.HideLoading -> {
                    binding.spinKit.visibility = View.GONE
                }

                is Event.AddMessageItem -> {
                    messageAdapter.addItem(event.messageItem)
                }

                is Event.Message -> {
                    showLongMessage(event.message)
                }

                is Event.Error -> {
                    // An error ends the preview, so the screen closes right after showing it.
                    showMessage(event.message)
                    finish()
                }
            }
        }.launchIn(lifecycleScope)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        systemBarUiModeLight()
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // Without a task id, no request is sent and the adapter is never created; only a toast is
        // shown.
        val taskId = intent.getStringExtra(TASK_ID)
        taskId?.let {
            binding.title.text = intent.getStringExtra(TITLE) ?: "作品预览"
            viewModel.trySendAction(Action.Preview(it))
            messageAdapter = MessageAdapter()
            binding.recyclerView.run {
                layoutManager = LinearLayoutManager(this@AiTaskPreviewActivity)
                adapter = messageAdapter
                setupAutoScroll(messageAdapter, windowManager)
            }
            // Seeds the list with a starting message so it is not empty while the task loads.
            messageAdapter.addItem(MessageItem.StringMessageItem("开始分析任务"))
        } ?: toastShort("网络异常，请重试")
    }
}
