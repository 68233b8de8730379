/*
 * Fragment bound to its hybrid layout; all three base-class hooks are empty, so it adds no setup
 * or observers.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.main

import com.dortefen.vshow.app.core.VShowFragment
import com.dortefen.vshow.databinding.FragmentMainHybridBinding

class MainHybridFragment : VShowFragment<FragmentMainHybridBinding>() {
    override fun uiInit() {

    }

    override fun observeState() {
    }

    override fun observerEvent() {
    }
}
