/*
 * Shows a paged list of completed live streams with pull-to-refresh and an empty-state message.
 * The view model's paging flow is collected for as long as the view exists and is handed to the
 * adapter. The refresh control asks the adapter to reload. A load-state listener stops the refresh
 * indicator and switches between the list and the empty view once a refresh finishes.
 */
package com.dortefen.vshow.ui.feature.streaming.pages.completed

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import com.dortefen.vshow.app.core.VShowFragment
import com.dortefen.vshow.app.extension.bind
import com.dortefen.vshow.app.extension.defaultVerticalItemDecoration
import com.dortefen.vshow.app.extension.verticalLinearLayoutManager
import com.dortefen.vshow.app.extension.visibleOrGone
import com.dortefen.vshow.databinding.FragmentLiveStreamingBinding
import com.dortefen.vshow.ui.magic.adapter.LiveStreamingAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.resources3.R2

class CompletedFragment : VShowFragment<FragmentLiveStreamingBinding>() {

    private val viewModel: CompletedViewModel by viewModels()

    override fun uiInit() {
        // Pads left, right and bottom by the system-bar insets but leaves top at 0; returning
        // CONSUMED keeps the insets from being passed on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.clContainer) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(
                left = insets.left,
                top = 0,
                right = insets.right,
                bottom = insets.bottom,
            )
            WindowInsetsCompat.CONSUMED
        }

        val adapter = LiveStreamingAdapter()
        binding.liveStreamingRecyclerView.bind(
            adapter,
            requireContext().verticalLinearLayoutManager(),
            requireContext().defaultVerticalItemDecoration()
        )
        // The indicator started here is stopped by the load-state listener below, on both error
        // and success.
        binding.refreshLayout.setOnRefreshListener { adapter.refresh() }
        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps collecting while the view exists, not only while it is started;
            // collectLatest drops an unfinished submit when a newer PagingData arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.pagingDataFlow.collectLatest {
                    adapter.submitData(it)
                }
            }
        }

        adapter.addLoadStateListener { combinedLoadStates ->
            if (combinedLoadStates.refresh is LoadState.Error) binding.refreshLayout.finishRefresh()
            // After an error only the indicator is stopped, so the list or empty view stays as it
            // was.
            if (combinedLoadStates.refresh is LoadState.NotLoading) {
                binding.refreshLayout.finishRefresh()
                // Counts only the loaded items in the snapshot, not placeholders.
                val isEmpty = adapter.snapshot().items.isEmpty()
                binding.liveStreamingRecyclerView.visibleOrGone(!isEmpty)
                binding.emptyView.root.visibleOrGone(isEmpty)
                binding.emptyView.text.setText(
                    ContextCompat.getString(requireActivity(), R2.string.completed_empty_hint)
                )
            }
        }
    }

    override fun observeState() {

    }

    override fun observerEvent() {

    }
}
