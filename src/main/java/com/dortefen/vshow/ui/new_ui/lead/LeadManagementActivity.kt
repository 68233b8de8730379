/*
 * Shows a paged list of leads with a horizontal status filter bar, age and gender pickers,
 * pull-to-refresh and an overlay for the empty, loading and error states. Each filter choice sends
 * an action to LeadManagementViewModel and then calls refresh on clueAdapter, so paging reloads
 * under the new criteria. PagingData flows from viewModel.clueDataSource into clueAdapter, and the
 * adapter's refresh load state drives the refresh layout and the overlay. The view model's
 * stateFlow supplies the status options for the filter bar and the age and gender lists the
 * pickers read. setupView wires the views and starts collecting, and onResume requests config
 * again each time the screen returns.
 */
package com.dortefen.vshow.ui.new_ui.lead

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.data.business.ClueAge
import com.dortefen.vshow.app.data.business.ClueGender
import com.dortefen.vshow.app.extension.bind
import com.dortefen.vshow.app.extension.callPhone
import com.dortefen.vshow.app.extension.horizontalLinearLayoutManager
import com.dortefen.vshow.app.extension.launchClueDetail
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.toastShort
import com.dortefen.vshow.app.extension.verticalLinearLayoutManager
import com.dortefen.vshow.app.extension.visibleOrGone
import com.dortefen.vshow.app.util.ClipboardUtil
import com.dortefen.vshow.databinding.ActivityLeadManagementBinding
import com.dortefen.vshow.ui.magic.component.decoration.HorizontalSpaceItemDecoration
import com.dortefen.vshow.ui.magic.component.decoration.OptionItemDecoration
import com.dortefen.vshow.ui.new_ui.lead.adapter.ClueAdapter
import com.dortefen.vshow.ui.new_ui.lead.adapter.LeadFilterAdapter
import res.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LeadManagementActivity: VShowActivity<ActivityLeadManagementBinding>() {

    internal val viewModel: LeadManagementViewModel by viewModels()

    /**
     * Holds the delayed empty-view update that is still pending, so a newer load state can cancel
     * it; at most one such job is tracked at a time.
     */
    private var emptyStateJob: Job? = null

    /**
     * Created on first use; item clicks open the lead detail, copy puts the given text on the
     * clipboard and confirms with a toast, and call dials the given value.
     */
    internal val clueAdapter: ClueAdapter by lazy {
        ClueAdapter(
            onItemClickEvent = {
                launchClueDetail(it)
            },
            onCopy = {
                ClipboardUtil.copyToClipboard(this, it)
                toastShort(R.string.success_copy_wechat)
            },
            onCall = {
                callPhone(it)
            }
        )
    }

    private val leadFilterAdapter: LeadFilterAdapter by lazy {
        // The first lambda gets the tapped filter item, stores its value as the status and reloads
        // the list; the trailing lambda gets a position and centres that item in the bar.
        LeadFilterAdapter(onItemClick = {

            viewModel.trySendAction(Action.SetStatus(it.value))
            clueAdapter.refresh()
        }) {
            // Scroll so the selected filter sits in the middle of the list
            binding.filterList.post {
                // Runs inside post so the bar has a laid-out width. For a 1080 px bar and a 200 px
                // item the offset is (1080 - 200) / 2 = 440, which puts the item's centre at 540.
                // If the item is not laid out, findViewByPosition returns null, the width counts
                // as 0 and the item's left edge lands at the middle.
                val lm = binding.filterList.layoutManager as LinearLayoutManager
                val targetView = lm.findViewByPosition(it)
                val targetWidth = targetView?.width ?: 0
                val offset = (binding.filterList.width - targetWidth) / 2
                lm.scrollToPositionWithOffset(it, offset)
            }
        }
    }

    private fun setupFilter(binding: ActivityLeadManagementBinding) {
        binding.filterList.apply {
            layoutManager = this@LeadManagementActivity.horizontalLinearLayoutManager()
            addItemDecoration(
                HorizontalSpaceItemDecoration(this@LeadManagementActivity, 6.5f)
            )
            adapter = leadFilterAdapter
            // Zero durations make filter selection changes redraw at once, without add, change,
            // move or remove animations.
            itemAnimator?.apply {
                addDuration = 0
                changeDuration = 0
                moveDuration = 0
                removeDuration = 0
            }
        }
    }

    /**
     * Uses the current clueAges from state. When the list is non-empty, the default selection is
     * the index of the first entry whose value equals the stored age.
     */
    private fun showAgePicker() {
        val ages = viewModel.stateFlow.value.clueAges
        val picker = OptionPicker(this)
        picker.setData(viewModel.stateFlow.value.clueAges)
        val view = picker.wheelView
        if (ages.isNotEmpty()) {
            val agePosition =
                ages.firstOrNull { it.value == viewModel.stateFlow.value.age }
            picker.setDefaultPosition(ages.indexOf(agePosition))
        }
        // The wheel holds ClueAge objects, so the formatter casts each one and shows its name.
        view.setFormatter {
            "${(it as ClueAge).name}"
        }
        // A pick updates the label, stores the age value in the view model, then reloads the list
        // so paging uses the new filter.
        picker.setOnOptionPickedListener { _, item ->
            item?.let {
                val clueAge = it as ClueAge
                binding.ageText.text = clueAge.name
                viewModel.trySendAction(Action.SetAgeType(clueAge.value))
                clueAdapter.refresh()
            }

        }
        picker.show()
    }

    /**
     * Mirrors showAgePicker for genders: the default comes from the stored gender value, and a
     * pick updates genderText, sends SetGenderType and refreshes the list.
     */
    private fun showGenderPicker() {
        val genders = viewModel.stateFlow.value.clueGenders
        val picker = OptionPicker(this)
        picker.setData(viewModel.stateFlow.value.clueGenders)
        val view = picker.wheelView

        if (genders.isNotEmpty()) {
            val gender =
                genders.firstOrNull { it.value == viewModel.stateFlow.value.gender }
            picker.setDefaultPosition(genders.indexOf(gender))
        }
        view.setFormatter {
            "${(it as ClueGender).name}"
        }
        picker.setOnOptionPickedListener { _, item ->
            item?.let {
                val clueGender = it as ClueGender
                binding.genderText.text = clueGender.name
                viewModel.trySendAction(Action.SetGenderType(clueGender.value))
                clueAdapter.refresh()
            }

        }
        picker.show()
    }

    private fun setupClue(binding: ActivityLeadManagementBinding) {
        binding.cardList.bind(clueAdapter, this.verticalLinearLayoutManager(), OptionItemDecoration(
            this,
            colorRes = R.color.divider_color,
            height = resources.getDimension(R.dimen.divider_thickness),
            margin = resources.getDimension(R.dimen.divider_margin)
        ))
        binding.refreshLayout.setOnRefreshListener {
            clueAdapter.refresh()
        }
        binding.cardList.visibleOrGone(true)
        // Reacts only to the refresh part of the load state; append and prepend states do not
        // change the overlay.
        clueAdapter.addLoadStateListener {

            if (it.refresh is LoadState.NotLoading) {
                binding.refreshLayout.finishRefresh()
                // Emptiness is read when the load finishes, but shown only after the 500 ms delay.
                // A later NotLoading or Loading event cancels an update still pending.
                val pageState = clueAdapter.snapshot().items.isNotEmpty()
                emptyStateJob?.cancel()
                emptyStateJob = lifecycleScope.launch {
                    delay(500)
                    binding.emptyView.root.visibleOrGone(!pageState)
                    binding.emptyView.text.text = getString(R.string.status_no_clue)
                }

            } else if (it.refresh is LoadState.Loading) {
                emptyStateJob?.cancel()
                if (!binding.refreshLayout.isRefreshing()) {
                    binding.emptyView.root.visibleOrGone(true)
                    binding.emptyView.text.text = getString(R.string.lead_mgr_loading)
                }
            } else if (it.refresh is LoadState.Error) {
                // The error overlay doubles as a retry button: tapping it calls refresh on the
                // adapter again.
                binding.refreshLayout.finishRefresh()
                binding.emptyView.root.visibleOrGone(true)
                binding.emptyView.text.text = getString(R.string.lead_mgr_error)
                binding.emptyView.root.setOnAntiFastClickListener {
                    clueAdapter.refresh()
                }
            }
        }
    }

    override fun observeViewModel() {
        // Each state emission pushes the latest status options into the filter bar; collection is
        // tied to lifecycleScope.
        viewModel.stateFlow
            .onEach {
                leadFilterAdapter.update(it.clueStatus)
            }
            .launchIn(lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        // Asks the view model to fetch config on every resume, not only on first creation.
        viewModel.trySendAction(Action.FetchConfig)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // Pads the container by the left, right and bottom system-bar insets with no top padding.
        // Returning CONSUMED stops the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.containerLayout) {
                view,
                insets,
            ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        setupFilter(binding)
        setupClue(binding)
        binding.ageLayout.setOnAntiFastClickListener {
            showAgePicker()

        }
        binding.genderLayout.setOnAntiFastClickListener {
            showGenderPicker()
        }
        // Collection runs while the activity is at least CREATED. collectLatest cancels an
        // unfinished submitData when a newer PagingData arrives, and submitData runs on the main
        // dispatcher.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.clueDataSource.collectLatest { pagingData ->
                    withContext(Dispatchers.Main) {

                        clueAdapter.submitData(pagingData)
                    }
                }
            }
        }
    }

}

/**
 * These file-private aliases give readable names to the generated binding fields; the filter bar,
 * list, refresh layout, labels, picker triggers and inset container are all reached through them.
 */
private val ActivityLeadManagementBinding.filterList get() = rvFilter
private val ActivityLeadManagementBinding.cardList get() = rvCard
private val ActivityLeadManagementBinding.refreshLayout get() = smartRefreshLayout
private val ActivityLeadManagementBinding.ageText get() = tvAge
private val ActivityLeadManagementBinding.genderText get() = tvGender
private val ActivityLeadManagementBinding.ageLayout get() = llAge
private val ActivityLeadManagementBinding.genderLayout get() = llGender
private val ActivityLeadManagementBinding.containerLayout get() = llContainer
