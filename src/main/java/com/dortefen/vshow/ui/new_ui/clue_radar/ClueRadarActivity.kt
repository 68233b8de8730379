/*
 * Hosts the clue radar pages in one fragment container and shows a loading view until the view
 * model picks a root page. Events from the view model's event flow are collected in lifecycleScope
 * and become fragment swaps or a finish. Each swap hides every visible fragment, then shows an
 * existing fragment tagged with the target's class name or adds the new one.
 */
package com.dortefen.vshow.ui.new_ui.clue_radar

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.databinding.ActivityClueRadarBinding
import com.dortefen.vshow.ui.new_ui.clue_radar.data.ClueRadarPage
import com.dortefen.vshow.ui.new_ui.clue_radar.list.ClueRadarListFragment
import com.dortefen.vshow.ui.new_ui.clue_radar.settings.ClueRadarSettingsFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import resources.R

class ClueRadarActivity : VShowActivity<ActivityClueRadarBinding>() {

    private val viewModel by viewModels<ClueRadarViewModel>()

    /**
     * Fragments are tagged by class name, so if one with that tag already exists it is shown again
     * and the passed-in instance goes unused.
     */
    private fun navigate(fragment: Fragment, addToBackStack: Boolean = false) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val tag = fragment::class.java.name

        // Hiding every visible fragment first leaves only the target on screen.
        supportFragmentManager.fragments.forEach {
            if (it.isVisible) {
                fragmentTransaction.hide(it)
            }
        }

        val targetFragment = supportFragmentManager.findFragmentByTag(tag)
        if (null != targetFragment) {
            fragmentTransaction.show(targetFragment)
        } else {
            fragmentTransaction.add(R.id.fragment_container, fragment, tag)
        }

        if (addToBackStack) {
            // A back stack entry lets the back button reverse this hide and show.
            fragmentTransaction.addToBackStack(tag)
        }

        // Committing with possible state loss lets the swap go through even after the activity's
        // state is saved, though the change may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun observeViewModel() {
        viewModel.eventFlow.onEach {
            when (it) {
                is ParentEvent.Navigate -> {
                    when (it.page) {
                        ClueRadarPage.Setting -> {
                            // Only the settings page goes on the back stack, so back leaves
                            // settings and returns to the page underneath.
                            navigate(ClueRadarSettingsFragment(), true)
                        }
                        ClueRadarPage.List -> {
                            navigate(ClueRadarListFragment())
                        }
                    }
                }

                ParentEvent.Finish -> {
                    finish()
                }

                is ParentEvent.SetRootPage -> {
                    // The loading view set visible in setupView is hidden once the first page is
                    // known.
                    binding.loadingView.visibility = View.GONE

                    val fragment = when (it.page) {
                        ClueRadarPage.Setting -> ClueRadarSettingsFragment()
                        ClueRadarPage.List -> ClueRadarListFragment()
                    }
                    navigate(fragment)
                }
            }
        }.launchIn(lifecycleScope)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        binding.loadingView.visibility = View.VISIBLE
    }

}
