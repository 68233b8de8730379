/*
 * Shows a generated note's title and body for editing, then validates the edits and asks the view
 * model to generate images. A TxtGen from the intent goes to the view model, which emits state
 * that fills the two text fields. Loading, message and publish events come back through a separate
 * event flow. Publishing rebuilds a TxtGen from the returned DTO and passes it, with this page's
 * origin, to the publish screen.
 */
package com.dortefen.vshow.ui.new_ui.xhs.note

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.data.dto.GenerateImageDTO
import com.dortefen.vshow.app.data.dto.addTags
import com.dortefen.vshow.app.data.dto.formatDocsWithSymbol
import com.dortefen.vshow.app.data.dto.parseFormattedText
import com.dortefen.vshow.app.data.model.TxtGen
import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.launchXhsNotePublish
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.app.extension.xhsRecreate
import com.dortefen.vshow.databinding.ActivityXhsNotePreviewBinding
import com.dortefen.vshow.ui.new_ui.pop.AiNoticePop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.UUID
import com.lxj.xpopup.XPopup

/** 小红书笔记-预览 */
class XhsNotePreviewActivity : VShowActivity<ActivityXhsNotePreviewBinding>() {
  /**
   * Scoped to this activity, so it keeps its state across configuration changes.
   */
  private val viewModel: XhsNotePreviewViewModel by viewModels()
  private var pageFrom = ""
  private var sourcePage: String? = null
  private var noteType: String? = null

  /**
   * Each call makes a fresh UUID and uses it as both session and trace id, so separate page-enter
   * events share no id.
   */
  private fun tracePageShow(pageFrom: String) {
    val id = UUID.randomUUID().toString()
    val trackParams = TrackParams(
      sessionId = id, traceId = id,
      pageType = PageType.RedNoteContentPreview.tag,
      actionType = ActionType.PageEnter.tag, pageFrom = pageFrom,
      sourcePage = sourcePage, noteType = noteType
    )
    track(PageType.RedNoteContentPreview.eventId, trackParams)
  }

  /**
   * Same id scheme as the page-show event, but with the recreate-click page and action tags.
   */
  private fun traceRecreate(pageFrom: String) {
    val id = UUID.randomUUID().toString()
    val trackParams = TrackParams(
      sessionId = id, traceId = id,
      pageType = PageType.RedNoteContentPreviewRecreateClick.tag,
      actionType = ActionType.RecreateClick.tag, pageFrom = pageFrom,
      sourcePage = sourcePage, noteType = noteType
    )
    track(PageType.RedNoteContentPreviewRecreateClick.eventId, trackParams)
  }


  /**
   * Both collectors run in lifecycleScope, so they keep collecting until the activity is
   * destroyed, not only while it is visible.
   */
  override fun observeViewModel() {
    viewModel.stateFlow
      .onEach { state ->
        state.txtGen?.let {
          binding.etTitle.setText(it.title)
          binding.etContent.setText(formatDocsWithSymbol(it.docs).addTags(it.tags))
        }
      }
      .launchIn(lifecycleScope)

    viewModel.eventFlow
      .onEach { event ->
        when (event) {
          Event.ShowLoading -> loadingWithMessage.show()
          Event.HideLoading -> loadingWithMessage.dismiss()
          is Event.Message -> showMessage(event.message)
          is Event.LaunchPublish -> {
            // Copies docs into a new ArrayList and attaches this activity's pageFrom, which the
            // DTO from the event does not supply here.
            val txtGen = TxtGen(
              tags = event.dto.tags,
              title = event.dto.title,
              docs = ArrayList(event.dto.docs),
              pageFrom = pageFrom
            )
            launchXhsNotePublish(pageFrom, event.phoGen, txtGen)
          }
        }
      }
      .launchIn(lifecycleScope)
  }

  override fun setupView(savedInstanceState: Bundle?) {
    pageFrom = intent.getStringExtra(PAGE_FROM).orEmpty()
    intent.getParcelableExtra<TxtGen>(TXT_GEN)?.let { viewModel.trySendAction(Action.SetTxtGen(it)) }
    // sourcePage and noteType must be read before tracePageShow, which puts them into the tracking
    // params.
    sourcePage = intent.getStringExtra("sourcePage")
    noteType = intent.getStringExtra("noteType")
    tracePageShow(pageFrom)
    binding.apply {
      toolbar.setNavigationOnClickListener { finish() }
      setupWindowInsets()
      xhsNoteRecreate.setOnAntiFastClickListener {
        xhsRecreate(pageFrom)
        traceRecreate(pageFrom)
      }
      xhsNoteApply.setOnAntiFastClickListener {
        val title = etTitle.text.toString().trim()
        val content = etContent.text.toString().trim()

        // Checks run in order, and lengths count characters after trimming. A 21-character title
        // therefore reports the title limit even when the content is empty.
        when {
          title.length > 20 -> showMessage("标题不能超过20字!")
          content.length > 1000 -> showMessage("内容不能超过1000字!")
          title.isEmpty() || content.isEmpty() -> showMessage("标题或内容不能为空!")
          else -> {
            // The edited body is split back into tags and docs, so any tags the user typed into
            // the content end up in the DTO.
            val parsedContent = parseFormattedText(content)
            val generateImageDto = GenerateImageDTO(
              parsedContent.tags,
              title,
              parsedContent.docs,
              pageFrom = pageFrom
            )
            viewModel.trySendAction(Action.GenerateImage(generateImageDto))
          }
        }
      }
      aiNotice.setOnAntiFastClickListener { XPopup.Builder(this@XhsNotePreviewActivity).hasShadowBg(true).isDestroyOnDismiss(false).dismissOnBackPressed(true).dismissOnTouchOutside(false).enableDrag(false).moveUpToKeyboard(false).asCustom(AiNoticePop(this@XhsNotePreviewActivity)).show() }
    }
  }

  /**
   * Pads the container for the left, right and bottom system bars but leaves the top at 0.
   * Returning CONSUMED stops child views from receiving these insets.
   */
  private fun setupWindowInsets() {
    ViewCompat.setOnApplyWindowInsetsListener(binding.container) { view, insets ->
      val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      view.setPadding(
        systemBars.left,
        0,
        systemBars.right,
        systemBars.bottom
      )
      WindowInsetsCompat.CONSUMED
    }
  }

  /**
   * Intent extra keys used by setupView. The sourcePage and noteType extras use literal keys
   * instead.
   */
  companion object {
    const val PAGE_FROM = "pageFrom"
    const val TXT_GEN = "txtGen"
  }

}
