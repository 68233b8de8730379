/*
 * Shows a vertical paged list fed by the view model's PagingData flow, with pull-to-refresh and an
 * empty-state view. setupView creates the adapter, links the refresh gesture to it, and listens to
 * its load states to stop the spinner and switch between the list and the empty view.
 * observeViewModel then pushes each new PagingData into that adapter. The adapter is lateinit, so
 * setupView must run before observeViewModel or onResume touch it.
 */
package com.dortefen.vshow.ui.new_ui.train

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import app.resources3.R2
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.extension.bind
import com.dortefen.vshow.app.extension.verticalLinearLayoutManager
import com.dortefen.vshow.app.extension.visibleOrGone
import com.dortefen.vshow.databinding.ActivityTrainVideoBinding
import com.dortefen.vshow.ui.magic.component.decoration.OptionItemDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TrainVideoActivity : VShowActivity<ActivityTrainVideoBinding>() {

    private val viewModel: TrainVideoViewModel by viewModels()

    private lateinit var trainVideoAdapter: TrainVideoAdapter

    private fun setupWindowInsets(binding: ActivityTrainVideoBinding) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding stays zero while the sides and bottom get the system bar sizes, and
            // returning CONSUMED keeps the insets from reaching child views.
            view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list each time the screen returns to the foreground, not just when it first
        // starts.
        trainVideoAdapter.refresh()
    }

    override fun setupView(savedInstanceState: Bundle?) {
        val binding = this.binding
        binding.toolbar.setNavigationOnClickListener { finish() }
        setupWindowInsets(binding)
        trainVideoAdapter = TrainVideoAdapter()
        val linearLayoutManager = verticalLinearLayoutManager()
        val itemDecoration = OptionItemDecoration(
            this, R2.color.divider, resources.getDimension(R2.dimen.divider_height), resources.getDimension(R2.dimen.divider_margin))
        binding.trainVideoRecyclerView.bind(trainVideoAdapter, linearLayoutManager, itemDecoration)
        binding.trainVideoSmartRefreshLayout.setOnRefreshListener { trainVideoAdapter.refresh() }
        trainVideoAdapter.addLoadStateListener { loadState ->
            if (loadState.refresh is LoadState.Error) binding.trainVideoSmartRefreshLayout.finishRefresh()
            if (loadState.refresh !is LoadState.NotLoading) return@addLoadStateListener
            binding.trainVideoSmartRefreshLayout.finishRefresh()
            // Counts only the items already loaded in the snapshot, so zero items hides the list
            // and shows the empty view.
            val emptyView = trainVideoAdapter.snapshot().items.isEmpty()
            binding.trainVideoRecyclerView.visibleOrGone(!emptyView)
            binding.trainVideoEmptyView.root.visibleOrGone(emptyView)
            binding.trainVideoEmptyView.text.text = ContextCompat.getString(this, R2.string.train_video_empty)
        }
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            // With CREATED, collection goes on while the screen is stopped and ends only when it
            // is destroyed, and collectLatest drops an unfinished submission when newer data
            // arrives.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.pagingDataFlow.collectLatest {
                    trainVideoAdapter.submitData(it)
                }
            }
        }
    }

}
