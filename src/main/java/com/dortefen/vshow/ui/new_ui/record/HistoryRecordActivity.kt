/*
 * Shows the live and recorded history as two swipeable tabs: a ViewPager fed by
 * ContainerViewPagerAdapter, with tabLayout bound to it for the titles, and a back icon that
 * finishes the activity.
 */
package com.dortefen.vshow.ui.new_ui.record

import android.os.Bundle
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.databinding.ActivityHistoryRecordBinding
import com.dortefen.vshow.ui.new_ui.record.adaper.ContainerViewPagerAdapter

/**
 * 直播录播历史
 */
class HistoryRecordActivity : VShowActivity<ActivityHistoryRecordBinding>() {
    override fun setupView(savedInstanceState: Bundle?) {
        val viewPagerAdapter = ContainerViewPagerAdapter(supportFragmentManager)
        binding.apply {
            backIcon.setOnClickListener { finish() }
            viewPager.adapter = viewPagerAdapter
            // With only two pages, a limit of 2 keeps both tab fragments alive while switching
            // between them.
            viewPager.offscreenPageLimit = 2
            tabLayout.setViewPager(viewPager)
        }
    }

    override fun observeViewModel() {

    }
}
