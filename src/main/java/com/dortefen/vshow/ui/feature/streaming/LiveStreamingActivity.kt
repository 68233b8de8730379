/*
 * Hosts a three-page pager of live-stream lists with tabs whose labels carry a count. The mediator
 * first labels every tab with a zero count. Each emission of LiveCountRepository's state flow then
 * rewrites all three labels through updateNum. Positions 0, 1 and 2 must match the order of the
 * fragment list. A page-enter event is tracked on every resume.
 */
package com.dortefen.vshow.ui.feature.streaming

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.app.repo.LiveCountRepository
import com.dortefen.vshow.databinding.ActivityLiveStreamingBinding
import com.dortefen.vshow.ui.feature.streaming.pages.completed.CompletedFragment
import com.dortefen.vshow.ui.feature.streaming.pages.ongoing.OngoingFragment
import com.dortefen.vshow.ui.feature.streaming.pages.reserved.ReservedFragment
import com.dortefen.vshow.ui.magic.adapter.LiveStreamingPagerAdapter
import java.util.UUID
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class LiveStreamingActivity : VShowActivity<ActivityLiveStreamingBinding>() {

    private val vm: LiveStreamingViewModel by viewModels()

    override fun setupView(savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // The order of this list sets tab positions 0–2, which both the mediator labels and
        // updateNum rely on.
        val fragments = listOf(
            OngoingFragment(),
            ReservedFragment(),
            CompletedFragment(),
        )
        val adapter = LiveStreamingPagerAdapter(this, fragments)
        binding.streamingViewPager.adapter = adapter
        TabLayoutMediator(
            binding.streamingStatusTabLayout,
            binding.streamingViewPager
        ) { tab, position ->
            tab.text = when (position) {
                // These zero counts show until the count flow emits its first value.
                0 -> "进行中(0)"
                1 -> "已预约(0)"
                2 -> "已结束(0)"
                else -> null
            }
        }.attach()

        // The flow is collected in lifecycleScope, so collection is cancelled when the activity is
        // destroyed.
        LiveCountRepository.stateFlow
            .onEach { countInfo ->
                updateNum(0, countInfo.ongoingNum)
                updateNum(1, countInfo.reservedNum)
                updateNum(2, countInfo.completedNum)
            }.launchIn(lifecycleScope)
    }

    override fun observeViewModel() {

    }

    private fun updateNum(position: Int, num: Int) {
        // For example, position 1 with num 5 yields the second label followed by "(5)". A position
        // with no tab makes getTabAt return null, so nothing is set.
        val msg = when (position) {
            0 -> "进行中"
            1 -> "已预约"
            2 -> "已结束"
            else -> ""
        }
        binding.streamingStatusTabLayout.getTabAt(position)?.text = "$msg($num)"
    }

    override fun onResume() {
        super.onResume()
        // New random session and trace ids are made on each resume, so every return to the page
        // logs a separate enter event.
        track(
            eventId = PageType.Live.eventId,
            TrackParams(
                sessionId = UUID.randomUUID().toString(),
                traceId = UUID.randomUUID().toString(),
                pageType = PageType.Live.tag,
                actionType = ActionType.PageEnter.tag
            )
        )
    }
}
