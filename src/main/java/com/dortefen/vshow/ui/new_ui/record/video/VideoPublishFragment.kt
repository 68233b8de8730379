/*
 * Shows a paged list in a RecyclerView with pull-to-refresh and an empty-state view. Pages flow
 * from the view model's pagingDataFlow into the adapter. Pulling calls adapter.refresh. The
 * adapter's load-state listener then stops the refresh indicator and, after a successful reload,
 * switches between the list and the empty view.
 */
package com.dortefen.vshow.ui.new_ui.record.video

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import resources.R
import com.dortefen.vshow.app.core.VShowFragment
import com.dortefen.vshow.app.extension.bind
import com.dortefen.vshow.app.extension.verticalLinearLayoutManager
import com.dortefen.vshow.app.extension.visibleOrGone
import com.dortefen.vshow.databinding.FragmentVideoPublishBinding
import com.dortefen.vshow.ui.magic.component.decoration.OptionItemDecoration
import com.dortefen.vshow.ui.new_ui.record.adaper.VideoPublishAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class VideoPublishFragment : VShowFragment<FragmentVideoPublishBinding>() {
    private val viewModel: VideoPublishViewModel by viewModels()

    override fun uiInit() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.flContainer) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the bottom system-bar inset becomes padding, so the last rows stay above the
            // navigation bar; returning CONSUMED keeps the insets from reaching child views.
            v.setPadding(0, 0, 0, insets.bottom)
            WindowInsetsCompat.CONSUMED
        }

        val adapter =
            VideoPublishAdapter()
        val layoutManager = requireContext().verticalLinearLayoutManager()
        val dividerDecoration = OptionItemDecoration(
            requireContext(),
            R.color.divider,
            resources.getDimension(R.dimen.itemSpacingStart),
            resources.getDimension(R.dimen.itemSpacingEnd)
        )
        binding.recyclerView.bind(adapter, layoutManager, dividerDecoration)
        // pull-to-refresh reloads the list
        binding.smartRefreshLayout.setOnRefreshListener {
            adapter.refresh()
        }
        lifecycleScope.launch {
            // Collection runs while the lifecycle is at least CREATED and restarts if it falls
            // below that state and returns; collectLatest drops an unfinished submitData when
            // newer PagingData arrives.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.pagingDataFlow.collectLatest { pagingData ->
                    adapter.submitData(pagingData)
                }
            }
        }
        adapter.addLoadStateListener { loadState ->
            if (loadState.refresh is LoadState.Error) binding.smartRefreshLayout.finishRefresh()
            if (loadState.refresh is LoadState.NotLoading) {
                // stop the refresh indicator
                binding.smartRefreshLayout.finishRefresh()
                // Checks the items loaded by the finished refresh, so a first page with zero rows
                // hides the list and shows the empty view.
                val empty = adapter.snapshot().items.isEmpty()
                binding.recyclerView.visibleOrGone(visible = !empty)
                binding.emptyView.root.visibleOrGone(visible = empty)
                binding.emptyView.text.text =
                    ContextCompat.getString(requireActivity(), R.string.emptyHint)
            }
        }
    }

    override fun observeState() {
    }

    override fun observerEvent() {
    }


}
