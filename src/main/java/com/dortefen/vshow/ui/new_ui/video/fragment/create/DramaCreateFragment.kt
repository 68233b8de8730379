/*
 * Runs the screen where the user fills in business direction, shop name, city, service type and
 * selling points, picks a drama style, and asks for drama scripts to be generated for the videos.
 * Input changes go to the fragment-scoped DramaCreateViewModel as actions. Its eventFlow comes
 * back to fill the lists, toggle the loading popup and the create button, and deliver generated
 * dramas. Accepted dramas, the request DTO and navigation go to the activity-scoped
 * ShortVideoViewModel, which also supplies the video ids and the isNeedMaterial flag. uiInit must
 * assign horizontalLayoutManager before the service spot list is bound.
 */
package com.dortefen.vshow.ui.new_ui.video.fragment.create

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.dortefen.vshow.app.core.VShowFragment
import com.dortefen.vshow.app.data.model.Theme
import com.dortefen.vshow.app.extension.addAfterTextChangedWatcher
import com.dortefen.vshow.app.extension.addOnEditorDismissActionListener
import com.dortefen.vshow.app.extension.bind
import com.dortefen.vshow.app.extension.contentValue
import com.dortefen.vshow.app.extension.horizontalLinearLayoutManager
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.visibleOrGone
import com.dortefen.vshow.databinding.FragmentDramaCreateBinding
import com.dortefen.vshow.ui.feature.directions.CommonGridSpacingItemDecoration
import com.dortefen.vshow.ui.magic.component.decoration.HorizontalSpaceItemDecoration
import com.dortefen.vshow.ui.new_ui.video.ShortVideoAction
import com.dortefen.vshow.ui.new_ui.video.ShortVideoPage
import com.dortefen.vshow.ui.new_ui.video.ShortVideoViewModel
import com.dortefen.vshow.ui.new_ui.video.adapter.DramaStyleAdapter
import com.dortefen.vshow.ui.new_ui.video.adapter.ServiceSpotAdapter
import resources.R
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DramaCreateFragment : VShowFragment<FragmentDramaCreateBinding>() {

    /**
     * Assigned in uiInit and then handed to the service spot list, so the spot adapter's scroll
     * callback must not run before uiInit.
     */
    private lateinit var horizontalLayoutManager: LinearLayoutManager
    /**
     * Shared with the hosting activity, so other pages of the short video flow see the same video
     * ids and receive the dramas set here.
     */
    private val sharedViewModel: ShortVideoViewModel by activityViewModels()
    private val viewModel: DramaCreateViewModel by viewModels()

    /**
     * Built on first use. Touches outside and the back button cannot close it, so it stays up
     * until the view model sends Event.LoadingHide.
     */
    private val loadingWithMessage: LoadingPopupView by lazy {
        XPopup.Builder(requireActivity())
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .isLightNavigationBar(true)
            .asLoading("\u5267\u672c\u751f\u6210\u4e2d\u2026", LoadingPopupView.Style.ProgressBar)
    }

    private val serviceSpotAdapter by lazy {
        ServiceSpotAdapter(onItemVisibilityRequired = { pos ->
            binding.run {
                // Posting waits until the list has been laid out, so findViewByPosition and the
                // widths read below are current.
                serviceSpotList.post {
                    // Scroll so the tapped spot ends up centred in the list
                    val item: View? = horizontalLayoutManager.findViewByPosition(pos)
                    // If the item is not laid out yet its width counts as 0, so the item's left
                    // edge lands at the middle of the list instead.
                    val width = item?.width ?: 0
                    // Example: a 1080 px list with a 200 px item gives an offset of 440, so the
                    // item spans 440 to 640, centred.
                    val offset = (serviceSpotList.width - width) / 2
                    horizontalLayoutManager.scrollToPositionWithOffset(pos, offset)
                }
            }
        }, onItemClickListener = {
            val oldValue = binding.serviceSpotInput.text.toString().trim()
            if (oldValue.isNotEmpty()) {
                // Appends the tapped spot to what the user already typed, joined by a separator;
                // an empty field just receives the spot name.
                binding.serviceSpotInput.setText("$oldValue\uff0c${it.name}")
            } else {
                binding.serviceSpotInput.setText(it.name)
            }
            viewModel.trySendAction(Action.UpdateSellPoint(binding.serviceSpotInput.text.toString().trim()))
        })
    }

    private val dramsStyleAdapter by lazy {
        DramaStyleAdapter(
            onItemClick = { dramaStyle ->
                viewModel.trySendAction(Action.UpdateVideoScript(dramaStyle.videoScript))
            }
        )
    }

    override fun observeState() {
        // Each state emission asks the view model to re-evaluate the create button, and the answer
        // comes back as Event.CreateDramaButtonEnable below.
        viewModel.stateFlow.onEach {
            viewModel.trySendAction(Action.UpdateCreateDramaButtonStatus)
        }.launchIn(lifecycleScope)
    }

    override fun observerEvent() {
        // Events are collected in the fragment's lifecycleScope until the fragment itself is
        // destroyed.
        viewModel.eventFlow.onEach { event ->
            when (event) {
                is Event.UpdateBusinessDirection -> {
                    showBusinessDirectionPop(event.businessDirection)
                }

                is Event.UpdateDramaStyles -> {
                    dramsStyleAdapter.update(event.dramaStyles)
                }

                is Event.UpdateSellPoint -> {
                    serviceSpotAdapter.update(event.spots)
                }

                is Event.DramaCreated -> {
                    createDrama(event)
                }

                Event.ClearSellPoint -> {
                    // An empty list hides every suggested spot, for example when a new fetch
                    // starts.
                    serviceSpotAdapter.update(
                        mutableListOf()
                    )
                }

                is Event.CreateDramaButtonEnable -> {
                    binding.createDrama.isEnabled = event.isEnable
                }

                Event.LoadingHide -> {
                    loadingWithMessage.dismiss()
                }

                Event.LoadingShow -> {
                    loadingWithMessage.show()
                }

                is Event.Message -> {
                    showMessage(event.message)
                }
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Gates generated dramas before they leave this screen: a short or incomplete set reopens the
     * regenerate dialog, otherwise the dramas move to the shared view model.
     */
    private fun createDrama(event: Event.DramaCreated) {
        // Every video needs a drama, and each drama needs a title and content
        if (event.dramas.size < sharedViewModel.videoIds.size || event.dramas.firstOrNull {
                it.title.isNullOrEmpty() || it.content.isNullOrEmpty()
            } != null) {
            showDramaSizeNotEnoughPop()
            return
        }

        // Dramas and the DTO are sent before Navigate so the confirm page finds both already set
        // when it opens.
        sharedViewModel.trySendAction(
            ShortVideoAction.SetDrama(
                event.dramas
            )
        )

        sharedViewModel.trySendAction(
            ShortVideoAction.SetCreateDramaDTO(
                viewModel.createDramaDTO
            )
        )

        sharedViewModel.trySendAction(
            ShortVideoAction.Navigate(
                ShortVideoPage.CONFIRM_DRAMA
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning to this page from another one resets the status bar
        // appearance again.
        sharedViewModel.trySendAction(
            ShortVideoAction.SetStatusBarAppearance(true)
        )
    }

    override fun uiInit() {
        horizontalLayoutManager = requireContext().horizontalLinearLayoutManager()
        // Pads the frame by the system bar's bottom inset and consumes the insets, so child views
        // do not receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.createDramaFrame) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(0, 0, 0, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        // isNeedMaterial is read once here; later changes in the shared state do not reload the
        // styles.
        viewModel.trySendAction(
            Action.FetchDramaStyles(sharedViewModel.stateFlow.value.isNeedMaterial)
        )

        binding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Restores a business direction already held by the view model, which outlives the view
        // when it is recreated.
        if (viewModel.themeName.isNotEmpty()) {
            binding.businessDirectionValue.setText(viewModel.themeName)
        }

        binding.businessDirectionValue.setOnClickListener {
            viewModel.trySendAction(Action.SelectBusinessDirection)
        }

        // Called after horizontalLayoutManager is set, which setupServiceSpotComponent relies on.
        setupShopNameComponent(binding)
        setupDramaStyleComponent(binding)
        setupServiceTypeComponent(binding)
        setupCityNameComponent(binding)
        setupServiceSpotComponent(binding)
        setupCreateDramaComponent(binding)
    }

    private fun setupCityNameComponent(binding: FragmentDramaCreateBinding) {
        binding.etCity.addAfterTextChangedWatcher {
            viewModel.trySendAction(Action.UpdateCityName(it))
        }
    }

    private fun setupCreateDramaComponent(binding: FragmentDramaCreateBinding) {
        binding.createDrama.setOnAntiFastClickListener {
            showCreateDramaConfirmPop()
        }
    }

    private fun setupDramaStyleComponent(binding: FragmentDramaCreateBinding) {
        binding.dramaStyleList.run {
            // Three columns, laid out vertically, matching the span count of 3 passed to the
            // spacing decoration.
            val lm = StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL)
            bind(dramsStyleAdapter, lm,
                CommonGridSpacingItemDecoration(
                    3, 20, false
                )
            )
        }
        val needMaterial = sharedViewModel.stateFlow.value.isNeedMaterial
        // The hint shows only when the shared state says no material is needed.
        binding.tvNotNeedMaterialHint.visibleOrGone(!needMaterial)

        // The cast needs the container's parent to be a LinearLayout; only the bottom margin
        // changes, and it is set to 16 raw pixels.
        val params = binding.dramaStyleContainer.layoutParams as LinearLayout.LayoutParams
        params.setMargins(
            params.leftMargin, params.topMargin, params.rightMargin, 16
        )
        // Reassigning the params makes the view request a new layout with the changed margin.
        binding.dramaStyleContainer.layoutParams = params
    }

    private fun setupServiceSpotComponent(binding: FragmentDramaCreateBinding) {
        binding.serviceSpotList.run {
            bind(serviceSpotAdapter, horizontalLayoutManager,
                HorizontalSpaceItemDecoration(requireActivity(), 5.5f)
            )
        }
    }

    private fun setupServiceTypeComponent(binding: FragmentDramaCreateBinding) {
        binding.etServiceType.run {
            // Lets the service type wrap instead of scrolling sideways, with up to 3 visible
            // lines.
            setHorizontallyScrolling(false)
            setMaxLines(3)

            // Selling points are fetched only when the field loses focus, using the current city
            // text; the result returns as Event.UpdateSellPoint.
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val city = binding.etCity.text.toString().trim()
                    val serviceType = this.contentValue
                    viewModel.trySendAction(Action.FetchSellPoint(serviceType, city))
                }
            }
        }
    }

    private fun setupShopNameComponent(binding: FragmentDramaCreateBinding) {
        binding.etStoreName.run {
            addAfterTextChangedWatcher {
                viewModel.trySendAction(Action.UpdateShopName(it))
            }
            addOnEditorDismissActionListener()
        }
    }

    private fun showBusinessDirectionPop(businessDirection: List<Theme>) {
        // themeNames and themeIds are built from the same list in the same order, so index i picks
        // the matching name and id.
        val themeNames = businessDirection.map { it.themeName }.toTypedArray()
        val themeIds = businessDirection.map { it.themeId }.toTypedArray()
        // The list height is capped at 47% of the screen, e.g. 940 px on a 2000 px screen.
        XPopup.Builder(requireActivity())
            .isDestroyOnDismiss(true)
            .moveUpToKeyboard(true)
            .maxHeight((XPopupUtils.getScreenHeight(requireActivity()) * .47f).toInt())
            .asBottomList(ContextCompat.getString(requireActivity(), R.string.vshow_business_direction_title),
                themeNames, null) { i, _ ->
                binding.businessDirectionValue.setText(themeNames[i])
                // Both the id and the name are sent so the view model keeps the name for restoring
                // the field later.
                viewModel.trySendAction(Action.UpdateBusinessDirection(themeIds[i]))
                viewModel.trySendAction(Action.UpdateBusinessDirectionName(themeNames[i]))
            }
            .show()
    }

    private fun showCreateDramaConfirmPop() {
        // Confirming sends CreateDrama with the shared video ids; the negative button has no
        // listener and only closes the dialog.
        AlertDialog.Builder(requireActivity())
            .setTitle("\u786e\u8ba4\u751f\u6210\u5267\u672c")
            .setPositiveButton("\u786e\u8ba4") { _, _ ->
                viewModel.trySendAction(Action.CreateDrama(sharedViewModel.videoIds))
            }
            .setNegativeButton("\u53d6\u6d88", null)
            .show()
    }

    private fun showDramaSizeNotEnoughPop() {
        // The title includes the number of videos that need a drama, and the positive button
        // repeats the same CreateDrama request.
        AlertDialog.Builder(requireActivity())
            .setTitle("\u5267\u672c\u6570\u91cf\u4e0d\u8db3${sharedViewModel.videoIds.size}\u4e2a")
            .setPositiveButton("\u91cd\u65b0\u751f\u6210") { _, _ ->
                viewModel.trySendAction(Action.CreateDrama(sharedViewModel.videoIds))
            }
            .setNegativeButton("\u53d6\u6d88", null)
            .show()
    }
}

/**
 * These file-private aliases give the binding's views names used throughout this fragment.
 */
private val FragmentDramaCreateBinding.serviceSpotInput get() = etServiceSpot
private val FragmentDramaCreateBinding.createDramaFrame get() = flCreateDrama
private val FragmentDramaCreateBinding.businessDirectionValue get() = tvBusinessDirectionValue
private val FragmentDramaCreateBinding.dramaStyleList get() = rvDramaStyle
private val FragmentDramaCreateBinding.dramaStyleContainer get() = llDramaStyle
private val FragmentDramaCreateBinding.serviceSpotList get() = rvServiceSpot
