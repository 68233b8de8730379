/*
 * Hosts the industry-notes screens in one fragment container and reacts to the view model's event
 * flow by switching fragments, launching the note stream preview, or finishing. setupView adds the
 * main fragment only on a fresh start, without a back-stack entry, so a recreated activity keeps
 * its restored fragments. navigate keeps one instance per fragment class, tagged by class name,
 * hiding every visible fragment before showing or adding the target.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.extension.launchXhsNoteStreamPreviewV2
import com.dortefen.vshow.databinding.ActivityXhsIndustryBinding
import com.dortefen.vshow.ui.new_ui.xhs.XhsPage
import com.dortefen.vshow.ui.new_ui.xhs.industry.style.IndustryNotesStyleFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import resources.R

class IndustryNotesActivity : VShowActivity<ActivityXhsIndustryBinding>() {

    private val viewModel: IndustryNotesViewModel by viewModels()

    override fun setupView(savedInstanceState: Bundle?) {
        // 默认展示主页面
        if (savedInstanceState == null) {
            navigate(XhsIndustryNotesFragment(), addToBackStack = false)
        }
    }

    override fun observeViewModel() {
        // Collection runs in lifecycleScope, so it ends when the activity is destroyed.
        viewModel.eventFlow.onEach { event ->
            when (event) {
                is IndustryNotesEvent.Navigation -> {
                    when (event.page) {
                        XhsIndustryPage.Main -> {
                            navigate(XhsIndustryNotesFragment())
                        }
                        XhsIndustryPage.Style -> {
                            navigate(IndustryNotesStyleFragment())
                        }
                    }
                }
                is IndustryNotesEvent.Create -> {
                    launchXhsNoteStreamPreviewV2(event.aiGenV2, XhsPage.INDUSTRY)
                }
                IndustryNotesEvent.Finish -> {
                    finish()
                }
            }
        }.launchIn(lifecycleScope)
    }

    private fun navigate(fragment: Fragment, addToBackStack: Boolean = true) {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        val tag = fragment.javaClass.name

        // 隐藏当前可见的 fragment
        fm.fragments.forEach { 
            if (it.isVisible) {
                ft.hide(it)
            }
        }

        // A fragment already added under this class-name tag is shown again with its state, and
        // the new instance passed in goes unused.
        var targetFragment = fm.findFragmentByTag(tag)
        if (targetFragment != null) {
            ft.show(targetFragment)
        } else {
            // Animations are set only when a fragment is first added, not when a hidden one is
            // shown again.
            ft.setCustomAnimations(
                R.anim.enter,
                R.anim.exit,
                R.anim.pop_enter,
                R.anim.pop_exit
            )
            targetFragment = fragment
            ft.add(R.id.fragmentContainer, targetFragment, tag)
        }
        
        if (addToBackStack) {
            ft.addToBackStack(tag)
        }
        // This commits even after state has been saved, but such a change can then be lost on
        // restore.
        ft.commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        // Main is added without an entry, so opening Style gives a count of 1 and back goes to the
        // default handling; only deeper stacks are popped here.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }
}
