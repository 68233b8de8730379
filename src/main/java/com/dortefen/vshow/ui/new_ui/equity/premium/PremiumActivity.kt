/*
 * Renders the avatar and nickname held in PremiumViewModel's state and opens the invite and points
 * pages on tap. observeViewModel collects the state flow, and each emitted State goes to
 * uiStateWithLogin, which redraws both views. The collections run in lifecycleScope, so they end
 * when the activity is destroyed. setupView sets the insets handling and click listeners.
 */
package com.dortefen.vshow.ui.new_ui.equity.premium

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.resources3.R2
import coil.load
import coil.transform.CircleCropTransformation
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.data.model.User
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.databinding.ActivityPremiumBinding
import com.dortefen.vshow.ui.new_ui.equity.list.EquityRecordActivity
import com.dortefen.vshow.ui.new_ui.equity.share.EquityShareActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PremiumActivity : VShowActivity<ActivityPremiumBinding>() {

    private val viewModel: PremiumViewModel by viewModels()

    override fun observeViewModel() {
        viewModel.stateFlow.onEach {
            uiStateWithLogin(binding, it.user)
        }.launchIn(lifecycleScope)
        viewModel.eventFlow.onEach {  }.launchIn(lifecycleScope)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        systemBarUiModeLight()

        // Pads the container by the system bar insets on the left, right and bottom only, leaving
        // the top at 0 so content can sit behind the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.viewContainer) { view, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom)
            // Returning CONSUMED stops these insets from being passed on to child views.
            WindowInsetsCompat.CONSUMED
        }
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.tvInvite.setOnAntiFastClickListener {
            startActivity(Intent(this@PremiumActivity, EquityShareActivity::class.java))
        }
        binding.equityPoints.setOnAntiFastClickListener {
            startActivity(Intent(this@PremiumActivity, EquityRecordActivity::class.java))
        }
    }

    private fun uiStateWithLogin(
        binding: ActivityPremiumBinding,
        user: User
    ) {
        binding.ivAvatar.load(user.avatar) {
            // Crops the loaded avatar to a circle, and the error drawable is shown if loading
            // fails.
            transformations(CircleCropTransformation())
            error(R2.drawable.avatar_error)
        }
        binding.tvNickname.text = user.nickname
    }
}
