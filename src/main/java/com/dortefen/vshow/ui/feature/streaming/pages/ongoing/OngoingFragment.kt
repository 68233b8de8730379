/*
 * Shows a pull-to-refresh list of ongoing live streams. The view model's paged flow feeds the
 * adapter, and the refresh gesture reloads it. The adapter's load-state listener stops the refresh
 * indicator and switches between the list and an empty view once a refresh settles.
 */
package com.dortefen.vshow.ui.feature.streaming.pages.ongoing

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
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
import resources.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OngoingFragment : VShowFragment<FragmentLiveStreamingBinding>() {


    private val viewModel: OngoingViewModel by viewModels()

    override fun observeState() {

    }

    override fun observerEvent() {

    }

    override fun uiInit() {

        // Pads left, right and bottom by the system bar insets but keeps the top at zero;
        // returning CONSUMED stops child views receiving the insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.clContainer) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        val adapter = LiveStreamingAdapter()
        val lm = requireContext().verticalLinearLayoutManager()
        val decoration = requireContext().defaultVerticalItemDecoration()
        binding.liveStreamingRecyclerView.bind(adapter, lm, decoration)
        // The indicator is not stopped here; the load-state listener below ends it when the reload
        // finishes or fails.
        binding.refreshLayout.setOnRefreshListener {
            adapter.refresh()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view lifecycle drops below CREATED and restarts when it
            // returns; collectLatest cancels a pending submitData once newer PagingData arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.pagingDataFlow.collectLatest { data ->
                    adapter.submitData(data)
                }
            }
        }
        // Error and NotLoading both end the indicator, but only NotLoading sets visibility, so an
        // error keeps the previous view; e.g. a first load of zero items hides the list and shows
        // the empty text.
        adapter.addLoadStateListener {
            if (it.refresh is LoadState.Error) binding.refreshLayout.finishRefresh()
            if (it.refresh is LoadState.NotLoading) {
                binding.refreshLayout.finishRefresh()
                val empty = adapter.snapshot().items.isEmpty()
                binding.liveStreamingRecyclerView.visibleOrGone(!empty)
                binding.emptyView.root.visibleOrGone(empty)
                binding.emptyView.text.text = ContextCompat.getString(requireActivity(), R.string.no_ongoing_streaming)
            }
        }
    }
}
