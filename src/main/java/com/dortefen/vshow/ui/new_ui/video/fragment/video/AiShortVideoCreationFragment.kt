/*
 * Drives a screen where the user picks a video style from a horizontal carousel, picks a business
 * direction and types an account name, then asks for dramas to be generated. User input goes to
 * the fragment-scoped AiShortVideoCreationViewModel as actions, and the fragment reacts to that
 * model's state and event flows. Accepted results go to the activity-scoped ShortVideoViewModel,
 * which also supplies the service type, sell points and city for each request. The adapter is
 * lateinit and created in uiInit, so event handling and the lifecycle callbacks that touch it
 * assume uiInit has already run.
 */
package com.dortefen.vshow.ui.new_ui.video.fragment.video

import android.annotation.SuppressLint
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.dortefen.vshow.app.core.VShowFragment
import com.dortefen.vshow.app.data.dto.CreateDramaDTO
import com.dortefen.vshow.app.data.model.Theme
import com.dortefen.vshow.app.extension.addAfterTextChangedWatcher
import com.dortefen.vshow.app.extension.bind
import com.dortefen.vshow.app.extension.horizontalLinearLayoutManager
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.databinding.FragmentAiShortVideoCreationBinding
import com.dortefen.vshow.ui.feature.directions.HorizontalSpacingDecoration
import com.dortefen.vshow.ui.new_ui.video.ShortVideoAction
import com.dortefen.vshow.ui.new_ui.video.ShortVideoPage
import com.dortefen.vshow.ui.new_ui.video.ShortVideoViewModel
import com.dortefen.vshow.ui.new_ui.video.fragment.video.adapter.AiShortVideoAdapter
import app.resources3.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.lxj.xpopup.XPopup

class AiShortVideoCreationFragment :
    VShowFragment<FragmentAiShortVideoCreationBinding>() {

    /**
     * Activity-scoped, so it is shared with the other pages of the short-video flow and outlives
     * this fragment; the viewModels model below lives and dies with the fragment.
     */
    private val sharedViewModel by activityViewModels<ShortVideoViewModel>()
    private val viewModel by viewModels<AiShortVideoCreationViewModel>()
    /**
     * Only setUserVisibleHint checks that this is initialized before use; every other caller
     * relies on uiInit having run first.
     */
    private lateinit var aiShortVideoAdapter: AiShortVideoAdapter
    /**
     * Built once on first use and reused for every LoadingShow/LoadingHide pair; touch-outside and
     * back dismissal are off, so only a LoadingHide event closes it.
     */
    private val loadingWithMessage by lazy {
        XPopup.Builder(requireActivity())
            .dismissOnTouchOutside(false).dismissOnBackPressed(false).isLightNavigationBar(true)
            .asLoading("剧本生成中…", LoadingPopupView.Style.ProgressBar)
    }
    /**
     * One instance is shared by the RecyclerView binding and onItemVisibilityRequired, so the
     * scroll math asks the same manager that lays out the items.
     */
    private val horizontalLayoutManager by lazy {
        requireContext().horizontalLinearLayoutManager()
    }

    override fun observeState() {
        // The button turns on only when both themeName and shopName are non-empty; picking a style
        // resets themeName to "", which turns it off until a direction is chosen again.
        viewModel.stateFlow
            .onEach { state ->
                binding.createDrama.isEnabled = state.themeName.isNotEmpty() && state.shopName.isNotEmpty()
            }
            .launchIn(lifecycleScope)
    }

    override fun observerEvent() {
        viewModel.eventFlow
            .onEach { event ->
                when (event) {
                    is Event.SyncVideoInfo -> aiShortVideoAdapter.syncData(event.aiVideoStyles)
                    is Event.ShowBusinessDirection -> showBusinessDirectionPop(event.businessDirection)
                    Event.LoadingHide -> loadingWithMessage.dismiss()
                    Event.LoadingShow -> loadingWithMessage.show()
                    is Event.Message -> showMessage(event.message)
                    is Event.DramaCreated -> {

                        // For example, five dramas with one null content, or four valid dramas,
                        // both show the retry dialog; five or more that all have a title and
                        // content go forward.
                        val count = event.dramas.size
                        val containsInvalidDrama = event.dramas.any { it.title.isNullOrEmpty() || it.content.isNullOrEmpty() }
                        if (count < 5 || containsInvalidDrama) {
                            showDramaSizeNotEnoughPop()
                        } else {
                            // Dramas and the request DTO are sent to the shared model before the
                            // Navigate action, so they are queued ahead of the page change to
                            // CONFIRM_DRAMA.
                            sharedViewModel.trySendAction(
                                ShortVideoAction.SetDrama(event.dramas)
                            )
                            // createDramaDTO is a getter, so this rebuilds the DTO from the view
                            // models' current values rather than reusing the one sent with
                            // CreateDrama.
                            sharedViewModel.trySendAction(
                                ShortVideoAction.SetCreateDramaDTO(createDramaDTO)
                            )
                            sharedViewModel.trySendAction(
                                ShortVideoAction.Navigate(ShortVideoPage.CONFIRM_DRAMA)
                            )
                        }
                    }

                }
            }
            .launchIn(lifecycleScope)

    }


    override fun onDestroy() {
        super.onDestroy()
        // The adapter's player is released only here, when the fragment itself is destroyed, not
        // when its view is.
        aiShortVideoAdapter.releasePlayer()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Hiding or showing a fragment through a transaction does not call onPause or onResume, so
        // playback follows the hidden flag here as well.
        super.onHiddenChanged(hidden)
        Log.d("VideoFragment", "onHiddenChanged: hidden=$hidden")
        if (hidden) {
            aiShortVideoAdapter.pausePlayer()
        } else {
            aiShortVideoAdapter.resumePlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        aiShortVideoAdapter.pausePlayer()
    }

    override fun onResume() {
        super.onResume()
        aiShortVideoAdapter.resumePlayer()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Log.d("VideoFragment", "setUserVisibleHint: isVisibleToUser=$isVisibleToUser")
        if (::aiShortVideoAdapter.isInitialized) {
            if (isVisibleToUser) {
                aiShortVideoAdapter.resumePlayer()
            } else {
                aiShortVideoAdapter.pausePlayer()
            }
        }
    }

    override fun uiInit() {
        binding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
        binding.flCreateDrama.apply {
            // Pads the create-button container by the system bars' bottom inset so it stays clear
            // of the navigation bar; returning CONSUMED stops the insets from reaching its
            // children.
            ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(0, 0, 0, systemInsets.bottom)
                WindowInsetsCompat.CONSUMED
            }
        }
        // Choosing a style updates videoScript and clears both the stored theme name and the shown
        // direction text, so the user has to pick a direction again for the new style.
        aiShortVideoAdapter = AiShortVideoAdapter(
            context = requireActivity(),
            onItemVisibilityRequired = onItemVisibilityRequired,
            onItemClickListener = { style ->
                viewModel.trySendAction(
                    Action.UpdateVideoScript(style)
                )
                viewModel.trySendAction(
                    Action.SetThemeName("")
                )
                binding.tvIndustryServicesValue.setText("")
            }
        )
        binding.rvVideoStyle.apply {
            bind(
                adapter = aiShortVideoAdapter,
                layoutManager = horizontalLayoutManager,
                itemDecoration = HorizontalSpacingDecoration(requireContext())
            )
            // All item animation durations are zero, so item changes and the centering scroll
            // apply at once.
            itemAnimator?.apply {
                addDuration = 0
                removeDuration = 0
                changeDuration = 0
                moveDuration = 0
            }
        }

        binding.tvIndustryServicesValue.setOnClickListener {
            // The direction list can only be requested once a video style has been chosen.
            if (viewModel.stateFlow.value.videoScript.isEmpty()) {
                showMessage("请您先选择视频风格！")
                return@setOnClickListener
            }
            viewModel.trySendAction(
                Action.SelectBusinessDirection
            )
        }

        binding.tvOptionSetting.setOnAntiFastClickListener {
            sharedViewModel.trySendAction(
                ShortVideoAction.Navigate(ShortVideoPage.SETTING)
            )
        }

        binding.createDrama.setOnAntiFastClickListener {
            // The enabled state already requires a non-empty name; this handler adds the
            // 20-character limit and reads the direction from the text view, not from state.
            if (viewModel.shopName.isEmpty()) {
                showMessage("账号名称不能为空!")
                return@setOnAntiFastClickListener
            }

            if (viewModel.shopName.length > 20) {
                showMessage("账号名称不能超过20个字!")
                return@setOnAntiFastClickListener
            }
            val servicesValue = binding.tvIndustryServicesValue.text
            if (servicesValue.isEmpty()) {
                showMessage("业务方向不能为空!")
                return@setOnAntiFastClickListener
            }
            showCreateDramaConfirmPop()
        }

        binding.etAccountName.addAfterTextChangedWatcher { shopName ->
            viewModel.trySendAction(Action.UpdateShopName(shopName))
        }

    }

    /**
     * Centers the item at position. With a 1080px list and a 400px item, offset = 340, so the
     * item's left edge lands at 340. If the item is not laid out, its width counts as 0, giving
     * offset 540, so the item starts at the middle. post waits until pending layout has finished.
     */
    @SuppressLint("NotifyDataSetChanged")
    private val onItemVisibilityRequired: (Int) -> Unit = { position ->
        binding.apply {
            rvVideoStyle.post {
                // 计算视图宽度
                val itemWidth = horizontalLayoutManager.findViewByPosition(position)?.width ?: 0
                val offset = (rvVideoStyle.width - itemWidth) / 2
                // 动态偏移滚动位置（无动画）
                horizontalLayoutManager.scrollToPositionWithOffset(position, offset)
            }
        }
    }

    private fun showBusinessDirectionPop(businessDirection: List<Theme>) {
        // Names and ids are parallel arrays, so the tapped position picks a matching pair; the id
        // is sent to the local model as a string.
        val bizName = businessDirection.map { it.themeName }.toTypedArray()
        val themeIds = businessDirection.map { it.themeId }.toTypedArray()
        XPopup.Builder(requireActivity())
            .isDestroyOnDismiss(true)
            .moveUpToKeyboard(true)
            .maxHeight((XPopupUtils.getScreenHeight(requireActivity()) * .47f).toInt())
            .asBottomList(
                ContextCompat.getString(requireActivity(), R.string.vshow_business_direction_title),
                bizName,
                null
            ) { position, text ->
                binding.tvIndustryServicesValue.setText(bizName[position])
                viewModel.trySendAction(Action.SetDirection(bizName[position], themeIds[position].toString()))
                sharedViewModel.trySendAction(
                    ShortVideoAction.UpdateServiceType(bizName[position])
                )

            }
            .show()
    }

    private fun showCreateDramaConfirmPop() {

        // Sends the request only after the user confirms; the DTO is built at tap time from the
        // current values.
        AlertDialog.Builder(requireActivity())
            .setTitle("确认生成剧本")
            .setPositiveButton("确认") { _, _ ->
                viewModel.trySendAction(Action.CreateDrama(createDramaDTO))
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun showDramaSizeNotEnoughPop() {
        // Retrying sends a new CreateDrama with a freshly built DTO; the DramaCreated handler then
        // checks the new result the same way.
        AlertDialog.Builder(requireActivity())
            .setTitle("剧本数量不足5个")
            .setPositiveButton("重新生成") { _, _ ->
                viewModel.trySendAction(Action.CreateDrama(createDramaDTO))
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Rebuilt on every read. videoScript is kept as text and parsed with toInt here, which throws
     * NumberFormatException unless it is a decimal integer, for example when it is still empty.
     */
    private val createDramaDTO
        get() = CreateDramaDTO(
            shopName = viewModel.shopName,
            themeId = viewModel.themeId,
            videoScript = viewModel.videoScript.toInt(),
            serviceItem = sharedViewModel.serviceType,
            sellPoints = sharedViewModel.sellPoints,
            cityText = sharedViewModel.cityName
        )
}
