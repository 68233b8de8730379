/*
 * Screen that submits an AI task and shows its streamed progress as a chat list. setupView reads
 * the AiSseParams extra, builds the list with a header item, and then sends a Submit action to the
 * view model. observeViewModel turns each emitted event into a view change: the spinner, progress
 * tips, the navigation button, or adapter updates. Back, the toolbar arrow and the navigation
 * button all leave through goHome, which returns to HomeActivity instead of popping this screen.
 */
package com.dortefen.vshow.ui.new_ui.ai.submit

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.vshow.app.AppViewModel
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.extension.getApp
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.setupAutoScroll
import com.dortefen.vshow.app.extension.startLoadingAnimation
import com.dortefen.vshow.app.extension.toastShort
import com.dortefen.vshow.databinding.ActivityAiTaskSubmitBinding
import com.dortefen.vshow.ui.new_ui.home.HomeActivity
import com.dortefen.vshow.ui.new_ui.sse.adapter.MessageAdapter
import com.dortefen.vshow.ui.new_ui.sse.model.AiSseParams
import com.dortefen.vshow.ui.new_ui.sse.model.MessageItem
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AiTaskSubmitActivity: VShowActivity<ActivityAiTaskSubmitBinding>() {

    /**
     * Assigned only in setupRecyclerView, which runs only when the params extra is present.
     */
    private lateinit var messageAdapter: MessageAdapter

    private val viewModel by viewModels<AiTaskSubmitViewModel>()

    private var appViewModel: AppViewModel? = null

    override fun observeViewModel() {
        // Collected in lifecycleScope, so each event is applied on the main thread and collection
        // ends when the activity is destroyed.
        viewModel.eventFlow.onEach {
            when (it) {
                Event.ShowLoading -> {
                    binding.spinKit.visibility = View.VISIBLE
                }

                Event.HideLoading -> {
                    binding.spinKit.visibility = View.GONE
                }

                is Event.AddMessageItem -> {
                    messageAdapter.addItem(it.messageItem)
                }

                is Event.Message -> {
                    showLongMessage(it.message)
                }

                Event.ShowNavigation -> {
                    binding.btnGoAiGenerating.visibility = View.VISIBLE
                }

                Event.HideNavigation -> {
                    binding.btnGoAiGenerating.visibility = View.GONE
                }

                Event.HideProgress -> {
                    binding.tips.apply {
                        visibility = View.GONE
                        startLoadingAnimation()
                    }
                }

                Event.ShowProgress -> {
                    binding.tips.apply {
                        visibility = View.VISIBLE
                        startLoadingAnimation()
                    }
                }

                is Event.UpdateAgentAnswer ->  {
                    messageAdapter.addOrUpdateAgentAnswer(it.text)
                }
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Hardware back is consumed and routed to goHome, in place of the default finish-and-return
     * behaviour.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goHome()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        systemBarUiModeLight()
        // The top inset is left at 0 because this layout sits at the bottom, while the side and
        // bottom bars still pad it.
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomLayout) { v, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBarsInsets.left,
                0,
                systemBarsInsets.right,
                systemBarsInsets.bottom
            )
            // Returning CONSUMED keeps the insets from being passed on to the layout's children.
            WindowInsetsCompat.CONSUMED
        }

        binding.toolbar.setNavigationOnClickListener {
            goHome()
        }

        appViewModel = getApp().appViewModel

        // API 33 and later use the typed overload, and older versions fall back to the untyped
        // one; either returns null when the extra is missing.
        val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(PARAMS, AiSseParams::class.java)
        } else {
            intent.getParcelableExtra(PARAMS)
        }
        // Defaults to "dify" when the caller sends no type.
        val type = intent.getStringExtra("type") ?: "dify"
        // The adapter must exist before the header is added, and the header goes in before the
        // submit so it stays the first row.
        if (params != null) {
            binding.title.text = params.name
            setupRecyclerView()
            messageAdapter.addItem(MessageItem.HeaderMessageItem(messageContent = params.content))
            viewModel.trySendAction(Action.Submit(params = params.params, type = type))
        } else {
            // Without params nothing is submitted and the list is never configured; only a toast
            // is shown.
            toastShort("网络异常，请重试")
        }

        //跳转查看
        binding.btnGoAiGenerating.setOnAntiFastClickListener {
            // Passes tab index 3 to HomeActivity instead of the default 0.
            goHome(3)
        }
    }

    private fun setupRecyclerView() {
        // 配置RecyclerView
        messageAdapter = MessageAdapter()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@AiTaskSubmitActivity)
            adapter = messageAdapter

            // 设置自动滚动
            setupAutoScroll(messageAdapter, this@AiTaskSubmitActivity.windowManager)

            // 配置ItemAnimator
            itemAnimator?.apply {
                // Zero durations make frequent inserts and changes appear at once, with no
                // animation.
                addDuration = 0
                removeDuration = 0
                changeDuration = 0
                moveDuration = 0
            }
        }
    }

    private fun goHome(tabIndex: Int = 0) {
        val intent = Intent(this@AiTaskSubmitActivity, HomeActivity::class.java)
        intent.putExtra("tabIndex", tabIndex)
        // With CLEAR_TOP and SINGLE_TOP, an existing HomeActivity in the task has the activities
        // above it cleared and receives this intent instead of being recreated. finish() then
        // removes this screen as well.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finish()
    }

    companion object {
        /**
         * Extra key for the AiSseParams; the type extra is read under the literal "type".
         */
        const val PARAMS = "params"
    }
}
