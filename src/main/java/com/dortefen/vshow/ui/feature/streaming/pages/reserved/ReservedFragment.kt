/*
 * Shows a pull-to-refresh, paged list of reserved live streams, and switches to an empty-state
 * message when a load finishes with no items. uiInit wires everything up. It pads the container
 * for the system bars and attaches an adapter to the recycler view. It then collects the view
 * model's paging flow into that adapter and listens to load states to stop the refresh spinner and
 * swap between the list and the empty view. A pull-to-refresh calls adapter.refresh(), which
 * starts a new refresh load that the same listener then handles.
 */
package com.dortefen.vshow.ui.feature.streaming.pages.reserved

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import app.resources3.R2
import com.dortefen.vshow.app.core.VShowFragment
import com.dortefen.vshow.app.extension.bind
import com.dortefen.vshow.app.extension.defaultVerticalItemDecoration
import com.dortefen.vshow.app.extension.verticalLinearLayoutManager
import com.dortefen.vshow.app.extension.visibleOrGone
import com.dortefen.vshow.databinding.FragmentLiveStreamingBinding
import com.dortefen.vshow.ui.magic.adapter.LiveStreamingAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ReservedFragment : VShowFragment<FragmentLiveStreamingBinding>() {

    internal val viewModel by viewModels<ReservedViewModel>()

    override fun uiInit() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.clContainer) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            // Consuming the insets keeps them from reaching child views, so only the container
            // applies this padding.
            WindowInsetsCompat.CONSUMED
        }
        val adapter = LiveStreamingAdapter()
        binding.liveStreamingRecyclerView.bind(adapter, requireContext().verticalLinearLayoutManager(), requireContext().defaultVerticalItemDecoration())
        // reload the list on pull-to-refresh
        binding.refreshLayout.setOnRefreshListener {
            adapter.refresh()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest drops an older PagingData still being submitted when a newer one
                // arrives, and repeatOnLifecycle ties collection to the view's lifecycle.
                viewModel.pagingDataFlow.collectLatest { adapter.submitData(it) }
            }
        }
        adapter.addLoadStateListener {
            // A failed refresh only stops the spinner and leaves the list and empty view as they
            // were.
            if (it.refresh is LoadState.Error) binding.refreshLayout.finishRefresh()
            if (it.refresh is LoadState.NotLoading) {
                binding.refreshLayout.finishRefresh()
                // snapshot().items holds only loaded items, not placeholders, so an empty first
                // page shows the empty view.
                val isEmpty = adapter.snapshot().items.isEmpty()
                binding.liveStreamingRecyclerView.visibleOrGone(!isEmpty)
                binding.emptyView.root.visibleOrGone(isEmpty)
                binding.emptyView.text.text = ContextCompat.getString(requireActivity(), R2.string.reserved_empty_text)
            }
        }
    }

    override fun observeState() {
    }

    override fun observerEvent() {
    }

}
