/*
 * Settings screen where the user picks one category by typing into a filtered dropdown and one
 * city through a province-then-city popup, then saves both. Typing in etCategory refills
 * filteredList from the view model's childCategory and opens or closes a non-focusable popup that
 * shares that list; picking an item sends SetSelectionCate. Tapping tvAddress builds a province
 * popup whose province click fills the city list and whose city click writes tvAddress and sends
 * SetSelectionCity. The next-step button is enabled only while both fields hold text, and the Done
 * event refreshes the parent view model before leaving the screen.
 */
package com.dortefen.vshow.ui.new_ui.clue_radar.settings

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources3.R
import com.lxj.xpopup.util.XPopupUtils
import com.dortefen.vshow.app.core.VShowFragment
import com.dortefen.vshow.app.data.model.ChildCate
import com.dortefen.vshow.app.data.model.City
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.databinding.FragmentClueRadarSettingsBinding
import com.dortefen.vshow.ui.magic.component.decoration.OptionItemDecoration
import com.dortefen.vshow.ui.new_ui.clue_radar.ClueRadarViewModel
import com.dortefen.vshow.ui.new_ui.clue_radar.ParentAction.Navigate
import com.dortefen.vshow.ui.new_ui.clue_radar.ParentAction.Refresh
import com.dortefen.vshow.ui.new_ui.clue_radar.data.ClueRadarPage
import com.dortefen.vshow.ui.new_ui.clue_radar.settings.Action.Save
import com.dortefen.vshow.ui.new_ui.clue_radar.settings.Action.SetSelectionCate
import com.dortefen.vshow.ui.new_ui.clue_radar.settings.Action.SetSelectionCity
import com.dortefen.vshow.ui.new_ui.clue_radar.settings.Action.SetSelectionProvince
import com.dortefen.vshow.ui.new_ui.clue_radar.settings.Event.Done
import com.dortefen.vshow.ui.new_ui.clue_radar.settings.Event.LoadingDismiss
import com.dortefen.vshow.ui.new_ui.clue_radar.settings.Event.LoadingShow
import com.dortefen.vshow.ui.new_ui.clue_radar.settings.Event.Message
import com.dortefen.vshow.ui.new_ui.clue_radar.settings.adapter.CityAdapter
import com.dortefen.vshow.ui.new_ui.clue_radar.settings.adapter.ProvinceAdapter
import com.dortefen.vshow.ui.new_ui.clue_radar.settings.adapter.SearchAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Settings from the parent view model prefill both fields in uiInit, so an existing configuration
 * opens already filled in and the button reads as a save.
 */
class ClueRadarSettingsFragment : VShowFragment<FragmentClueRadarSettingsBinding>() {

    /**
     * Shared with the activity: supplies the existing clueRadarSettings and receives Refresh and
     * Navigate actions.
     */
    private val parentViewModel: ClueRadarViewModel by activityViewModels()
    private val viewModel: ClueRadarSettingsViewModel by viewModels()
    /**
     * Non-null only while the category popup exists; dismissPopupWindow clears it together with
     * popupWindow.
     */
    private var searchAdapter: SearchAdapter? = null
    /**
     * A non-null value means the category popup is built, which makes showPopupWindow only refresh
     * instead of building a second one.
     */
    var popupWindow: PopupWindow? = null
    /**
     * The same list instance is handed to SearchAdapter, so filterResults must mutate it in place;
     * assigning a new list would leave the popup showing stale items.
     */
    private val filteredList = mutableListOf<ChildCate>()

    /**
     * setText fires the TextWatcher synchronously, which refilters and may refresh the popup; the
     * dismiss that follows closes it, and the cursor is moved to the end of the chosen name.
     */
    private val onCateItemClick: (ChildCate) -> Unit = {
        binding.etCategory.setText(it.cateName)
        binding.etCategory.setSelection(binding.etCategory.text.toString().length)
        dismissPopupWindow()
        viewModel.trySendAction(SetSelectionCate(it))
    }

    /**
     * Callable at any time; nulling both references forces the next showPopupWindow to build a
     * fresh popup and adapter.
     */
    private fun dismissPopupWindow() {
        popupWindow?.takeIf {
            it.isShowing
        }?.dismiss()
        popupWindow = null
        searchAdapter = null
    }

    /**
     * An empty query restores the full childCategory; otherwise matching is a case-insensitive
     * substring test, so "ab" keeps "Abc" and "Tab".
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun filterResults(query: String) {
        val childCategory = viewModel.stateFlow.value.childCategory
        filteredList.clear()
        if (query.isEmpty()) {
            filteredList.addAll(childCategory)
        } else {
            filteredList.addAll(childCategory.filter {
                it.cateName.contains(query, ignoreCase = true)
            })
        }

        // Without an open popup there is no adapter, and the refilled list is picked up when the
        // next popup is built.
        searchAdapter?.notifyDataSetChanged()
    }

    @SuppressLint("UseCompatLoadingForDrawables", "NotifyDataSetChanged")
    private fun showPopupWindow() {
        // 弹窗已存在时只刷新当前显示的列表
        if (popupWindow != null) {
            searchAdapter?.notifyDataSetChanged()
            return
        }
        // Inflated without a parent, which is why layoutParams are assigned by hand below.
        val popupView = layoutInflater.inflate(R.layout.layout_clue_radar_search_item, null)
        val popupRecyclerView = popupView.findViewById<RecyclerView>(R.id.rvList)

        // 设置适配器
        searchAdapter = SearchAdapter(filteredList) {
            onCateItemClick.invoke(it)
        }
        popupRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        popupRecyclerView.adapter = searchAdapter
        popupRecyclerView.isNestedScrollingEnabled = false
        popupRecyclerView.addItemDecoration(
            OptionItemDecoration(
                requireContext(),
                R.color.option_divider,
                resources.getDimension(R.dimen.icon_font_size),
                resources.getDimension(R.dimen.dp_size_0_5)
            )
        )

        // 设置 PopupWindow 的宽高
        val density = resources.displayMetrics.density
        // Height cap of 150dp in pixels, e.g. 450px at density 3.
        val maxHeightInPx = (150 * density).toInt()
        popupView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Not focusable, so etCategory keeps focus and the keyboard stays usable while the list is
        // shown.
        popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        ).apply {
            setBackgroundDrawable(resources.getDrawable(R.drawable.shape_popup_background, null))
            elevation = 8f  // 设置阴影
            isClippingEnabled = true
        }

        // 在显示之前测量 item 的高度
        popupView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Removed on the first call so the height is computed once per popup, not on every
            // layout pass.
            override fun onGlobalLayout() {
                popupView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // 测量 PopupWindow 需要展示的高度
                popupView.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    ),
                    View.MeasureSpec.makeMeasureSpec(maxHeightInPx, View.MeasureSpec.AT_MOST)
                )

                // 设置 PopupWindow 的高度
                val measuredHeight = popupView.measuredHeight
                // Example at density 3: a list measuring 600px gets 450px, a 200px list keeps
                // 200px.
                val popupHeight = minOf(measuredHeight, maxHeightInPx)

                // 更新高度
                popupView.layoutParams.height = popupHeight
                popupWindow?.height = popupHeight
                popupWindow?.update()  // 更新 PopupWindow 高度
            }
        })

        // 显示 PopupWindow
        popupWindow?.takeIf { !it.isShowing }?.showAsDropDown(binding.etCategory, 0, 8)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun showProvincePopupWindow() {
        // A new popup and new adapters are built on every tap, so the lists reflect the state at
        // the moment of opening.
        val popupView = layoutInflater.inflate(R.layout.layout_drag_province_city_picker, null)
        val provinceRecyclerView = popupView.findViewById<RecyclerView>(R.id.rv_drag_province)
        val cityRecyclerView = popupView.findViewById<RecyclerView>(R.id.rv_drag_city)

        // 设置 PopupWindow 的宽高
        val popupHeight = (XPopupUtils.getScreenHeight(requireContext()) * 0.4).toInt()  // 4/10 屏高

        // 创建新的 PopupWindow
        provincePopupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            popupHeight,
            true
        ).apply {
            setBackgroundDrawable(resources.getDrawable(R.drawable.shape_popup_background, null))
            isOutsideTouchable = true
            isFocusable = true
            elevation = 8f
            isClippingEnabled = true
        }

        // 初始化省份 RecyclerView
        provinceRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The province list is a copy of the current state; later state changes do not reach an
        // open popup.
        provinceAdapter = ProvinceAdapter(
            viewModel.stateFlow.value.province.toMutableList()
        ) { province, position ->
            provinceAdapter.setSelectedPosition(position)
            updateCityList(province.subCitys)
            viewModel.trySendAction(SetSelectionProvince(province))
        }
        provinceRecyclerView.adapter = provinceAdapter
        provinceRecyclerView.isNestedScrollingEnabled = false
        provinceRecyclerView.addItemDecoration(
            OptionItemDecoration(
                requireContext(),
                R.color.option_divider,
                resources.getDimension(R.dimen.icon_font_size),
                resources.getDimension(R.dimen.dp_size_0_5)
            )
        )

        // 初始化城市 RecyclerView
        cityRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Starts empty and hidden until a province is chosen; a city tap fills tvAddress and
        // closes the popup before the selection is sent.
        cityAdapter = CityAdapter(mutableListOf()) {
            updateSelection(it.name)
            viewModel.trySendAction(SetSelectionCity(it))
        }
        cityRecyclerView.adapter = cityAdapter
        cityRecyclerView.isNestedScrollingEnabled = false
        cityRecyclerView.addItemDecoration(
            OptionItemDecoration(
                requireContext(),
                R.color.option_divider,
                resources.getDimension(R.dimen.icon_font_size),
                resources.getDimension(R.dimen.dp_size_0_5)
            )
        )

        // 初始状态下隐藏城市列表
        cityRecyclerView.visibility = View.GONE

        // 显示 PopupWindow
        provincePopupWindow?.showAsDropDown(binding.tvAddress, 0, 8)  // 添加 8px 的垂直偏移
    }

    /**
     * The visibility lookup goes through the popup's content view, so it does nothing once
     * provincePopupWindow is null.
     */
    private fun updateCityList(cities: List<City>) {
        cityAdapter.updateData(cities)
        // 只有当城市列表有数据时才显示城市 RecyclerView
        provincePopupWindow?.contentView?.findViewById<RecyclerView>(R.id.rv_drag_city)?.visibility =
            if (cities.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Enabled only when both the address and category texts are non-empty; the view-model
     * selections are not consulted.
     */
    private fun updateNestStepState() {
        binding.nextStep.isEnabled = binding.tvAddress.text.toString().isNotEmpty()
                && binding.etCategory.text.toString().isNotEmpty()
    }

    /**
     * Setting tvAddress does not call updateNestStepState; the button is recomputed when
     * observeState next sees a state emission.
     */
    private fun updateSelection(name: String) {
        binding.tvAddress.text = name
        provincePopupWindow?.dismiss()
        provincePopupWindow = null
    }

    /**
     * On each state emission the button is recomputed from the two text fields, not from the
     * state's contents.
     */
    override fun observeState() {
        viewModel.stateFlow.onEach {
            binding.nextStep.isEnabled = binding.tvAddress.text.toString().isNotEmpty()
                    && binding.etCategory.text.toString().isNotEmpty()
        }.launchIn(lifecycleScope)
    }

    override fun observerEvent() {
        viewModel.eventFlow.onEach {
            when (it) {
                is Message -> showMessage(it.message)
                LoadingDismiss -> loading.dismiss()
                LoadingShow -> loading.show()
                // Refresh is sent first, then the current settings id is read: with an id the
                // screen pops back, without one the parent is told to show the clue list.
                Done -> {
                    parentViewModel.trySendAction(Refresh)
                    val newId = parentViewModel.stateFlow.value.clueRadarSettings?.id
                    newId?.let {
                        parentFragmentManager.popBackStack()
                    } ?: run {
                        // 没有新建task则跳转到线索列表
                        parentViewModel.trySendAction(Navigate(ClueRadarPage.List))
                    }
                }
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Both popups are dismissed here so neither outlives the fragment's view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissPopupWindow()
        provincePopupWindow?.takeIf {
            it.isShowing
        }?.dismiss()
    }

    /**
     * Assigned only inside showProvincePopupWindow; updateCityList and the city click run only
     * from that popup, after assignment.
     */
    private lateinit var cityAdapter: CityAdapter
    private var provincePopupWindow: PopupWindow? = null
    private lateinit var provinceAdapter: ProvinceAdapter

    override fun uiInit() {
        binding.toolbar.setNavigationOnClickListener {
            // With nothing on the back stack the screen is the activity's root, so back finishes
            // the activity.
            if (parentFragmentManager.backStackEntryCount == 0) {
                requireActivity().finish()
            } else {
                parentFragmentManager.popBackStack()
            }
        }

        // Pads the bottom bar by the system-bar inset and consumes the insets so child views do
        // not apply them again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.flConfirmScriptHint) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                0,
                0,
                0,
                systemBarsInsets.bottom
            )
            WindowInsetsCompat.CONSUMED
        }

        // Prefills both fields and replays the stored ids as selections, so saving unchanged
        // settings works without reselecting; the ids are converted with toInt.
        parentViewModel.stateFlow.value.clueRadarSettings?.let {
            binding.apply {
                etCategory.setText(it.cateName ?: "")
                tvAddress.setText(it.cityName ?: "")
                updateNestStepState()
                it.dispCityId?.let { oldCityId ->
                    viewModel.trySendAction(SetSelectionCity(City(oldCityId.toInt(), it.cityName ?: "")))
                }
                it.dispCateId?.let { oldCateId ->
                    viewModel.trySendAction(SetSelectionCate(ChildCate(it.cateName ?: "", oldCateId.toInt())))
                }
            }
        }

        // Every edit, including programmatic setText, refilters the list and re-evaluates the
        // button.
        binding.etCategory.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    filterResults(it.toString())
                    // The dropdown appears only for non-empty text with at least one match;
                    // otherwise it is torn down.
                    if (it.isNotEmpty() && filteredList.isNotEmpty()) {
                        showPopupWindow()
                    } else {
                        dismissPopupWindow()
                    }
                    updateNestStepState()
                }
            }

        })
        // Losing focus closes the category dropdown.
        binding.etCategory.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                dismissPopupWindow()
            }
        }

        binding.tvAddress.setOnAntiFastClickListener {
            showProvincePopupWindow()
        }

        binding.nextStep.apply {
            // The label is the literal save text when existing settings carry a category name,
            // otherwise the next-step string.
            text = parentViewModel.stateFlow.value.clueRadarSettings?.cateName?.let { "保存" } ?: getString(R.string.next_step_sya)
            setOnAntiFastClickListener {
                // Sends the trimmed category text and the existing settings id, which is null when
                // none exist yet.
                viewModel.trySendAction(
                    Save(
                        binding.etCategory.text.toString().trim(),
                        parentViewModel.stateFlow.value.clueRadarSettings?.id
                    )
                )
            }
        }
    }
}
