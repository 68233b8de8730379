/*
 * Runs the screen where the user types a creation direction and asks for a topic. setupView
 * validates the trimmed text (non-empty, at most 20 characters) before sending a GenerateTopic
 * action to the view model. observeViewModel collects the view model's events, toggling the
 * loading dialog and showing messages. On LaunchTopicPreview it stores the topic and input in an
 * application-scoped shared view model before opening the preview.
 */
package com.dortefen.vshow.ui.new_ui.xhs.topic.generator

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import resources.R
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.addAfterTextChangedWatcher
import com.dortefen.vshow.app.extension.getApp
import com.dortefen.vshow.app.extension.launchTopicPreview
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.databinding.ActivityTopicGeneratorBinding
import com.dortefen.vshow.ui.new_ui.xhs.topic.TopicSharedViewModel
import java.util.UUID
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class XhsTopicGeneratorActivity : VShowActivity<ActivityTopicGeneratorBinding>() {

    // 通过 viewModels 委托来简化工厂代理
    private val viewModel: XhsTopicGeneratorViewModel by viewModels()

    override fun observeViewModel() {
        // Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed,
        // and events are handled in the order they are emitted.
        viewModel.eventFlow.onEach { event ->
            when (event) {
                is Event.Message -> showMessage(event.msg)

                is Event.ShowLoading -> loadingWithMessage.show()

                is Event.HideLoading -> loadingWithMessage.dismiss()

                is Event.LaunchTopicPreview -> {
                    // Shared view model lives in the application's store
                    ViewModelProvider(
                        getApp(),
                        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                    ).get(TopicSharedViewModel::class.java).run {
                        // Both values are set before launchTopicPreview runs, and because the
                        // store belongs to the application, they outlive this activity.
                        setTopic(event.data)
                        input = event.input
                    }
                    launchTopicPreview()
                }
            }
            // 收集Flow
        }.launchIn(lifecycleScope)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        tracePageShow()

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        setupWindowInsets(binding.container)

        binding.tvTopicEasyCopyWriting.setHtmlText(getString(R.string.topic_generator_tip))

        // The button stays enabled only while the trimmed text is non-empty, so text made only of
        // spaces leaves it disabled.
        binding.etContentRequire.addAfterTextChangedWatcher {
            binding.createTopic.isEnabled = binding.etContentRequire.text.toString().trim().isNotEmpty()
        }

        // The 20-character limit is checked here, not in the watcher: for example, a 21-character
        // input keeps the button enabled, but a click shows an error and sends nothing.
        binding.createTopic.setOnAntiFastClickListener {
            val input = binding.etContentRequire.text.toString().trim()
            when {
                input.isEmpty() -> {
                    showMessage("创作方向不能为空!")
                }
                input.length > 20 -> {
                    showMessage("创作方向不能超过20字!")
                }
                else -> {
                    viewModel.trySendAction(Action.GenerateTopic(input))
                }
            }
        }
    }

    private fun tracePageShow() {
        // Each call makes a new random id and passes it as both id arguments of TrackParams, so
        // each page entry is tracked separately.
        val pageId = UUID.randomUUID().toString()
        val pageType = PageType.RedNoteTopic
        track(
            pageType.eventId,
            TrackParams(
                pageId,
                pageId,
                pageType = pageType.tag,
                actionType = ActionType.PageEnter.tag,
            )
        )
    }
}
