/*
 * Shows one subset of suggested topics at a time, taken from the topic held in a shared
 * TopicSharedViewModel. It lets the user pick one row and starts a streamed note preview from the
 * topic subject plus that pick. Row taps go from XhsTopicPreviewAdapter to this screen's view
 * model as SelectTopic actions. The view model's state flow controls whether the create button is
 * enabled, and its event flow drives navigation, messages and the loading dialog. The change
 * button cycles through the subsets and clears the selection in both the adapter and the view
 * model.
 */
package com.dortefen.vshow.ui.new_ui.xhs.topic.preview

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.data.model.AiGen
import com.dortefen.vshow.app.data.model.AiGenRequestParam
import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.extension.launchXhsNotePreviewByTopic
import com.dortefen.vshow.app.extension.launchXhsNoteStreamPreview
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.toastShortError
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.app.extension.verticalLinearLayoutManager
import com.dortefen.vshow.databinding.ActivityTopicPreviewBinding
import com.dortefen.vshow.ui.new_ui.pop.AiNoticePop
import com.dortefen.vshow.ui.new_ui.xhs.XhsPage
import com.dortefen.vshow.ui.new_ui.xhs.topic.TopicSharedViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.lxj.xpopup.XPopup
import java.util.UUID

class XhsTopicPreviewActivity : VShowActivity<ActivityTopicPreviewBinding>() {
    private val viewModel: XhsTopicPreviewViewModel by viewModels()
    /**
     * Index into the subsets returned by extractSubsets; the change button wraps it back to 0
     * after the last one.
     */
    private var currentPosition = 0
    private lateinit var topicPreviewAdapter: XhsTopicPreviewAdapter

    override fun observeViewModel() {
        // Both collectors run in lifecycleScope, so they stop with the activity; an empty
        // selection keeps the create button disabled.
        viewModel.stateFlow
            .onEach { state ->
                binding.createTopic.isEnabled = state.selected.isNotEmpty()
            }
            .launchIn(lifecycleScope)

        viewModel.eventFlow
            .onEach { event ->
                when (event) {
                    is Event.LaunchNotePreview ->
                        launchXhsNotePreviewByTopic(event.txtGen)

                    is Event.Message ->
                        showMessage(event.message)

                    Event.ShowLoading ->
                        loadingWithMessage.show()

                    Event.HideLoading ->
                        loadingWithMessage.dismiss()
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        tracePageShow()

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        setupWindowInsets(binding.container)

        // Keyed to the owner returned by app rather than to this activity, so the topic stored
        // there before this screen opened is read here.
        val sharedViewModel =
            ViewModelProvider(app, ViewModelProvider.AndroidViewModelFactory.getInstance(application))[TopicSharedViewModel::class.java]

        // With no topic or no subsets there is nothing to show, and indexing allItems below would
        // fail, so the screen closes early.
        if (sharedViewModel.getTopic()?.extractSubsets().isNullOrEmpty()) {
            toastShortError("参数异常")
            finish()
            return
        }

        val allItems = sharedViewModel.getTopic()?.extractSubsets() ?: emptyList()
        // Starts on subset 0, which the check above guarantees exists; each tap the adapter
        // accepts is forwarded as a SelectTopic action.
        topicPreviewAdapter = XhsTopicPreviewAdapter(allItems[currentPosition]) { item ->
            viewModel.trySendAction(Action.SelectTopic(item))
        }
        binding.rvTopicPreview.adapter = topicPreviewAdapter
        binding.rvTopicPreview.layoutManager = verticalLinearLayoutManager()
        binding.rvTopicPreview.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        )

        // Advances to the next subset and wraps around, so with 3 subsets the index goes 0, 1, 2,
        // 0. updateItems drops the adapter's highlight, and ClearSelection is sent so the view
        // model's selection matches it.
        binding.tvChange.setOnClickListener {
            if (currentPosition < allItems.size - 1) {
                currentPosition += 1
            } else {
                currentPosition = 0
            }
            topicPreviewAdapter.updateItems(allItems[currentPosition])
            viewModel.trySendAction(Action.ClearSelection)
        }

        binding.createTopic.setOnAntiFastClickListener {
            // The query joins the topic subject and the view model's current selection with a
            // comma.
            val text = "${sharedViewModel.getTopic()?.subject},${viewModel.stateFlow.value.selected}"
            launchXhsNoteStreamPreview(
                AiGen(
                    AiGenRequestParam.Produce.Create,
                    AiGenRequestParam.Query(text),
                    pageFrom = XhsPage.TOPIC.tag
                ).also { aiGen ->
                    aiGen.query = AiGenRequestParam.Query(text)
                }, XhsPage.TOPIC
            )
        }

        // The notice popup is kept after dismissal, closes on back but not on outside taps, and
        // cannot be dragged.
        binding.aiNotice.setOnAntiFastClickListener {
            XPopup.Builder(this)
                .hasShadowBg(true)
                .isDestroyOnDismiss(false)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .moveUpToKeyboard(false)
                .asCustom(
                    AiNoticePop(this)
                ).show()
        }
    }

    private fun tracePageShow() {
        // One UUID serves as both sessionId and traceId for the page-enter event.
        val reqId = UUID.randomUUID().toString()
        track(
            PageType.RedNoteTopicResult.eventId,
            trackParams = TrackParams(
                sessionId = reqId,
                traceId = reqId,
                pageType = PageType.RedNoteTopicResult.tag,
                actionType = ActionType.PageEnter.tag
            )
        )
    }

    /**
     * Pads the sides and bottom by the system bar insets but leaves top padding at zero; returning
     * CONSUMED stops the insets from reaching child views.
     */
    override fun setupWindowInsets(root: View) {
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }
}
