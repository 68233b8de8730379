/*
 * Shows the creation screen's style list in a two-column grid and lets the user pick one style.
 * During setup it looks up the style whose name matches the activity-scoped creation state, sends
 * it to this fragment's own view model as the starting selection, and passes that style's index to
 * the adapter. Each tap in the adapter sends a new SetSelection action. The use button reads the
 * selection from this fragment's state, sends its name to the creation view model as SetStyle, and
 * pops the fragment.
 */
package com.dortefen.vshow.ui.new_ui.xhs.creation.fragment.style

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
import com.dortefen.vshow.ui.new_ui.xhs.creation.XhsCreationAction
import com.dortefen.vshow.ui.new_ui.xhs.creation.XhsCreationViewModel
import com.dortefen.vshow.ui.new_ui.xhs.creation.fragment.style.adapter.XhsStyleAdapter

class XhsStyleFragment: VShowFragment<FragmentXhsStyleBinding>() {
    /**
     * Shared with the host activity, so the style sent here outlives this fragment once it is
     * popped.
     */
    private val xhsCreationViewModel by activityViewModels<XhsCreationViewModel>()
    /**
     * Fragment-scoped, holding the pending choice until the use button commits it.
     */
    private val viewModel by viewModels<XhsStyleViewModel>()

    private lateinit var xhsStyleAdapter: XhsStyleAdapter

    override fun uiInit() {
        binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the bottom system-bar inset is applied, as padding, and returning CONSUMED
            // stops the insets from being dispatched to child views.
            view.setPadding(0, 0, 0, insets.bottom)
            WindowInsetsCompat.CONSUMED
        }
        val xhsCreationState = xhsCreationViewModel.stateFlow.value
        // Matches by name, so the first style with that name wins, and no match yields null.
        val selectStyle = xhsCreationState.xhsCreationStyle.find { xhsCreationState.style == it.name }
        viewModel.trySendAction(Action.SetSelection(selectStyle))
        // initSelection is -1 when nothing matched, since indexOf(null) finds no item.
        xhsStyleAdapter = XhsStyleAdapter(
            xhsCreationState.xhsCreationStyle,
            onStyleSelected = { style ->
                val action = Action.SetSelection(style)
                viewModel.trySendAction(action)
            },
            initSelection = xhsCreationState.xhsCreationStyle.indexOf(selectStyle)
        )
        binding.rvStyle.apply {
            bind(
                xhsStyleAdapter,
                requireContext().twoSpanGridLayoutManagerVertical(),
                requireContext().twoSpanGridItemDecoration(8f),
            )
            // Zero durations let selection changes redraw at once, without item animations.
            itemAnimator?.apply {
                addDuration = 0
                removeDuration = 0
                changeDuration = 0
                moveDuration = 0
            }
        }

        binding.useStyle.setOnAntiFastClickListener {
            // With no selection, an empty name is sent rather than skipping the action.
            val action = XhsCreationAction.SetStyle(viewModel.stateFlow.value.style?.name ?: "")
            xhsCreationViewModel.trySendAction(action)
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Event declares no subclasses, so nothing is collected here.
     */
    override fun observerEvent() {

    }

    override fun observeState() {

    }

}
