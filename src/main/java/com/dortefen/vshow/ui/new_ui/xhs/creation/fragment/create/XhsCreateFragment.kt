/*
 * Lets the user enter a content requirement for a note and pick a note style, then starts a
 * streamed generation preview. The activity-scoped XhsCreationViewModel holds the chosen style and
 * receives the Finish and Navigate actions. Its state is mirrored into the style field, and its
 * current value is read again when the request is built. Example tags fill the input. The input's
 * text drives whether the create button is enabled. The click handler trims the text, checks that
 * it is 1 to 256 characters long, and only then builds an AiGen request and launches the preview.
 */
package com.dortefen.vshow.ui.new_ui.xhs.creation.fragment.create

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import res.R
import com.dortefen.vshow.app.core.VShowFragment
import com.dortefen.vshow.app.data.model.AiGen
import com.dortefen.vshow.app.data.model.AiGenRequestParam
import com.dortefen.vshow.app.data.model.label
import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.bind
import com.dortefen.vshow.app.extension.addAfterTextChangedWatcher
import com.dortefen.vshow.app.extension.dynamicSpanGridItemDecoration
import com.dortefen.vshow.app.extension.launchXhsNoteStreamPreviewByCreate
import com.dortefen.vshow.app.extension.nonScrollableDynamicGridLinearLayoutManager
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.databinding.FragmentXhsCreateBinding
import com.dortefen.vshow.ui.new_ui.xhs.XhsPage
import com.dortefen.vshow.ui.new_ui.xhs.create.adapter.XhsCreateTagAdapter
import com.dortefen.vshow.ui.new_ui.xhs.creation.XhsCreationAction
import com.dortefen.vshow.ui.new_ui.xhs.creation.XhsCreationPage
import com.dortefen.vshow.ui.new_ui.xhs.creation.XhsCreationViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.UUID

/**
 * 自己创作Fragment
 */
class XhsCreateFragment : VShowFragment<FragmentXhsCreateBinding>() {

    /**
     * This view model is scoped to the activity, so the style picked on the Style page is visible
     * here.
     */
    private val xhsCreationViewModel by activityViewModels<XhsCreationViewModel>()
    /**
     * Per-fragment view model with Unit state; nothing in this fragment sends it actions.
     */
    private val viewModel by viewModels<XhsCreateViewModel>()

    override fun uiInit() {
        tracePageShow()
        setUpToolbar()
        setUpWindowInsets()
        updateContentHtml()
        setUpStyleSelection()
        setUpExampleList()
        setUpCreateButton()
    }

    override fun observeState() {
        // Every state emission overwrites noteStyle's text, which runs in the fragment's
        // lifecycleScope, so a style chosen elsewhere shows up here.
        xhsCreationViewModel.stateFlow.onEach { state ->
            binding.noteStyle.setText(state.style)
        }.launchIn(lifecycleScope)
    }

    override fun observerEvent() {

    }

    private fun tracePageShow() {
        // the same id serves as both trace and session id
        val id = UUID.randomUUID().toString()
        val params = TrackParams(
            traceId = id,
            sessionId = id,
            pageType = PageType.RedNoteCreate.tag,
            actionType = ActionType.PageEnter.tag
        )
        requireContext().track(PageType.RedNoteCreate.eventId, params)
    }

    private fun setUpToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            // Back navigation is sent to the shared view model as a Finish action instead of being
            // handled in this fragment.
            xhsCreationViewModel.trySendAction(XhsCreationAction.Finish)
        }
    }

    private fun setUpWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the bottom system-bar inset becomes padding. Returning CONSUMED keeps child
            // views from receiving the insets.
            view.setPadding(0, 0, 0, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun updateContentHtml() {
        val text = getString(R.string.imitate_xhs_easy_create)
        binding.tvImitateXhsEasyCreate.setHtmlText(text)
    }

    private fun setUpStyleSelection() {
        binding.clNoteStyle.setOnAntiFastClickListener {
            xhsCreationViewModel.trySendAction(XhsCreationAction.Navigate(XhsCreationPage.Style))
        }
    }

    private fun setUpExampleList() {
        // Tapping a tag replaces the whole input with its label rather than appending to it.
        val xhsCreateTagAdapter = XhsCreateTagAdapter { data ->
            binding.etContentRequire.setText(data.label)
        }
        // Four columns, with a spacing of 5f between items.
        val linearLayoutManager = requireContext().nonScrollableDynamicGridLinearLayoutManager(4)
        val decoration = requireContext().dynamicSpanGridItemDecoration(4, 5f)
        binding.rvTag.bind(xhsCreateTagAdapter, linearLayoutManager, decoration)
    }

    private fun setUpCreateButton() {
        // The button state follows the raw text, so whitespace-only input enables it. The trim
        // check on click rejects that case.
        binding.etContentRequire.addAfterTextChangedWatcher { s ->
            binding.createNote.isEnabled = s.isNotEmpty()
        }
        binding.createNote.setOnAntiFastClickListener {
            val query = binding.etContentRequire.text.toString().trim()
            // For example, "   " trims to an empty string, shows the message and sends nothing.
            if (query.isEmpty()) {
                showMessage("内容与风格不能为空!")
                return@setOnAntiFastClickListener
            }
            // The limit applies to the trimmed length, so 256 characters pass and 257 are
            // rejected.
            if (query.length > 256) {
                showMessage("内容与风格文字不能超过256字!")
                return@setOnAntiFastClickListener
            }
            // The style comes from the shared state's value at click time, not from the noteStyle
            // text field.
            val construct = AiGen(
                produce = AiGenRequestParam.Produce.Create,
                query = AiGenRequestParam.Query(query),
                style = AiGenRequestParam.Style(xhsCreationViewModel.stateFlow.value.style),
                pageFrom = XhsPage.CREATION.tag
            )
            construct.query = AiGenRequestParam.Query(query)
            launchXhsNoteStreamPreviewByCreate(construct)
        }
    }


}
