/*
 * Shows three pages of live streams in a ViewPager with matching tabs, and listens to the view
 * model's event flow. Pages and tabs are set up in observeState. The order of the fragment list
 * decides which title each tab position gets. Events are collected in lifecycleScope, so
 * collection ends when the fragment's lifecycle is destroyed.
 */
package com.dortefen.vshow.ui.new_ui.record.live

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import com.dortefen.vshow.app.core.VShowFragment
import com.dortefen.vshow.databinding.FragmentLivingBinding
import com.dortefen.vshow.ui.feature.streaming.pages.completed.CompletedFragment
import com.dortefen.vshow.ui.feature.streaming.pages.ongoing.OngoingFragment
import com.dortefen.vshow.ui.feature.streaming.pages.reserved.ReservedFragment
import com.dortefen.vshow.ui.magic.adapter.LiveStreamingPagerAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LivingFragment : VShowFragment<FragmentLivingBinding>() {
    private val viewModel: LivingViewModel by viewModels()
    override fun observeState() {
        val fragments = listOf(
            OngoingFragment(),
            ReservedFragment(),
            CompletedFragment()
        )

        // The adapter is given the host activity, not this fragment, along with the page list.
        val adapter = LiveStreamingPagerAdapter(requireActivity(), fragments)
        binding.viewPager.adapter = adapter

        // attach() links the tabs to the pages and calls this lambda once for each page position.
        // Positions 0 to 2 follow the fragment list above, and any other position gets no title.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> "进行中"
                1 -> "已预约"
                2 -> "已结束"
                else -> null
            }
        }.attach()
    }

    override fun observerEvent() {
        // Every Event subtype has to be covered in this when. Refresh arrives here after the view
        // model has applied a ChangeStatus action.
        viewModel.eventFlow.onEach {
            when (it) {
                Event.Refresh -> {
                }
            }
        }.launchIn(lifecycleScope)
    }

    override fun uiInit() {
        with(binding) {
        }
    }
}
