/*
 * Shows an AI note being generated as a stream and lets the user edit and publish it. On setup the
 * activity sends the page origin and the parcelled AiGenV2 request to the view model as actions.
 * Events from the view model then append text chunks to the content editor, set the title, hide
 * the loaders, show popups and finally open the publish screen. The state flow only enables or
 * disables the apply button. Apply checks the edited text, splits it into tags and docs, and sends
 * a GenerateImage action; the view model answers with LaunchPublish.
 */
package com.dortefen.vshow.ui.new_ui.xhs.v2

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.data.dto.GenerateImageDTO
import com.dortefen.vshow.app.data.dto.parseFormattedText
import com.dortefen.vshow.app.data.model.AiGenV2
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

class XhsNoteSteamPreviewV2Activity : VShowActivity<ActivityXhsNoteStreamPreviewBinding>() {

    private val viewModel by viewModels<XhsNoteSteamPreviewV2ViewModel>()

    /**
     * Kept after setup so the stream-error retry can send the same request again; if the intent
     * carried none, no generation starts and retry does nothing.
     */
    private var aiGen: AiGenV2? = null

    /**
     * Empty when the extra is missing; the same value goes to the view model, tracking, recreate
     * and publish.
     */
    private var pageFrom = ""

    /**
     * Read from the intent and used only as the tracking source, like noteType as imgCate.
     */
    private var sourcePage: String? = null

    private var noteType: String? = null

    override fun observeViewModel() {
        // launchIn(lifecycleScope) keeps collecting until the activity's lifecycle scope is
        // cancelled.
        viewModel.eventFlow.onEach {
            when (it) {
                is Event.StreamResponse -> {
                    if (binding.etContent.text != null) {
                        // Chunks are appended in arrival order, so the editor builds up the full
                        // reply; retry clears it first so text is not doubled.
                        binding.etContent.append(it.message)
                    }
                }

                is Event.Message -> {
                    showMessage(it.message)
                }

                Event.CheckIfTagAlreadyAdd -> {
                    val contentString = binding.etContent.text.toString()
                    val tagInContent = viewModel.stateFlow.value.titleTag?.tags ?: ""
                    // Tags are added only after streaming ends and only if the exact tag string is
                    // not already in the text. For example, content "abc" with tags "#a #b"
                    // becomes "abc\n\n#a #b", and a repeated event finds the string and skips.
                    if (viewModel.stateFlow.value.isStreamingDone && tagInContent.isNotEmpty() && !contentString.contains(
                            tagInContent
                        )
                    ) {
                        if (binding.etContent.text != null) {
                            binding.etContent.append("\n\n")
                            binding.etContent.append(tagInContent)
                        }
                    }

                }

                Event.GenLoadingHide -> {
                    binding.contentLoadingProgressBar.visibility = View.GONE
                }

                Event.HideLoading -> {
                    loadingWithMessage.dismiss()
                }

                Event.ShowLoading -> {
                    loadingWithMessage.show()
                }

                is Event.SetTags -> {
                }

                is Event.SetTitle -> {
                    binding.etTitle.setText(it.title)
                }

                Event.StreamError -> {
                    // Back, outside taps and drag cannot close this popup, so the user must choose
                    // either finish or retry.
                    XPopup.Builder(this).hasShadowBg(true).isDestroyOnDismiss(false).dismissOnBackPressed(false).dismissOnTouchOutside(false).enableDrag(false)
                        .asCustom(StreamErrorPop(this, { finish() }, {
                            aiGen?.let { aiGen ->
                                binding.etContent.setText("")
                                viewModel.trySendAction(Action.DoAiGen(aiGen))
                            }
                        }))
                        .show()
                }

                Event.TitleLoadingHide -> {
                    binding.titleLoadingProgressBar.visibility = View.GONE
                }

                is Event.LaunchPublish -> {
                    // Docs are copied into an ArrayList for TxtGen; tags and title come from the
                    // DTO built when apply was pressed.
                    launchXhsNotePublish(
                        pageFrom,
                        it.phoGen,
                        TxtGen(
                            tags = it.dto.tags,
                            title = it.dto.title,
                            docs = ArrayList(it.dto.docs),
                            pageFrom = pageFrom
                        )
                    )
                }
            }
        }.launchIn(lifecycleScope)
        // Apply stays disabled until the state reports genDone.
        viewModel.stateFlow.onEach {
            binding.xhsNoteApply.isEnabled = it.genDone
        }.launchIn(lifecycleScope)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        pageFrom = intent.getStringExtra(PAGE_FROM) ?: ""
        aiGen = intent.getParcelableExtra(AI_GEN)
        // The origin is sent before the generation request.
        viewModel.trySendAction(Action.PageFrom(pageFrom))
        aiGen?.let {
            viewModel.trySendAction(Action.DoAiGen(it))
        }

        sourcePage = intent.getStringExtra("sourcePage")
        noteType = intent.getStringExtra("noteType")

        tracePageShow(pageFrom)

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        setupWindowInsets(binding)

        // The anti-fast-click listener wraps recreate, and each accepted click also sends its own
        // tracking event.
        binding.xhsNoteRecreate.setOnAntiFastClickListener {
            xhsRecreate(pageFrom)
            traceRecreate(pageFrom)
        }
        binding.xhsNoteApply.setOnAntiFastClickListener {
            //0.帖子标题不能大于20个字及以下
            //1.帖子内容不能大于1000字及以下
            //2.帖子内容和帖子标题非空
            val title = binding.etTitle.text.toString().trim()
            val content = binding.etContent.text.toString().trim()
            // Limits count UTF-16 chars of the trimmed text. The length checks run before the
            // emptiness check, so a 21-char title with empty content reports the title limit.
            if (title.length > 20) {
                showMessage("标题不能超过20字!")
                return@setOnAntiFastClickListener
            }
            if (content.length > 1000) {
                showMessage("内容不能超过1000字!")
                return@setOnAntiFastClickListener
            }
            if (title.isEmpty() || content.isEmpty()) {
                showMessage("标题或内容不能为空!")
                return@setOnAntiFastClickListener
            }

            // Tags and docs come from the content; the title comes from its own field, and
            // keywords come from the state's titleTag or an empty list.
            val parseFormattedText = parseFormattedText(content)
            val tag = parseFormattedText.tags
            val docs = parseFormattedText.docs
            val keywords = viewModel.stateFlow.value.titleTag?.keywords ?: emptyList()
            val dto = GenerateImageDTO(
                tag,
                title,
                docs,
                keywords,
                pageFrom
            )
            // The publish screen opens only when the view model later emits LaunchPublish.
            viewModel.trySendAction(Action.GenerateImage(dto))
        }
        binding.aiNotice.setOnAntiFastClickListener {
            XPopup.Builder(this@XhsNoteSteamPreviewV2Activity).hasShadowBg(true).isDestroyOnDismiss(false).dismissOnBackPressed(true).dismissOnTouchOutside(false).enableDrag(false).moveUpToKeyboard(false)
                .asCustom(AiNoticePop(this@XhsNoteSteamPreviewV2Activity)).show()
        }
    }

    private fun setupWindowInsets(binding: ActivityXhsNoteStreamPreviewBinding) {
        // Left, right and bottom padding follow the system bars while top padding is forced to 0;
        // returning CONSUMED stops child views from receiving these insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(
                left = systemBars.left,
                top = 0,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Sends the page-enter event with origin, note type and source.
     */
    private fun tracePageShow(pageFrom: String) {
        // A fresh UUID per event serves as both traceId and sessionId, so this event is not linked to
        // the recreate-click event.
        val seqId = UUID.randomUUID().toString()
        val pageType = PageType.RedNoteContentPreview

        track(
            PageType.RedNoteContentPreview.eventId, TrackParams(
                traceId = seqId,
                sessionId = seqId,
                pageType = pageType.tag,
                actionType = ActionType.PageEnter.tag,
                position = pageFrom,
                imgCate = noteType, source = sourcePage,
            )
        )
    }

    /**
     * Sends the recreate-click event with the same fields as page enter, under its own fresh UUID.
     */
    private fun traceRecreate(pageFrom: String) {
        val seqId = UUID.randomUUID().toString()
        val pageType = PageType.RedNoteContentPreviewRecreateClick

        track(
            pageType.eventId, TrackParams(
                traceId = seqId,
                sessionId = seqId,
                pageType = pageType.tag,
                actionType = ActionType.RecreateClick.tag,
                position = pageFrom,
                imgCate = noteType,
                source = sourcePage,
            )
        )
    }

    /**
     * Intent extra keys for the origin string and the parcelled generation request.
     */
    companion object {
        const val PAGE_FROM = "pageFrom"
        const val AI_GEN = "aiGen"
    }

}
