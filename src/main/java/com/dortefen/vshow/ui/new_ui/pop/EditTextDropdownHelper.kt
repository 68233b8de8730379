package com.dortefen.vshow.ui.new_ui.pop

import android.content.Context
import android.widget.EditText

/**
 * - 支持 EditText 输入过滤
 * - 支持多种使用场景
 */
object EditTextDropdownHelper {

    /**
     * 为 EditText 设置带过滤功能的下拉选择器
     *
     * @param context Context
     * @param editText 目标 EditText
     * @param items 初始选项列表
     * @param onItemSelected 选择监听
     * @return 配置好的下拉选择器
     */
    fun setupAutoComplete(
            context: Context,
            editText: EditText,
            items: List<String>,
            onItemSelected: (String, Int) -> Unit = { _, _ -> }
    ): EditTextDropdown {
        // Filtering is on, so the typed text narrows the listed items; the list is not opened
        // here.
        val dropdown =
                EditTextDropdown(context, editText).apply {
                    setItems(items)
                    setOnItemSelectedListener(onItemSelected)
                    setFilterEnabled(true) // 启用输入过滤
                }

        // 请求焦点
        editText.requestFocus()

        // The caller keeps this instance to show, update or dismiss the dropdown later.
        return dropdown
    }

    /**
     * 为 EditText 设置手动触发的下拉选择器
     *
     * @param context Context
     * @param editText 目标 EditText
     * @param items 选项列表
     * @param onItemSelected 选择监听
     * @return 配置好的下拉选择器
     */
    fun setupManualDropdown(
            context: Context,
            editText: EditText,
            items: List<String>,
            onItemSelected: (String, Int) -> Unit = { _, _ -> }
    ): EditTextDropdown {
        // Filtering is off, so every item stays listed whatever is typed; nothing opens until the
        // caller triggers it.
        return EditTextDropdown(context, editText).apply {
            setItems(items)
            setOnItemSelectedListener(onItemSelected)
            setFilterEnabled(false) // 禁用输入过滤
        }
    }

    /**
     * 便捷方法：为 EditText 直接显示包含全部选项的下拉
     */
    fun showDropdown(
            context: Context,
            editText: EditText,
            items: List<String>,
            onItemSelected: (String, Int) -> Unit = { _, _ -> }
    ) {
        // Each call builds a new dropdown and does not return it, so the caller cannot later
        // update or dismiss this one.
        val dropdown = setupManualDropdown(context, editText, items, onItemSelected)
        editText.requestFocus()
        dropdown.showAllItems()
    }
}
