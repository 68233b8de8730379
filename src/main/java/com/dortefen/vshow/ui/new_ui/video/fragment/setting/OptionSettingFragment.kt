/*
 * Edits a short-video option screen with three fields: city, service type and selling points.
 * Typing in the city and service-type fields sends update actions to a screen-local view model,
 * whose state enables the save button; when the service-type field loses focus, suggested selling
 * points are fetched and shown in a horizontal list. Tapping a suggestion appends it to the
 * selling-point field. Saving checks the trimmed lengths, sends all three values to the
 * activity-scoped view model and pops the back stack. uiInit must run before the list's callbacks
 * fire, because they read the layout manager it creates.
 */
package com.dortefen.vshow.ui.new_ui.video.fragment.setting

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortefen.vshow.app.core.VShowFragment
import com.dortefen.vshow.app.extension.bind
import com.dortefen.vshow.app.extension.contentValue
import com.dortefen.vshow.app.extension.addAfterTextChangedWatcher
import com.dortefen.vshow.app.extension.horizontalLinearLayoutManager
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.databinding.FragmentOptionSettingBinding
import com.dortefen.vshow.ui.magic.component.decoration.HorizontalSpaceItemDecoration
import com.dortefen.vshow.ui.new_ui.video.ShortVideoAction
import com.dortefen.vshow.ui.new_ui.video.ShortVideoViewModel
import com.dortefen.vshow.ui.new_ui.video.adapter.ServiceSpotAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class OptionSettingFragment : VShowFragment<FragmentOptionSettingBinding>() {
    private val sharedViewModel: ShortVideoViewModel by activityViewModels()
    private val viewModel: OptionSettingViewModel by viewModels()
    /**
     * Assigned in uiInit and read inside the adapter's scroll callback, so it must not be touched
     * before uiInit runs.
     */
    private lateinit var horizontalLayoutManager: LinearLayoutManager
    private val serviceSpotAdapter by lazy {
        ServiceSpotAdapter(
            onItemVisibilityRequired = { pos ->
                binding.rvServiceSpot.post {
                    // post defers the measurement until after layout. If the child is not laid out
                    // yet its width counts as 0, so the item's left edge lands at the centre.
                    val childW = horizontalLayoutManager.findViewByPosition(pos)?.width ?: 0
                    // The offset centres the item: with a 1080 px list and a 200 px child, the
                    // offset is (1080 - 200) / 2 = 440.
                    val offset = (binding.rvServiceSpot.width - childW) / 2
                    horizontalLayoutManager.scrollToPositionWithOffset(pos, offset)
                }
            },
            onItemClickListener = { item ->
                val text = binding.etServiceSpot.text.toString().trim()
                if (text.isNotEmpty()) {
                    // Appends with a full-width comma, so "A" plus an item named "B" becomes
                    // "A，B". Blank or whitespace-only text is replaced instead.
                    binding.etServiceSpot.setText("$text，${item.name}")
                } else {
                    binding.etServiceSpot.setText(item.name)
                }
                viewModel.trySendAction(
                    Action.UpdateSellPoint(
                        binding.etServiceSpot.text.toString().trim()
                    )
                )
            }
        )
    }

    /**
     * Save is enabled while at least one of the three state fields is non-empty. It is disabled
     * only when all three are empty.
     */
    override fun observeState() {
        viewModel.stateFlow.onEach { state ->
            binding.saveSetting.isEnabled =
                state.cityName.isNotEmpty() || state.serviceType.isNotEmpty() || state.sellPoints.isNotEmpty()
        }.launchIn(lifecycleScope)
    }

    override fun observerEvent() {
        viewModel.eventFlow.onEach { event ->
            when (event) {
                Event.ClearSellPoint -> {
                    // An empty list clears the suggestions.
                    serviceSpotAdapter.update(arrayListOf())
                }

                is Event.UpdateSellPoint -> {
                    serviceSpotAdapter.update(event.spots)
                }
            }
        }.launchIn(lifecycleScope)
    }


    override fun uiInit() {
        horizontalLayoutManager = requireContext().horizontalLinearLayoutManager()
        binding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // Pads the save area by the bottom system-bar inset. Returning CONSUMED stops the insets
        // from being passed on to its children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.flSaveSetting) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(0, 0, 0, systemBarsInsets.bottom)
            WindowInsetsCompat.CONSUMED
        }

        // These prefills run before the text watchers below are attached, so the watchers do not
        // send them as update actions.
        binding.etCity.setText(sharedViewModel.cityName)
        binding.etServiceType.setText(sharedViewModel.serviceType)

        // Suggestions are requested at startup only when a service type already exists, and
        // without the city.
        if (sharedViewModel.serviceType.isNotEmpty()) {
            viewModel.trySendAction(Action.FetchSellPoint(sharedViewModel.serviceType))
        }

        binding.etServiceSpot.setText(sharedViewModel.sellPoints)

        binding.etCity.addAfterTextChangedWatcher { city ->
            viewModel.trySendAction(Action.UpdateCityName(city))
        }

        binding.etServiceType.addAfterTextChangedWatcher { type ->
            viewModel.trySendAction(Action.UpdateServiceType(type))
        }

        binding.etServiceType.apply {
            setHorizontallyScrolling(false)  // 允许多行
            maxLines = 3                     // 显示不超过 3 行
            // Fetches suggestions each time the field loses focus, passing the current trimmed
            // city along with the type.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val city = binding.etCity.text.toString().trim()
                    viewModel.trySendAction(
                        Action.FetchSellPoint(
                            binding.etServiceType.contentValue,
                            city
                        )
                    )
                }
            }
        }

        binding.rvServiceSpot.bind(
            serviceSpotAdapter,
            horizontalLayoutManager,
            HorizontalSpaceItemDecoration(
                requireActivity(),
                spaceWidth = 5.5f,
            )
        )

        binding.saveSetting.setOnAntiFastClickListener {

            val city = binding.etCity.text.toString().trim()
            val serviceType = binding.etServiceType.text.toString().trim()
            val servicePoint = binding.etServiceSpot.text.toString().trim()

            // The limits apply to the trimmed text: 15 characters for the city, and 50 each for
            // the type and the selling points. The first check that fails shows its message and
            // returns, so nothing is sent.
            if (city.length > 15) {
                showMessage("城市不能超过15个字!")
                return@setOnAntiFastClickListener
            }

            if (serviceType.length > 50) {
                showMessage("服务种类不能超过50个字!")
                return@setOnAntiFastClickListener
            }

            if (servicePoint.length > 50) {
                showMessage("服务卖点不能超过50个字!")
                return@setOnAntiFastClickListener
            }

            // The arguments go in the order selling points, service type, city.
            sharedViewModel.trySendAction(
                ShortVideoAction.UpdateSetting(
                    servicePoint,
                    serviceType,
                    city
                )
            )
            parentFragmentManager.popBackStack()
        }
    }
}
