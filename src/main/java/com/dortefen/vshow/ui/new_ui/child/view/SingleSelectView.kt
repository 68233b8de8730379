/*
 * Single-choice list laid out two items per row, each item a radio image beside a text label.
 * setData rebuilds all rows from scratch and applies an optional default. Taps and the setSelected
 * methods all go through selectItem, which stores the choice, redraws every radio image and then
 * notifies the listener. itemViews and radioViews are filled in item order, so a radio view's
 * index equals its item's position, and updateSelectedState relies on that.
 */
package com.dortefen.vshow.ui.new_ui.child.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import resources.R

class SingleSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var items: List<String> = emptyList()
    /**
     * -1 means nothing is selected; otherwise this is an index into items, kept in step with
     * selectedItem.
     */
    private var selectedPosition: Int = -1
    private var selectedItem: String? = null
    private var onItemSelectedListener: OnItemSelectedListener? = null

    /**
     * Cleared and refilled together with the child rows in setData, so indices stay aligned with
     * items.
     */
    private val itemViews = mutableListOf<LinearLayout>()
    private val radioViews = mutableListOf<ImageView>()

    fun interface OnItemSelectedListener {
        fun onItemSelected(item: String, position: Int)
    }

    init {
        orientation = VERTICAL
        initView()
    }

    fun getSelectedPosition(): Int = selectedPosition

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        onItemSelectedListener = listener
    }

    /**
     * Lambda overload that wraps the function in an OnItemSelectedListener and replaces any
     * listener set before.
     */
    fun setOnItemSelectedListener(listener: (String, Int) -> Unit) {
        onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(item: String, position: Int) {
                listener(item, position)
            }
        }
    }

    fun getSelectedItem(): String? = selectedItem

    private fun createItemView(item: String, position: Int, parentRow: LinearLayout) {
        val itemView = LinearLayout(context).apply {
            orientation = HORIZONTAL
            gravity = android.view.Gravity.CENTER_VERTICAL
            setPadding(24, 20, 24, 20)
            // Width 0 with weight 1 splits a row evenly between its items, so a lone last item of
            // an odd-length list fills its row by itself.
            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                // An odd position is the second item in its row, so it gets a 50 px gap from the
                // first.
                if (position % 2 == 1) {
                    marginStart = 50 // 右侧项目添加左边距
                }
            }
        }

        val radioView = ImageView(context).apply {
            layoutParams = LayoutParams(50, 50).apply {
                marginEnd = 30
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(R.drawable.ic_radio_default)
        }

        val textView = TextView(context).apply {
            text = item
            textSize = 18f
            setTextColor(ContextCompat.getColor(context, R.color.theme_color))
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }

        // 防止子元素拦截点击事件
        radioView.isClickable = false
        textView.isClickable = false

        itemView.addView(radioView)
        itemView.addView(textView)

        // The whole item is the click target. selectItem ignores a tap on the item that is already
        // selected.
        itemView.setOnClickListener {
            selectItem(item, position)
        }

        itemViews.add(itemView)
        radioViews.add(radioView)
        parentRow.addView(itemView)
    }

    private fun createRowViews() {
        var currentRow: LinearLayout? = null

        // Even indices open a new row. For example, 5 items give rows [0,1], [2,3] and [4], with a
        // 20 px top margin on every row except the first.
        items.forEachIndexed { index, item ->
            if (index % 2 == 0) {
                currentRow = LinearLayout(context).apply {
                    orientation = HORIZONTAL
                    gravity = android.view.Gravity.CENTER
                    layoutParams = LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                    ).apply {
                        if (index > 0) topMargin = 20
                    }
                }
                addView(currentRow)
            }
            // Non-null here because index 0 is even, so a row always exists before the first item
            // is created.
            createItemView(item, index, currentRow!!)
        }
    }

    private fun initView() {

        isBaselineAligned = false

    }

    private fun selectItem(item: String, position: Int) {
        // Re-selecting the current position returns early, so the listener fires only on a real
        // change. This includes an item preselected through setData, whose first tap is ignored.
        if (selectedPosition == position) return

        selectedItem = item
        selectedPosition = position
        updateSelectedState()
        onItemSelectedListener?.onItemSelected(item, position)
    }

    private fun updateSelectedState() {
        // Every radio is redrawn: the checked icon for selectedPosition and the cancel icon for
        // all others. With -1, all show the cancel icon, so the ic_radio_default set in
        // createItemView does not stay visible after setData.
        radioViews.forEachIndexed { index, radioView ->
            if (index == selectedPosition) {
                radioView.setImageResource(R.drawable.ic_tree_checked)
            } else {
                radioView.setImageResource(R.drawable.ic_tree_cancel)
            }
        }
    }

    fun setSelectedItem(item: String) {
        // indexOf finds the first match, so with duplicate labels the earliest one is selected.
        // Labels not in the list are ignored.
        val pos = items.indexOf(item)
        if (pos != -1) {
            selectItem(item, pos)
        }
    }

    fun setSelectedPosition(position: Int) {
        // Out-of-range positions, including any position on an empty list, are ignored.
        if (position in items.indices) {
            selectItem(items[position], position)
        }
    }

    fun clearSelection() {
        // Clears the choice without notifying the listener.
        selectedItem = null
        selectedPosition = -1
        updateSelectedState()
    }

    fun setData(items: List<String>, defaultSelected: String? = null) {
        this.items = items
        // A default that is not in items leaves the fields at null and -1, because indexOf then
        // also returns -1. The listener is not called for the default.
        this.selectedItem = defaultSelected?.takeIf { it in items }
        this.selectedPosition = if (defaultSelected != null) items.indexOf(defaultSelected) else -1

        // 清空现有行视图
        removeAllViews()
        itemViews.clear()
        radioViews.clear()

        // 重新创建按行显示的项目视图
        createRowViews()
        // Runs after the rows exist, so the default selection is drawn.
        updateSelectedState()
    }
}
