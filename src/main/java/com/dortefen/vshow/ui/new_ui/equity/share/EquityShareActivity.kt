/*
 * Hosts the equity share screen: it collects the view model's state and event flows in the
 * lifecycle scope, pads the container for the system bars and lets the toolbar close the activity.
 */
package com.dortefen.vshow.ui.new_ui.equity.share

import android.os.Bundle

import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.databinding.ActivityEquityShareBinding

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EquityShareActivity : VShowActivity<ActivityEquityShareBinding>() {
    private val viewModel by viewModels<EquityShareViewModel>()
    override fun observeViewModel() {
        // Both collections are cancelled with lifecycleScope when the activity is destroyed.
        viewModel.stateFlow
            .onEach {
            }.launchIn(lifecycleScope)
        viewModel.eventFlow
            .onEach {
            }.launchIn(lifecycleScope)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        systemBarUiModeLight()
        with(binding){
            ViewCompat.setOnApplyWindowInsetsListener(container){ v, insets ->
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).apply {
                    // The top inset is not applied; only left, right and bottom padding change.
                    v.setPadding(left,0,right,bottom)
                }
                // Returning CONSUMED keeps these insets from reaching child views.
                WindowInsetsCompat.CONSUMED
            }
            toolbar.setNavigationOnClickListener {
                finish()
            }
        }
    }
}
