/*
 * Lets the user write a content and style request, or fill it from a tag, and asks the view model
 * to generate a note from it. A click on the create button trims and checks the text, then sends
 * it as a GenerateNote action. The view model answers through eventFlow, which observeViewModel
 * turns into the loading dialog, a message or a jump to the note preview. A page-enter tracking
 * event is sent each time setupView runs.
 */
package com.dortefen.vshow.ui.new_ui.xhs.create

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import resources.R
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.data.model.label
import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.addAfterTextChangedWatcher
import com.dortefen.vshow.app.extension.bind
import com.dortefen.vshow.app.extension.dynamicSpanGridItemDecoration
import com.dortefen.vshow.app.extension.launchXhsNotePreviewByCreate
import com.dortefen.vshow.app.extension.nonScrollableDynamicGridLinearLayoutManager
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.databinding.ActivityCreateXhsBinding
import com.dortefen.vshow.ui.new_ui.xhs.create.adapter.XhsCreateTagAdapter
import java.util.UUID
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class XhsCreateActivity : VShowActivity<ActivityCreateXhsBinding>() {

    private val viewModel: XhsCreateViewModel by viewModels()
    /**
     * Tapping a tag replaces the whole input with that tag's label, and the text watcher then
     * enables the create button.
     */
    private val tagAdapter: XhsCreateTagAdapter by lazy {
        XhsCreateTagAdapter {
            binding.etContentRequire.setText(it.label)
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        tracePageShow()

        binding.apply {

            toolbar.setNavigationOnClickListener {
                finish()
            }
            tvImitateXhsEasyCreate.setHtmlText(getString(R.string.imitate_xsh_easy_create))

            // Calls the View override below, so the container is padded on all four sides, top
            // included.
            setupWindowInsets(container)
            // Tags lay out in a non-scrolling four-column grid with 5f spacing.
            rvTag.bind(tagAdapter, this@XhsCreateActivity.nonScrollableDynamicGridLinearLayoutManager(4), this@XhsCreateActivity.dynamicSpanGridItemDecoration(spanCount = 4, padding = 5f))

            etContentRequire.addAfterTextChangedWatcher {
                // Checks the untrimmed text, so whitespace-only input enables the button, and the
                // click handler then rejects it after trimming.
                createNote.isEnabled = it.isNotEmpty()
            }
            createNote.setOnAntiFastClickListener {
                val inputText = etContentRequire.text.toString().trim()
                if (inputText.isEmpty()) {
                    showMessage("内容与风格不能为空!")
                } else if (inputText.length > 256) {
                    showMessage("内容与风格文字不能超过256字!")
                } else {
                    viewModel.trySendAction(Action.GenerateNote(inputText))
                }
            }
        }
    }

    override fun observeViewModel() {
        // Collected in lifecycleScope, so handling stops when the activity is destroyed, and each
        // event maps to exactly one UI reaction.
        viewModel.eventFlow.onEach { event ->
            when (event) {
                Event.HideLoading -> {
                    loadingWithMessage.dismiss()
                }

                Event.ShowLoading -> {
                    loadingWithMessage.show()
                }

                is Event.LaunchNotePreview -> {
                    launchXhsNotePreviewByCreate(event.txtGen)
                }

                is Event.Message -> {
                    showMessage(event.message)
                }
            }
        }.launchIn(lifecycleScope)
    }

    override fun setupWindowInsets(root: View) {
        // Turns the system bar insets into padding on the given view.
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemInsets.left,
                systemInsets.top,
                systemInsets.right,
                systemInsets.bottom
            )
            // Returning CONSUMED keeps the insets from reaching the view's children, so they are
            // not padded a second time.
            WindowInsetsCompat.CONSUMED
        }
    }

    // Pads the container for the system bars, leaving the top edge unpadded.
    private fun ActivityCreateXhsBinding.setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(container) { v, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemInsets.left,
                0,
                systemInsets.right,
                systemInsets.bottom
            )
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun tracePageShow() {
        // A fresh random id for each page show, passed as both trace fields of the tracking
        // params.
        val traceId = UUID.randomUUID().toString()
        track(
            PageType.RedNoteCreate.eventId,
            TrackParams(
                traceId,
                traceId,
                pageType = PageType.RedNoteCreate.tag,
                actionType = ActionType.PageEnter.tag
            )
        )
    }
}
