/*
 * Hosts a screen that collects view model events to show messages and a loading dialog. It closes
 * on toolbar navigation and pads its container for the system bars.
 */
package com.dortefen.vshow.ui.new_ui.xhs.note_style

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.databinding.ActivityNoteStyleSelectionBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * A [VShowActivity] hosting the note style selection screen.
 */
class NoteStyleSelectionActivity : VShowActivity<ActivityNoteStyleSelectionBinding>() {

    private val viewModel by viewModels<NoteStyleSelectionViewModel>()

    override fun observeViewModel() {
        // Collection runs in lifecycleScope, so it stops when the activity is destroyed. Events
        // are handled in the order they are emitted.
        viewModel.eventFlow
            .onEach { event ->
                when (event) {
                    is Event.Message -> showMessage(event.message)
                    Event.ShowLoading -> loadingWithMessage.show()
                    Event.HideLoading -> loadingWithMessage.dismiss()
                }
            }.launchIn(lifecycleScope)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        with(binding) {
            toolbar.setNavigationOnClickListener { finish() }
            setupWindowInsets(container)
        }
    }

    override fun setupWindowInsets(root: View) {
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 设置内边距
            v.setPadding(
                systemBarsInsets.left,
                0,
                systemBarsInsets.right,
                systemBarsInsets.bottom
            )
            // Returning CONSUMED keeps the insets from reaching child views, so they don't add the
            // padding again.
            WindowInsetsCompat.CONSUMED
        }
    }
}
