/*
 * Hosts the equity record screen: setupView draws the content edge to edge with light system bars
 * and wires the toolbar's back button, while observeViewModel collects the view model's state and
 * event flows in the activity's lifecycle scope.
 */
package com.dortefen.vshow.ui.new_ui.equity.list

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.databinding.ActivityEquityPointBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EquityRecordActivity : VShowActivity<ActivityEquityPointBinding>() {

    /**
     * viewModels() ties the instance to this activity, so it survives configuration changes.
     */
    private val viewModel: EquityRecordViewModel by viewModels()

    override fun observeViewModel() {
        viewModel.stateFlow.onEach {

        }.launchIn(lifecycleScope)

        viewModel.eventFlow.onEach {

        }.launchIn(lifecycleScope)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        systemBarUiModeLight()

        //边到边，只处理底部及左右
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top is set to 0, so the container draws under the status bar.
            v.updatePadding(
                left = systemBars.left,
                right = systemBars.right,
                bottom = systemBars.bottom,
                top = 0
            )
            // Returning CONSUMED keeps child views from getting these insets, so they are not
            // padded a second time.
            WindowInsetsCompat.CONSUMED
        }

        binding.toolbar.setNavigationOnClickListener { finish() }
    }

}
