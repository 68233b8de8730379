/*
 * Reads an AiSseParams from the intent, sets up a list that scrolls as items arrive, adds the form
 * content as a header item and asks the view model to submit the form's params. Everything after
 * that arrives through eventFlow: loading visibility, error and info messages, and new message
 * items appended to the adapter. The flow is collected in lifecycleScope, so events are handled
 * only while the activity lives. If the intent has no params, the screen shows a toast and submits
 * nothing.
 */
package com.dortefen.vshow.ui.new_ui.sse

import android.os.Build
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
import com.dortefen.vshow.ui.new_ui.sse.model.AiSseParams
import com.dortefen.vshow.ui.new_ui.sse.model.MessageItem
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Submits a child-project form (extra "params_content", an [AiSseParams]) to the workflow and
 * shows the streamed messages.
 */
class AiSsePreviewActivity : VShowActivity<ActivityAiTaskPreviewBinding>() {

    private val viewModel: AiSsePreviewViewModel by viewModels()
    private val messageAdapter = MessageAdapter()

    override fun observeViewModel() {
        viewModel.eventFlow.onEach { event ->
            when (event) {
                Event.ShowLoading -> binding.spinKit.visibility = View.VISIBLE
                Event.HideLoading -> binding.spinKit.visibility = View.GONE
                // PreviewError carries no text, unlike SubmitError, so a fixed message is shown.
                Event.PreviewError -> showMessage("网络异常，请重试")
                is Event.SubmitError -> showMessage(event.errorMessage)
                is Event.AddMessageItem -> messageAdapter.addItem(event.messageItem)
                is Event.Message -> showLongMessage(event.message)
            }
        }.launchIn(lifecycleScope)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        systemBarUiModeLight()
        binding.toolbar.setNavigationOnClickListener { finish() }
        // The typed getParcelableExtra exists from API 33. Older releases use the untyped
        // overload.
        val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(PARAMS_CONTENT, AiSseParams::class.java)
        } else {
            intent.getParcelableExtra(PARAMS_CONTENT)
        }
        params?.let {
            binding.title.text = it.name
            binding.recyclerView.run {
                layoutManager = LinearLayoutManager(this@AiSsePreviewActivity)
                adapter = messageAdapter
                setupAutoScroll(messageAdapter, windowManager)
            }
            // The header is added before the submit action is sent, so it sits above every item
            // that arrives later.
            messageAdapter.addItem(MessageItem.HeaderMessageItem(messageContent = it.content))
            viewModel.trySendAction(Action.UpdateNeedToast(true))
            viewModel.trySendAction(Action.SubmitToWorkFlow(it.params))
        } ?: toastShort("网络异常，请重试")
    }

    companion object {
        const val PARAMS_CONTENT = "params_content"
    }
}
