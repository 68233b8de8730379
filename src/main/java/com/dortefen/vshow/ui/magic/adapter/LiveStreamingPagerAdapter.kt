package com.dortefen.vshow.ui.magic.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class LiveStreamingPagerAdapter(
    activity: FragmentActivity, private val fragments: List<Fragment>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // The position indexes the constructor list, so the page count and the pages always come
        // from the same list. Each call makes a new instance of the listed page's class, as a
        // dropped or restored page must not reuse a fragment the manager has already had.
        return fragments[position].javaClass.getDeclaredConstructor().newInstance()
    }
}
