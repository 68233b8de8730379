/*
 * Lets the user pick one creation style from the list kept in the activity-shared view model and
 * send its name back. It looks up the currently saved style name in that list and uses the match
 * to seed both this screen's own view model and the two-column grid adapter. Taps in the grid
 * change only the local selection. The use button writes the chosen name to the shared view model
 * and pops the back stack, while the toolbar's back button pops without writing anything.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry.style

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dortefen.vshow.app.core.VShowFragment
import com.dortefen.vshow.app.extension.bind
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.twoSpanGridItemDecoration
import com.dortefen.vshow.app.extension.twoSpanGridLayoutManagerVertical
import com.dortefen.vshow.databinding.FragmentXhsStyleBinding
import com.dortefen.vshow.ui.new_ui.xhs.industry.IndustryNotesAction
import com.dortefen.vshow.ui.new_ui.xhs.industry.IndustryNotesViewModel

class IndustryNotesStyleFragment : VShowFragment<FragmentXhsStyleBinding>() {
    /**
     * Holds the in-progress pick, scoped to this fragment so an unconfirmed choice never reaches
     * the shared state.
     */
    private val viewModel: XhsStyleViewModel by viewModels()

    private val industryNotesViewModel: IndustryNotesViewModel by activityViewModels()

    private lateinit var industryNotesStyleAdapter: IndustryNotesStyleAdapter

    override fun uiInit() {
        binding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }

        setupEdgeToEdge()

        // If no entry matches, for example because the saved name is empty or unknown, this is
        // null and the indexOf below gives -1 as the initial grid selection.
        val initXhsCreationStyle = industryNotesViewModel.stateFlow.value.xhsCreationStyle.firstOrNull {
            it.name == industryNotesViewModel.stateFlow.value.style
        }
        viewModel.trySendAction(Action.SetSelection(initXhsCreationStyle))

        industryNotesStyleAdapter = IndustryNotesStyleAdapter(
            industryNotesViewModel.stateFlow.value.xhsCreationStyle,
            onStyleSelected = {
                viewModel.trySendAction(Action.SetSelection(it))
            },
            initSelection = industryNotesViewModel.stateFlow.value.xhsCreationStyle.indexOf(initXhsCreationStyle)
        )
        binding.rvStyle.bind(
            industryNotesStyleAdapter,
            requireContext().twoSpanGridLayoutManagerVertical(),
            requireContext().twoSpanGridItemDecoration(8F)
        )
        binding.rvStyle.itemAnimator?.apply {
            // ⚡ 关闭所有 ItemAnimator 动画，确保列表更新无延迟
            addDuration = 0
            removeDuration = 0
            changeDuration = 0
            moveDuration = 0
        }

        binding.useStyle.setOnAntiFastClickListener {
            // If nothing is selected, an empty name is sent, which overwrites any previously saved
            // style.
            industryNotesViewModel.trySendAction(IndustryNotesAction.SetStyle(viewModel.stateFlow.value.style?.name ?: ""))
            parentFragmentManager.popBackStack()
        }
    }

    override fun observerEvent() {
    }

    override fun observeState() {
    }

    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the bottom system bar inset is applied, and returning CONSUMED keeps the insets
            // from reaching child views.
            view.setPadding(0, 0, 0, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }
}
