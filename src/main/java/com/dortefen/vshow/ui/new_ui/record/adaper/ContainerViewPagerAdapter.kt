/*
 * Supplies the two pages of the history ViewPager: a video publish list at position 0 and a live
 * list at position 1, each titled from mTitles by the same index. Both fragments are created once,
 * when the adapter is built. mFragments and mTitles must keep the same length and order, since
 * getCount comes from mFragments alone.
 */
package com.dortefen.vshow.ui.new_ui.record.adaper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewbinding.ViewBinding
import com.dortefen.vshow.app.core.VShowFragment
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.ui.new_ui.record.live.LivingFragment
import com.dortefen.vshow.ui.new_ui.record.video.VideoPublishFragment
import app.resources3.R2

class ContainerViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {


    private val mFragments: List<VShowFragment<out ViewBinding>> = listOf(
        VideoPublishFragment(),
        LivingFragment(),
    )


    private val mTitles: List<Int> = listOf(
        R2.string.product_image_cutting_title,
        R2.string.person_image_cutting_title
        )


    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getPageTitle(position: Int): String {
        // The string is resolved through the application context on every call, not cached.
        return app.getString(mTitles[position])
    }
}
