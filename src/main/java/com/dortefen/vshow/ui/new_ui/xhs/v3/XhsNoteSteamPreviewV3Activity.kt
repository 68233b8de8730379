/*
 * Shows an AI-generated note draft, with a title and a streamed body, in editable fields, then
 * hands a validated draft to the view model for image generation and opens the publish screen when
 * told to. setupView reads the intent extras and sends PageFrom, and DoAiGen when an AiGenV3 extra
 * is present, to the view model. It also records a page-enter tracking event and wires the
 * buttons. observeViewModel turns one-shot events into UI changes: streamed text is appended, the
 * title is set, loading bars are hidden, errors are shown and the publish screen is launched. It
 * also enables the apply button from state. The aiGen extra is kept so a stream-error retry can
 * resend the same request.
 */
package com.dortefen.vshow.ui.new_ui.xhs.v3

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.data.dto.GenerateImageDTO
import com.dortefen.vshow.app.data.dto.parseFormattedTextV2
import com.dortefen.vshow.app.data.model.AiGenV3
import com.dortefen.vshow.app.data.model.TxtGen
import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.launchXhsNotePublish
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.app.extension.xhsRecreate
import com.dortefen.vshow.databinding.ActivityXhsNoteStreamPreviewBinding
import com.dortefen.vshow.ui.new_ui.pop.AiNoticePop
import com.dortefen.vshow.ui.new_ui.pop.StreamErrorPop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.UUID
import com.lxj.xpopup.XPopup

class XhsNoteSteamPreviewV3Activity : VShowActivity<ActivityXhsNoteStreamPreviewBinding>() {

    /**
     * Scoped to this activity through viewModels(); both its eventFlow and its stateFlow are read
     * below.
     */
    private val viewModel: XhsNoteSteamPreviewV3ViewModel by viewModels()
    private var pageFrom: String = ""
    /**
     * sourcePage and noteType are only forwarded to tracking and to launchXhsNotePublish;
     * setupView turns missing extras into "", so they are non-null after setup.
     */
    private var sourcePage: String?= null //精细化参数
    private var aiGen: AiGenV3? = null //精细化参数
    private var noteType: String?= null //精细化参数

    override fun setupView(savedInstanceState: Bundle?) {
        pageFrom = intent.getStringExtra(PAGE_FROM) ?: ""
        sourcePage = intent.getStringExtra("sourcePage") ?: ""
        noteType = intent.getStringExtra("noteType") ?: ""
        // Null when the extra is absent; then no generation is started here and the StreamError
        // retry sends nothing.
        aiGen = intent.getParcelableExtra<AiGenV3>(AI_GEN)
        // PageFrom is always sent first, ahead of any DoAiGen.
        viewModel.trySendAction(Action.PageFrom(pageFrom))
        aiGen?.let { genV2 ->
            viewModel.trySendAction(Action.DoAiGen(genV2))
        }
        tracePageShow(pageFrom)
        binding.apply {
            toolbar.setNavigationOnClickListener { finish() }
            setupWindowInsets(this)
            xhsNoteRecreate.setOnAntiFastClickListener {
                traceRecreate(pageFrom)
                xhsRecreate(pageFrom, sourcePage ?: "")
            }
            xhsNoteApply.setOnAntiFastClickListener {
                // Both texts are trimmed before checking, so surrounding whitespace does not count
                // toward the 20 and 1000 character limits. The length checks run before the empty
                // check, so a 21-character title is rejected for length even when the content is
                // blank.
                val inputTitle = binding.etTitle.text.toString().trim()
                val inputContent = binding.etContent.text.toString().trim()
                if (inputTitle.length > 20) {
                    showMessage("标题不能超过20字!")
                    return@setOnAntiFastClickListener
                }
                if (inputContent.length > 1000) {
                    showMessage("内容不能超过1000字!")
                    return@setOnAntiFastClickListener
                }
                if (inputTitle.isEmpty() || inputContent.isEmpty()) {
                    showMessage("标题或内容不能为空!")
                    return@setOnAntiFastClickListener
                }
                // The parsed result supplies the tags and docs for GenerateImageDTO. Keywords come
                // from the current state's titleTag and are an empty list when no title tag is
                // present.
                val result = parseFormattedTextV2(inputContent)
                val defaultKeywords = viewModel.stateFlow.value.titleTag?.keywords ?: emptyList()
                val generateImageDTO = GenerateImageDTO(result.tags, inputTitle, result.docs, defaultKeywords, pageFrom)
                // Tracking fires only for input that passed every check above.
                traceApply(pageFrom)
                viewModel.trySendAction(Action.GenerateImage(generateImageDTO))
            }
            aiNotice.setOnAntiFastClickListener {
                // The popup is kept on dismiss and closes on back press but not on an outside
                // touch.
                XPopup.Builder(this@XhsNoteSteamPreviewV3Activity).hasShadowBg(true).isDestroyOnDismiss(false).dismissOnBackPressed(true).dismissOnTouchOutside(false).enableDrag(false).moveUpToKeyboard(false)
                    .asCustom(AiNoticePop(this@XhsNoteSteamPreviewV3Activity)).show()
            }
        }
    }


    override fun observeViewModel() {
        // Collected in lifecycleScope, so events are handled until the activity is destroyed.
        viewModel.eventFlow.onEach { event ->
            when (event) {
                is Event.GenLoadingHide -> {
                    binding.contentLoadingProgressBar.visibility = View.GONE
                }
                is Event.TitleLoadingHide -> {
                    binding.titleLoadingProgressBar.visibility = View.GONE
                }
                is Event.StreamError -> {
                    // Neither back press nor an outside touch closes this popup, so the user must
                    // choose cancel, which finishes the activity, or retry.
                    XPopup.Builder(this@XhsNoteSteamPreviewV3Activity).hasShadowBg(true).isDestroyOnDismiss(false).dismissOnBackPressed(false).dismissOnTouchOutside(false).enableDrag(false)
                        .asCustom(StreamErrorPop(
                            context = this,
                            cancel = {
                                finish()
                            },
                            retry = {
                                aiGen?.let { binding.etContent.setText(""); Action.DoAiGen(it) }?.let { a -> viewModel.trySendAction(a) }
                            }
                        ))
                        .show()
                }
                is Event.Message -> {
                    showMessage(event.message)
                }
                is Event.ShowLoading -> {
                    loadingWithMessage.show()
                }
                is Event.HideLoading -> {
                    loadingWithMessage.dismiss()
                }
                is Event.StreamResponse -> {
                    // Chunks are appended rather than set, so the body builds up across successive
                    // StreamResponse events.
                    if (binding.etContent.text != null) {
                        binding.etContent.append(event.message)
                    }
                }
                is Event.SetTitle -> {
                    binding.etTitle.setText(event.title)
                }
                is Event.SetTags -> {
                }

                is Event.LaunchPublish -> {
                    // The docs are copied into a new ArrayList for TxtGen, while the tags and
                    // title pass through as they are.
                    val txtGen = TxtGen(tags = event.dto.tags, title = event.dto.title, docs = ArrayList(event.dto.docs), pageFrom = pageFrom)
                    launchXhsNotePublish(pageFrom, event.phoGen, txtGen, sourcePage, noteType)
                }

                is Event.CheckIfTagAlreadyAdd -> {
                    val inputContent = binding.etContent.text.toString()
                    val state = viewModel.stateFlow.value
                    val tags = state.titleTag?.tags ?: ""
                    // Tags are added only when streaming is done, the tag string is non-empty and
                    // the content does not already contain it. For example, tags "#a #b" are
                    // appended once after a blank line, and a repeat event adds nothing. If the
                    // user has edited the tags, contains fails and they are appended again.
                    if (state.isStreamingDone && tags.isNotEmpty() && !inputContent.contains(tags)) {
                        if (binding.etContent.text != null) {
                            binding.etContent.append("\n\n")
                            binding.etContent.append(tags)
                        }
                    }
                }
            }
        }.launchIn(lifecycleScope)
        viewModel.stateFlow.onEach {
            // The apply button stays disabled until the state reports genDone.
            binding.xhsNoteApply.isEnabled = it.genDone
        }.launchIn(lifecycleScope)
    }

    private fun setupWindowInsets(binding: ActivityXhsNoteStreamPreviewBinding) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The view is padded by the system bars on the left, right and bottom but not the top.
            // Returning CONSUMED stops the insets from reaching child views.
            view.setPadding(insets.left, 0, insets.right, insets.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun traceApply(pageFrom: String) {
        // A fresh UUID is made for each event and passed as both of the first two TrackParams
        // arguments.
        val uuid = UUID.randomUUID().toString()
        val param = TrackParams(uuid, uuid, pageType = "dsx_rednote_copy_preview", actionType = "post_click", pageFrom = pageFrom,  sourcePage= this.sourcePage, noteType = this.noteType)
        track(2107503001L, param)
    }

    //埋点
    private fun traceRecreate(pageFrom: String) {
        val uuid = UUID.randomUUID().toString()
        // Page type, action and event id come from the PageType and ActionType entries rather than
        // literals, as they do in tracePageShow.
        val param = TrackParams(uuid, uuid, pageType = PageType.RedNoteContentPreviewRecreateClick.tag, actionType = ActionType.RecreateClick.tag, pageFrom = pageFrom, sourcePage = this.sourcePage, noteType = this.noteType)
        track(PageType.RedNoteContentPreviewRecreateClick.eventId, param)
    }

    private fun tracePageShow(pageFrom: String) {
        val uuid = UUID.randomUUID().toString()
        val param = TrackParams(uuid, uuid, pageType = PageType.RedNoteContentPreview.tag, actionType = ActionType.PageEnter.tag, pageFrom = pageFrom, sourcePage= this.sourcePage, noteType = this.noteType)
        track(PageType.RedNoteContentPreview.eventId, param)
    }

    companion object {
        /**
         * Intent extra keys read in setupView; "sourcePage" and "noteType" are read by literal
         * strings instead of constants.
         */
        const val PAGE_FROM = "pageFrom"
        const val AI_GEN = "aiGen"
    }

}
