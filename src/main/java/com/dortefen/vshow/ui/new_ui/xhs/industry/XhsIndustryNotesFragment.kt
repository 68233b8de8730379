/*
 * Runs the industry-notes screen, where the user picks one industry type and up to five keywords
 * and then starts note creation. An activity-scoped view model holds the shared result (style,
 * type, task id, keywords), and a fragment-scoped view model loads lists and sends back one-shot
 * events. The adapters report taps through the two listener callbacks. The fragment then resets or
 * updates the keyword state and forwards actions to the view models, whose events refill the
 * adapters. One KeywordSelectionManager is shared by both keyword adapters and the
 * selected-keyword chips, so all three show the same selection.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import res.R
import com.dortefen.vshow.app.core.VShowFragment
import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.visibleOrGone
import com.dortefen.vshow.app.extension.dp
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.databinding.FragmentXhsIndustryBinding
import com.dortefen.vshow.ui.magic.component.decoration.FlowSpacingItemDecoration
import com.dortefen.vshow.ui.magic.component.layoutmanager.GridSpacingItemDecoration
import com.dortefen.vshow.ui.magic.component.layoutmanager.NonScrollableFlowLayoutManager
import com.dortefen.vshow.library.ui.recyclerview.layoutmanager.NonScrollableGridLayoutManager
import com.dortefen.vshow.ui.new_ui.xhs.industry.adapter.keyword.IndustryKeywordAdapter
import com.dortefen.vshow.ui.new_ui.xhs.industry.adapter.keyword.IndustryKeywordCollapsedAdapter
import com.dortefen.vshow.ui.new_ui.xhs.industry.adapter.keyword.IndustryUserCustomKeywordAdapter
import com.dortefen.vshow.ui.new_ui.xhs.industry.adapter.keyword.KeywordUserSelectedAdapter
import com.dortefen.vshow.ui.new_ui.xhs.industry.adapter.type.IndustryTypeAdapter
import com.dortefen.vshow.ui.new_ui.xhs.industry.adapter.type.IndustryUserCustomTypeAdapter
import com.dortefen.vshow.ui.new_ui.xhs.industry.data.IndustryType
import com.dortefen.vshow.ui.new_ui.xhs.industry.listener.IndustryTypeSelectionListener
import com.dortefen.vshow.ui.new_ui.xhs.industry.listener.KeywordSelectionListener
import com.dortefen.vshow.ui.new_ui.xhs.industry.manager.KeywordSelectionManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.UUID

/**
 * Acts as its own selection listener for both the type adapters and the keyword adapters, so every
 * selection change passes through onSelectionChanged or onKeywordSelectionChanged below.
 */
class XhsIndustryNotesFragment : VShowFragment<FragmentXhsIndustryBinding>(),
    IndustryTypeSelectionListener, KeywordSelectionListener {

    /**
     * The system grid and the custom list are two sources of the same single choice;
     * onSelectionChanged clears one whenever the other is picked. All adapters are lateinit and
     * assigned in uiInit.
     */
    private lateinit var systemAdapter: IndustryTypeAdapter
    private lateinit var userCustomAdapter: IndustryUserCustomTypeAdapter

    /**
     * The two keyword sources, a read-only summary shown when collapsed, and removable chips of
     * the current selection.
     */
    private lateinit var userCustomKeywordAdapter: IndustryUserCustomKeywordAdapter
    private lateinit var systemKeywordAdapter: IndustryKeywordAdapter
    private lateinit var industryKeywordCollapsedAdapter: IndustryKeywordCollapsedAdapter
    private lateinit var keywordUserSelectedAdapter: KeywordUserSelectedAdapter


    /**
     * Scoped to the activity, so its type, taskId and style outlive this fragment and are read
     * here when fetching keywords.
     */
    private val industryNotesViewModel by activityViewModels<IndustryNotesViewModel>()
    private val viewModel by viewModels<XhsIndustryNotesViewModel>()


    /**
     * Built lazily on first use. The limit of 5 must stay in step with the "/5" label in
     * updateSelection and the custom-keyword cap in uiInit.
     */
    private val keywordSelectionManager by lazy {
        KeywordSelectionManager(
            maxSelections = 5,
            onMaxListener = { showLongMessage("关键词数量已达上限(5/5)") }
        )
    }


    @SuppressLint("SetTextI18n")
    override fun observeState() {
        // Re-renders the header from shared state: an empty type disables creation, shows the
        // placeholder and hides the keyword section.
        industryNotesViewModel.stateFlow
            .onEach {
                binding.tvNoteStyle.text = it.style
                binding.createNote.isEnabled = it.type.isNotEmpty()
                binding.tvIndustryType.text = it.type.ifEmpty { "请选择一个行业" }
                // The count is always 0 or 1, since only one type can be chosen: type set gives
                // "(1/1)", empty type gives "(0/1)".
                binding.tvIndustryTypeCount.text = "(${if (it.type.isNotEmpty()) "1" else "0"}/1)"
                binding.keywordLayout.visibleOrGone(it.type.isNotEmpty())
            }.launchIn(lifecycleScope)

        // The next-keyword button appears only once the state holds a non-empty system keyword
        // list.
        viewModel.stateFlow.onEach {
            binding.tvKeywordNext.visibleOrGone(it.systemKeyword.isNotEmpty())
        }.launchIn(lifecycleScope)
    }

    @SuppressLint("SetTextI18n")
    override fun observerEvent() {

        // Reads the lateinit adapters, so events must not be handled before uiInit has created
        // them.
        viewModel.eventFlow.onEach {
            when (it) {
                is Event.Message -> {
                    showMessage(it.message)
                }

                is Event.SetUserCustomData -> {
                    userCustomAdapter.addData(it.userCustomData)
                }

                is Event.SetSystemData -> {
                    systemAdapter.addData(it.systemData)
                }

                Event.ClearIndustryType -> {
                    binding.industryTypeInput.text?.clear()
                }

                is Event.RemoveItem -> {
                    // The position is the one the custom adapter passed in its remove callback,
                    // sent to the view model with DeleteText and returned here.
                    userCustomAdapter.removeItemAt(it.position)
                }

                Event.HideLoading -> {
                    loading.dismiss()
                }

                Event.ShowLoading -> {
                    loading.show()
                }

                is Event.SetSystemKeyword -> {
                    systemKeywordAdapter.addData(it.systemKeyword)
                }

                is Event.AddUserCustomKeyword -> {
                    // The input is cleared only after the view model has accepted the text through
                    // CheckText, so rejected text stays in the box for editing.
                    binding.keywordInput.text?.clear()
                    userCustomKeywordAdapter.addSingleItem(it.industryType)
                }

                // Sent back by the view model after onKeywordSelectionChanged asks for it, so the
                // chips and the count are rebuilt from the manager, not from the adapter
                // arguments.
                Event.UpdateKeywordSelection -> {
                    val selctedKeywords = keywordSelectionManager.getSelectedItems()
                    keywordUserSelectedAdapter.setData(selctedKeywords)
                    updateSelection()
                }
            }
        }.launchIn(lifecycleScope)

    }

    /**
     * Wires all six lists. Each zeroes every item-animator duration so adds, removals and
     * selection changes show at once without animation.
     */
    private fun bindRecyclerView() {


        with(binding.keywordUserCustomRecyclerView) {
            adapter = userCustomKeywordAdapter
            layoutManager = NonScrollableFlowLayoutManager()
            addItemDecoration(FlowSpacingItemDecoration(8.dp, false))
            itemAnimator?.apply {
                addDuration = 0
                removeDuration = 0
                changeDuration = 0
                moveDuration = 0
            }
        }

        with(binding.keywordCollapsedUserCustomRecyclerView) {
            adapter = industryKeywordCollapsedAdapter
            layoutManager = NonScrollableFlowLayoutManager()
            addItemDecoration(FlowSpacingItemDecoration(8.dp, false))
            itemAnimator?.apply {
                addDuration = 0
                removeDuration = 0
                changeDuration = 0
                moveDuration = 0
            }

        }


        with(binding.industryTypeSystemRecyclerView) {
            adapter = systemAdapter
            // Four columns; the spacing decoration gets the same span count, so change both
            // together.
            layoutManager = NonScrollableGridLayoutManager(requireContext(), 4, RecyclerView.VERTICAL, false)
            addItemDecoration(GridSpacingItemDecoration(4, 8.dp, false))
            itemAnimator?.apply {
                addDuration = 0
                removeDuration = 0
                changeDuration = 0
                moveDuration = 0
            }

        }

        with(binding.industryTypeUserCustomRecyclerView) {
            adapter = userCustomAdapter
            layoutManager = NonScrollableFlowLayoutManager()
            addItemDecoration(FlowSpacingItemDecoration(8.dp, false))
            itemAnimator?.apply {
                addDuration = 0
                removeDuration = 0
                changeDuration = 0
                moveDuration = 0
            }
        }

        with(binding.keywordSystemRecyclerView) {
            adapter = systemKeywordAdapter
            layoutManager = NonScrollableFlowLayoutManager()
            addItemDecoration(FlowSpacingItemDecoration(8.dp, false))
            itemAnimator?.apply {
                addDuration = 0
                removeDuration = 0
                changeDuration = 0
                moveDuration = 0
            }
        }

        with(binding.keywordUserSelectedRecyclerView) {
            adapter = keywordUserSelectedAdapter
            layoutManager = NonScrollableFlowLayoutManager()
            addItemDecoration(FlowSpacingItemDecoration(8.dp, false))
            itemAnimator?.apply {
                addDuration = 0
                removeDuration = 0
                changeDuration = 0
                moveDuration = 0
            }

        }


    }

    /**
     * The count label and the arrow both toggle the same section.
     */
    private fun setupArrow() {
        binding.tvIndustryTypeCount.setOnClickListener {
            typeClick()
        }

        binding.industryTypeArrow.setOnClickListener {
            typeClick()
        }

        binding.tvKeywordCount.setOnClickListener {
            keywordClick()
        }

        binding.keywordArrow.setOnClickListener {
            keywordClick()
        }
    }

    /**
     * Toggles the keyword card. When collapsing, the summary row appears only if at least one
     * keyword is selected, so an empty selection leaves neither view visible.
     */
    private fun keywordClick() {
        if (binding.keywordExpandableCardView.visibility == View.GONE) {
            binding.keywordExpandableCardView.visibility = View.VISIBLE
            binding.keywordCollapsedLayout.visibility = View.GONE
            binding.keywordArrow.setBackgroundResource(R.drawable.ic_arrow_expanded)
        } else {
            binding.keywordExpandableCardView.visibility = View.GONE
            if (industryKeywordCollapsedAdapter.itemCount > 0) {
                binding.keywordCollapsedLayout.visibility = View.VISIBLE
            }
            binding.keywordArrow.setBackgroundResource(R.drawable.ic_arrow_collapsed)
        }
    }

    /**
     * Same toggle for the type card. Here the summary depends on the shared type state rather than
     * on an adapter count.
     */
    private fun typeClick() {
        if (binding.industryTypeExpandableCardView.visibility == View.GONE) {
            binding.industryTypeExpandableCardView.visibility = View.VISIBLE
            binding.industryTypeCollapsedLayout.visibility = View.GONE
            binding.industryTypeArrow.setBackgroundResource(R.drawable.ic_arrow_expanded)
        } else {
            binding.industryTypeExpandableCardView.visibility = View.GONE
            // The collapsed type row is shown only when a type is selected.
            if (industryNotesViewModel.stateFlow.value.type.isNotEmpty()) {
                binding.industryTypeCollapsedLayout.visibility = View.VISIBLE
            }
            binding.industryTypeArrow.setBackgroundResource(R.drawable.ic_arrow_collapsed)
        }
    }


    @SuppressLint("UseKtx", "UseCompatLoadingForDrawables")
    override fun uiInit() {
        // Pads only the bottom by the system-bar inset. Returning CONSUMED stops child views from
        // also receiving these insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, 0, 0, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        // A fresh id per page entry, used as both trace and session id.
        val traceId = UUID.randomUUID().toString()
        binding.root.context.track(
            PageType.DsxRednoteIndustrialEnter.eventId,
            trackParams = TrackParams(
                traceId = traceId,
                sessionId = traceId,
                pageType = PageType.DsxRednoteIndustrialEnter.tag,
                actionType = ActionType.PageEnter.tag
            )
        )

        binding.toolbar.setNavigationOnClickListener {
            industryNotesViewModel.trySendAction(IndustryNotesAction.Finish)
        }

        binding.tvIntroduction.setHtmlText(getString(R.string.xhs_industry_notes_intro))

        binding.clNoteStyle.setOnAntiFastClickListener {
            industryNotesViewModel.trySendAction(IndustryNotesAction.Navigate(XhsIndustryPage.Style))
        }


        // Removal does not edit the adapter directly. It sends DeleteText with the item id and
        // position, and the item is removed only when the RemoveItem event comes back.
        userCustomAdapter = IndustryUserCustomTypeAdapter(
            selectionListener = this,
            onRemoveClick = { item, position -> viewModel.trySendAction(Action.DeleteText(item.id, position)) }
        )

        systemAdapter = IndustryTypeAdapter(
            selectionListener = this
        )

        userCustomKeywordAdapter = IndustryUserCustomKeywordAdapter(
            selectionManager = keywordSelectionManager,
            selectionListener = this
        )

        systemKeywordAdapter = IndustryKeywordAdapter(
            selectionManager = keywordSelectionManager,
            selectionListener = this
        )

        industryKeywordCollapsedAdapter = IndustryKeywordCollapsedAdapter()

        // Removing a chip unselects it in the shared manager, then refreshes that item in both
        // source adapters so their checked state matches, and finally updates the count and
        // summary.
        keywordUserSelectedAdapter = KeywordUserSelectedAdapter(
            onDeleteListener = {
                keywordSelectionManager.unSelectItem(it)
                systemKeywordAdapter.updateItem(it)
                userCustomKeywordAdapter.updateItem(it)
                updateSelection()
            }
        )

        // Adds a custom type after checks. Blank input does nothing; more than 12 characters after
        // trimming is rejected; an exact duplicate of an existing custom type is rejected;
        // otherwise it is sent only while fewer than 4 exist.
        binding.addMore.setOnAntiFastClickListener {
            val inputText = binding.industryTypeInput.text.toString().trim()
            if (inputText.isNotEmpty()) {
                if (inputText.length <= 12) {
                    val isExist = userCustomAdapter.dataSnapshot().any { it.text == inputText }
                    if (isExist) {
                        showLongMessage("行业类型【${inputText})】已存在,不可重复添加。")
                        return@setOnAntiFastClickListener
                    }

                    // With 3 custom types the text is sent; with 4 the limit message is shown
                    // instead.
                    if (userCustomAdapter.itemCount < 4) {
                        viewModel.trySendAction(Action.AddText(inputText))
                    } else {
                        showLongMessage("添加数量已达上限，请清理已添加的行业。")
                    }

                } else {
                    showLongMessage("自定义行业不能超过12字!")
                }
            }
        }

        // Same checks for keywords, with a cap of 5. The duplicate check covers only custom
        // keywords, not system ones. The text goes to CheckText, and it is added only when the
        // AddUserCustomKeyword event returns.
        binding.keywordAddMore.setOnAntiFastClickListener {
            val inputText = binding.keywordInput.text.toString().trim()
            if (inputText.isNotEmpty()) {
                if (inputText.length <= 12) {
                    val isExist = userCustomKeywordAdapter.dataSnapshot().any { it.text == inputText }
                    if (isExist) {
                        showLongMessage("关键词【${inputText})】已存在,不可重复添加。")
                        return@setOnAntiFastClickListener
                    }

                    if (userCustomKeywordAdapter.itemCount < 5) {
                        viewModel.trySendAction(Action.CheckText(inputText))
                    } else {
                        showLongMessage("添加数量已达上限，请清理已添加的关键词。")
                    }

                } else {
                    showLongMessage("自定义关键词不能超过12字!")
                }
            }
        }

        // Fetches keywords again for the currently stored type and task id.
        binding.tvKeywordNext.setOnAntiFastClickListener {
            viewModel.trySendAction(
                Action.FetchKeyword(
                    industryNotesViewModel.stateFlow.value.type,
                    industryNotesViewModel.stateFlow.value.taskId
                )
            )
        }

        bindRecyclerView()

        setupArrow()

        // 创建任务
        binding.createNote.setOnAntiFastClickListener {
            val traceId = UUID.randomUUID().toString()
            binding.root.context.track(
                PageType.DsxRednoteIndustrialMakeClick.eventId,
                trackParams = TrackParams(
                    traceId = traceId,
                    sessionId = traceId,
                    pageType = PageType.DsxRednoteIndustrialMakeClick.tag,
                    actionType = ActionType.MakeClick.tag
                )
            )

            industryNotesViewModel.trySendAction(IndustryNotesAction.Create)
        }

    }

    /**
     * Any change of type, including deselection (null), throws away all keyword data and
     * selection, because keywords belong to a type.
     */
    override fun onSelectionChanged(adapter: RecyclerView.Adapter<*>, selectedItem: IndustryType?) {
        if (adapter == systemAdapter) {
            userCustomAdapter.clearSelected()
        } else if (adapter == userCustomAdapter) {
            systemAdapter.clearSelected()
        }

        // The type's text serves as both the fetch key and the stored type; null gives an empty
        // string.
        val nodeId = selectedItem?.text.orEmpty()

        // Clears the adapters and the manager before fetching, so keywords of the previous type
        // cannot mix with the new ones.
        systemKeywordAdapter.clearAll()
        userCustomKeywordAdapter.clearAll()
        keywordUserSelectedAdapter.clearAll()
        industryKeywordCollapsedAdapter.clearAll()
        keywordSelectionManager.clearSelections()

        viewModel.trySendAction(Action.ClearKeyword)

        // With no type selected nothing is fetched. Storing the empty type then disables creation
        // and hides the keyword section through observeState.
        if (nodeId.isNotEmpty()) {
            viewModel.trySendAction(
                Action.FetchKeyword(
                    nodeId,
                    industryNotesViewModel.stateFlow.value.taskId
                )
            )
        }

        industryNotesViewModel.trySendAction(IndustryNotesAction.SetType(nodeId))

    }

    @SuppressLint("SetTextI18n")
    override fun onKeywordSelectionChanged(
        adapter: RecyclerView.Adapter<*>,
        selectedItems: List<IndustryType> // 直接获取新选择项
    ) {
        if (selectedItems.isEmpty()) {
            if (binding.keywordCollapsedUserCustomRecyclerView.visibility == View.VISIBLE) {
                binding.keywordCollapsedUserCustomRecyclerView.visibility = View.GONE
            }
        } else {
            if (binding.keywordCollapsedUserCustomRecyclerView.visibility == View.GONE) {
                binding.keywordCollapsedUserCustomRecyclerView.visibility = View.VISIBLE
            }
        }

        industryNotesViewModel.trySendAction(
            IndustryNotesAction.SetKeywords(
                selectedItems.map { it.text }
            )
        )
        viewModel.trySendAction(Action.UpdateKeywordSelection)
    }

    @SuppressLint("SetTextI18n")
    private fun updateSelection() {
        val selectedItems = keywordSelectionManager.getSelectedItems()


        // 更新数量显示
        binding.tvKeywordCount.text = "(${selectedItems.size}/5)"

        industryKeywordCollapsedAdapter.setData(selectedItems)


    }

}

/**
 * File-private aliases that give binding views the names used in this fragment; each one simply
 * returns the named binding field.
 */
private val FragmentXhsIndustryBinding.tvNoteStyle get() = noteStyle
private val FragmentXhsIndustryBinding.tvIndustryTypeCount get() = tvIndustryTypeNumber
private val FragmentXhsIndustryBinding.industryTypeInput get() = etContent
private val FragmentXhsIndustryBinding.keywordInput get() = keywordEtContent
private val FragmentXhsIndustryBinding.industryTypeSystemRecyclerView get() = industryTypeRecyclerView
private val FragmentXhsIndustryBinding.keywordSystemRecyclerView get() = keywordRecyclerView
private val FragmentXhsIndustryBinding.industryTypeArrow get() = arrow
private val FragmentXhsIndustryBinding.tvKeywordCount get() = tvKeywordNumber
private val FragmentXhsIndustryBinding.keywordCollapsedLayout get() = userSelectKeywordTagLayout
private val FragmentXhsIndustryBinding.industryTypeCollapsedLayout get() = userSelectIndustryTypeTagLayout
private val FragmentXhsIndustryBinding.contentLayout get() = container
private val FragmentXhsIndustryBinding.tvIntroduction get() = tvIndustryNoteExpand
