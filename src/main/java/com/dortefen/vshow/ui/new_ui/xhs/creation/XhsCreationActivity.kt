/*
 * Shows the creation flow's pages as fragments in one container and reacts to view-model events.
 * The create page is shown first without a back-stack entry. Navigate events replace the container
 * with the chosen page and add a back-stack entry, and Finish closes the activity.
 */
package com.dortefen.vshow.ui.new_ui.xhs.creation

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import resources.R
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.databinding.ActivityXhsCreationBinding
import com.dortefen.vshow.ui.new_ui.xhs.creation.fragment.create.XhsCreateFragment
import com.dortefen.vshow.ui.new_ui.xhs.creation.fragment.style.XhsStyleFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class XhsCreationActivity : VShowActivity<ActivityXhsCreationBinding>() {
    private val viewModel: XhsCreationViewModel by viewModels()

    override fun setupView(savedInstanceState: Bundle?) {
        // False keeps this first page off the back stack.
        navigate(XhsCreateFragment(), false)
    }

    override fun observeViewModel() {
        observeEvent()
    }

    /**
     * Tags the fragment and names its back-stack entry with its class name, so one tag identifies
     * each page type.
     */
    private fun navigate(fragment: Fragment, addToBackStack: Boolean = true) {
        val transaction = supportFragmentManager.beginTransaction()
        val name = fragment::class.java.name
        // If a fragment of the same class is already found under that tag, this returns without
        // committing, so repeated requests don't stack copies.
        if (supportFragmentManager.findFragmentByTag(name) != null) return
        transaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )
        transaction.replace(R.id.vFragment, fragment, name)
        if (addToBackStack) transaction.addToBackStack(name)
        transaction.commit()
    }

    private fun observeEvent() {
        viewModel.eventFlow.onEach {
            when (it) {
                is XhsCreationEvent.Navigate -> {
                    when (it.page) {
                        XhsCreationPage.Create -> {
                            navigate(XhsCreateFragment())
                        }

                        XhsCreationPage.Style -> {
                            navigate(XhsStyleFragment())
                        }
                    }
                }

                XhsCreationEvent.Finish -> {
                    finish()
                }
            }
        }.launchIn(lifecycleScope)
    }
}
