/*
 * Shows the drama scripts held in the activity-scoped ShortVideoViewModel as one tab each, and
 * lets the user edit the selected script's title or content in popups. Each edit is written back
 * as a new list through SetDrama. Tapping the confirm hint sends FetchVideoPackage to the screen's
 * own DramaConfirmViewModel. The events that view model emits show messages, drive the loading
 * popup and open the quota check through ShowCheckPop. The quota check can lead to CreateVideo,
 * and a Finish event is passed on to the shared view model.
 */
package com.dortefen.vshow.ui.new_ui.video.fragment.confirm

import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.impl.LoadingPopupView
import com.dortefen.vshow.app.core.VShowFragment
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.databinding.FragmentDramaConfirmBinding
import com.dortefen.vshow.ui.new_ui.pop.DramaEditContentPop
import com.dortefen.vshow.ui.new_ui.pop.DramaEditTitlePop
import com.dortefen.vshow.ui.new_ui.video.ShortVideoAction
import com.dortefen.vshow.ui.new_ui.video.ShortVideoViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.lxj.xpopup.XPopup

class DramaConfirmFragment : VShowFragment<FragmentDramaConfirmBinding>() {
    /**
     * Activity-scoped, so the script list, video ids and createDramaDTO read here are the same
     * instance other screens of the activity use.
     */
    private val sharedViewModel by activityViewModels<ShortVideoViewModel>()
    private val viewModel by viewModels<DramaConfirmViewModel>()
    /**
     * Built lazily on first use, once the fragment is attached to an activity. Back press and
     * outside touches are disabled, so only a LoadingHide event removes it.
     */
    private val loadingWithMessage by lazy {
        XPopup.Builder(requireActivity())
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .isLightNavigationBar(true)
            .asLoading("处理中…", LoadingPopupView.Style.ProgressBar)
    }

    override fun observeState() {

    }

    override fun observerEvent() {
        // Collected in the fragment's lifecycleScope, so collection stops when the fragment is
        // destroyed rather than when its view is.
        viewModel.eventFlow.onEach {
            when (it) {
                is Event.Message -> {
                    showMessage(it.message)
                }

                is Event.LoadingShow -> {
                    loadingWithMessage.show()
                }

                is Event.LoadingHide -> {
                    loadingWithMessage.dismiss()
                }

                // Closing is requested through the shared view model instead of being handled by
                // this fragment.
                Event.Finish -> {
                    sharedViewModel.trySendAction(ShortVideoAction.Finish)
                }

                is Event.ShowCheckPop -> {
                    showCreateConfirmPop(it.leftEquity)
                }
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * A null message skips setMessage, giving a title-only dialog. Cancel only dismisses the
     * dialog, and onConfirm runs only on the confirm button.
     */
    private fun showConfirmationDialog(
        title: String,
        message: String? = null,
        onConfirm: () -> Unit
    ) {
        val builder = AlertDialog.Builder(requireActivity())
            .setTitle(title)
            .apply { message?.let { setMessage(it) } }

        builder.setPositiveButton("确认") { _, _ -> onConfirm() }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Branches on remaining quota: negative means unlimited and zero means used up. Otherwise the
     * quota is compared with the video count; for example, 3 videos with leftEquity 5 gives a
     * confirm dialog, while leftEquity 2 gives an information-only dialog.
     */
    private fun showCreateConfirmPop(leftEquity: Long) {
        if (leftEquity < 0) {
            // 无限次
            showConfirmationDialog("确认应用剧本并生成视频") {
                // The shared values are read when confirm is pressed, not when the dialog is
                // built.
                viewModel.trySendAction(
                    Action.CreateVideo(
                        sharedViewModel.videoIds,
                        sharedViewModel.drams,
                        sharedViewModel.createDramaDTO
                    )
                )
            }
        } else if (leftEquity == 0L) {
            // 没有次数了
            showDramaSizeNoPop()
        } else if (leftEquity >= sharedViewModel.videoIds.size) {
            // 有次数，并且够消耗
            showConfirmationDialog(
                title = "确认应用剧本并生成视频",
                message = "此次制作将消耗您${sharedViewModel.videoIds.size}条权益数量，剩余额度为${leftEquity}条。"
            ) {
                viewModel.trySendAction(
                    Action.CreateVideo(
                        sharedViewModel.videoIds,
                        sharedViewModel.drams,
                        sharedViewModel.createDramaDTO
                    )
                )
            }
        } else {
            // 有次数，但不够消耗
            AlertDialog.Builder(requireActivity())
                .setTitle("提示")
                .setMessage("此次制作将消耗您${sharedViewModel.videoIds.size}条权益数量，剩余额度为${leftEquity}条，剩余额度不足。")
                .setNegativeButton("我知道了", null)
                .show()
        }
    }

    private fun showDramaSizeNoPop() {
        AlertDialog.Builder(requireActivity())
            .setTitle("今日权益已用完")
            .setMessage("请明天再来")
            .setNegativeButton("我知道了", null)
            .show()
    }

    /**
     * Sent on every resume, so the appearance is applied again whenever this screen comes back to
     * the front.
     */
    override fun onResume() {
        super.onResume()
        sharedViewModel.trySendAction(ShortVideoAction.SetStatusBarAppearance(true))
    }

    /**
     * Tab label numerals indexed by script position, covering positions 0 to 4.
     */
    val chineseNumbers = listOf("一", "二", "三", "四", "五")

    override fun uiInit() {
        val binding = this.binding
        binding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Pads the hint by the bottom system-bar inset so it sits above the navigation bar.
        // Returning CONSUMED stops the insets from reaching its children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.flConfirmScriptHint) { view, insets ->
            val systemBarsInsets =
                insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                0, 0, 0,
                systemBarsInsets.bottom
            )
            WindowInsetsCompat.CONSUMED
        }

        sharedViewModel.drams.forEachIndexed { index, _ ->
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("剧本" + chineseNumbers[index]))
        }
        // The tab listener is registered only after this selection, so the first script's text is
        // filled in directly below; null fields show as empty.
        binding.tabLayout.getTabAt(0)?.select()

        binding.tvTitleValue.text = sharedViewModel.drams[0].title ?: ""
        binding.tvContentValue.text = sharedViewModel.drams[0].content ?: ""

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tab position is used directly as the index into drams, because tabs were added in
            // list order.
            override fun onTabSelected(tab: TabLayout.Tab) {
                // 选中变化，改变标题和内容
                val index = tab.position
                val drama = sharedViewModel.drams[index]
                binding.tvTitleValue.text = drama.title
                binding.tvContentValue.text = drama.content
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // The popup is prefilled with the shown title. On save, the view updates at once and a
        // copied list with the selected tab's item replaced is sent, leaving the shared list
        // itself unmodified.
        binding.tvTitleValue.setOnAntiFastClickListener {
            XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .isDestroyOnDismiss(false)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .isLightStatusBar(false)
                .moveUpToKeyboard(false)
                .asCustom(
                    DramaEditTitlePop(requireContext(), binding.tvTitleValue.text.toString()) {
                        binding.tvTitleValue.text = it
                        val item = sharedViewModel.drams[binding.tabLayout.selectedTabPosition]
                        val list = sharedViewModel.drams.toMutableList()
                        list[binding.tabLayout.selectedTabPosition] = item.copy(title = it)
                        sharedViewModel.trySendAction(
                            ShortVideoAction.SetDrama(
                                list
                            )
                        )
                    }
                )
                .show()
        }

        // Same flow as the title editor, but replaces only the content field of the selected
        // script.
        binding.tvContentValue.setOnAntiFastClickListener {
            XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .isDestroyOnDismiss(false)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .isLightStatusBar(false)
                .moveUpToKeyboard(false)
                .asCustom(
                    DramaEditContentPop(
                        requireContext(),
                        binding.tvContentValue.text.toString()
                    ) {
                        binding.tvContentValue.text = it
                        val item = sharedViewModel.drams[binding.tabLayout.selectedTabPosition]
                        val list = sharedViewModel.drams.toMutableList()
                        list[binding.tabLayout.selectedTabPosition] = item.copy(content = it)
                        sharedViewModel.trySendAction(
                            ShortVideoAction.SetDrama(
                                list
                            )
                        )
                    }
                )
                .show()
        }

        // Starts the quota flow; the view model's answer arrives later as ShowCheckPop carrying
        // the remaining count.
        binding.confirmScriptHint.setOnAntiFastClickListener {
            viewModel.trySendAction(Action.FetchVideoPackage)
        }
    }
}
