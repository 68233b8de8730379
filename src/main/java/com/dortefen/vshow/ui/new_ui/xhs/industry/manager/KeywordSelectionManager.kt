/*
 * Keeps a capped set of IndustryType selections keyed by id, so adding an id that is already
 * stored replaces its entry. An add past the cap is refused and reported through onMaxListener.
 * Removals and bulk replacement never call onMaxListener.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry.manager

import com.dortefen.vshow.ui.new_ui.xhs.industry.data.IndustryType

/**
 * @param maxSelections 最大可选数量
 * @param onMaxListener 满足数量极值时回调
 */
class KeywordSelectionManager(private val maxSelections: Int = 5, private val onMaxListener: () -> Unit) {
    // 存储选中的关键词
    private val selectedItems = mutableMapOf<String, IndustryType>()

    // 是否可以继续添加解读
    fun canSelectMore(): Boolean = selectedItems.size < maxSelections

    /**
     * 添加选择的解读
     */
    fun selectItem(item: IndustryType): Boolean {
        // Only the count is checked. With the cap at 5 and five ids stored, a sixth add is
        // refused, and so is re-adding an id that is already stored.
        return if (canSelectMore()) {
            selectedItems[item.id] = item
            true
        } else {
            onMaxListener()
            false
        }
    }

    /**
     * 取消选择已选择的解读
     */
    fun unSelectItem(item: IndustryType) {
        selectedItems.remove(item.id)
    }

    fun toggleSelection(item: IndustryType): Boolean {
        // Removing an existing id also returns true. So true means the set changed, and false
        // means only that the cap blocked an add.
        return if (selectedItems.containsKey(item.id)) {
            selectedItems.remove(item.id)
            true
        } else if (canSelectMore()) {
            selectedItems[item.id] = item
            true
        } else {
            onMaxListener()
            false
        }
    }

    fun isSelected(item: IndustryType): Boolean {
        return selectedItems.containsKey(item.id)
    }

    fun getSelectedItems(): List<IndustryType> {
        // Returns a copy of the values, in the map's insertion order.
        return selectedItems.values.toList()
    }

    fun removeSelections(items: List<IndustryType>) {
        items.forEach { selectedItems.remove(it.id) }
    }

    // 清除所有选择
    fun clearSelections() = selectedItems.clear()

    // 设置初始选择
    fun setSelectedItems(items: List<IndustryType>) {
        selectedItems.clear()
        // Only the first maxSelections items are kept: with a cap of 5, seven items keep the first
        // five, and onMaxListener is not called. Repeated ids collapse into one entry.
        items.take(maxSelections).forEach { selectedItems[it.id] = it }
    }
}
