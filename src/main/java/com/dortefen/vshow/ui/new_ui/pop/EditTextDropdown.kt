/*
 * Attaches a drop-down list, which never takes focus, under an EditText. Typing filters the stored
 * items by case-insensitive substring. Tapping the field shows every item, and tapping a row
 * writes that row's text into the field. The isItemSelecting and isProgrammaticChange flags wrap
 * setText calls so the text watcher ignores changes made in code. filterEnabled turns off both
 * typing-driven filtering and the tap-to-show-all. setItems must be given items before anything
 * can show.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import resources.R

/**
 * EditText下拉框封装类
 * 先下拉，根据key过滤选择，如果找不到可以另外还行输入
 * 
 */
class EditTextDropdown(
    private val context: Context,
    private val editText: EditText
) {
    
    private var allItems = listOf<String>()
    /**
     * Holds either allItems or the subset from the last filter pass.
     */
    private var filteredItems = listOf<String>()
    private var popupWindow: PopupWindow? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: DropdownItemAdapter? = null
    private var onItemSelectedListener: ((String, Int) -> Unit)? = null
    private var isItemSelecting = false
    private var textWatcher: TextWatcher? = null
    private var isProgrammaticChange = false
    private var filterEnabled = true
    
    init {
        setupPopupWindow()
        setupTextWatcher()
        // 设置点击事件，点击时显示所有选项
        editText.setOnClickListener {
            if (!isProgrammaticChange && filterEnabled) {
                showAllItems()
            }
        }
    }
    
    /**
     * 设置列表项数据
     */
    fun setItems(items: List<String>) {
        allItems = items
        // When filtering is off, the adapter gets the full list at once. When it is on, the list
        // is rebuilt at the next keystroke or tap.
        if (!filterEnabled) {
            filteredItems = items
            adapter?.updateItems(filteredItems)
        }
    }
    
    /**
     * 过滤并显示下拉列表
     */
    private fun filterAndShow(query: String) {
        filteredItems = if (query.isEmpty()) {
            allItems
        } else {
            // For example, query "ab" keeps "Abc" and "cab" but drops "acb".
            allItems.filter { it.contains(query, ignoreCase = true) }
        }
        
        // When nothing matches, the list is hidden instead of shown empty.
        if (filteredItems.isNotEmpty()) {
            adapter?.updateItems(filteredItems)
            showPopup()
        } else {
            hidePopup()
        }
    }
    
    /**
     * 隐藏下拉列表
     */
    private fun hidePopup() {
        popupWindow?.dismiss()
    }
    
    /**
     * 选择项目
     */
    private fun selectItem(item: String, position: Int) {
        // 设置标志，防止触发文本变化监听
        isItemSelecting = true
        // setText fires the watcher synchronously, and the flag set just before this keeps it from
        // filtering on the chosen text and reopening the list.
        editText.setText(item)
        editText.setSelection(item.length)
        isItemSelecting = false
        onItemSelectedListener?.invoke(item, position)
        hidePopup()
        // 保持EditText焦点
        editText.requestFocus()
    }
    
    /**
     * 设置下拉框
     */
    private fun setupPopupWindow() {
        val inflater = LayoutInflater.from(context)
        val popupView = inflater.inflate(R.layout.pop_dropdown_list, null)
        
        recyclerView = popupView.findViewById(R.id.dropdown_list)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            // Neither the list nor the window takes focus, so the EditText keeps the keyboard and
            // typing while the list is open.
            isFocusable = false
            isFocusableInTouchMode = false
        }
        
        popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        ).apply {
            isFocusable = false
            isTouchable = true
            // Outside touches do not close it, so the class closes it through hidePopup or
            // destroy.
            isOutsideTouchable = false
            elevation = 8f
        }
        
        adapter = DropdownItemAdapter { item, position ->
            selectItem(item, position)
        }
        recyclerView?.adapter = adapter
    }
    
    /**
     * 设置文本监听
     */
    private fun setupTextWatcher() {
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!isItemSelecting && filterEnabled && !isProgrammaticChange) {
                    // The query is trimmed, but emptiness is tested on the raw text. So a field
                    // holding only spaces filters with an empty query and shows every item.
                    val query = s?.toString()?.trim() ?: ""
                    if (!TextUtils.isEmpty(s)) {
                        filterAndShow(query)
                    } else {
                        hidePopup()
                    }
                }
            }
            
            override fun afterTextChanged(s: Editable?) {}
        }
        editText.addTextChangedListener(textWatcher)
    }
    
    /**
     * 显示下拉列表
     */
    private fun showPopup() {
        // Returns early when the list is already showing, so a narrower filter updates the rows in
        // place.
        if (popupWindow?.isShowing == true) {
            return
        }
        
        // Anchoring needs the EditText's window, so nothing shows before the EditText is attached.
        if (!editText.isAttachedToWindow) {
            return
        }
        
        val location = IntArray(2)
        editText.getLocationOnScreen(location)
        
        popupWindow?.showAsDropDown(editText, 0, 0)
    }
    
    /**
     * 销毁方法
     */
    fun destroy() {
        // After this the list can never show again, because popupWindow is null and every call on
        // it is null-safe.
        textWatcher?.let { editText.removeTextChangedListener(it) }
        popupWindow?.dismiss()
        popupWindow = null
    }
    
    /**
     * 手动隐藏下拉列表
     */
    fun hide() {
        hidePopup()
    }
    
    /**
     * 设置选择监听器
     */
    fun setOnItemSelectedListener(listener: (String, Int) -> Unit) {
        onItemSelectedListener = listener
    }
    
    /**
     * 设置默认显示文本
     */
    fun setDefaultText(text: String) {
        // The text watcher skips this change, so setting a default does not open the list.
        isProgrammaticChange = true
        editText.setText(text)
        isProgrammaticChange = false
    }
    
    /**
     * 设置是否启用过滤功能
     */
    fun setFilterEnabled(enabled: Boolean) {
        filterEnabled = enabled
        // Re-enabling filtering leaves the adapter on the full list until the next keystroke or
        // tap.
        if (!enabled) {
            // 禁用过滤时，恢复原始列表
            filteredItems = allItems
            adapter?.updateItems(filteredItems)
        }
    }
    
    /**
     * 立即显示所有选项
     */
    fun showAllItems() {
        if (allItems.isNotEmpty()) {
            filteredItems = allItems
            adapter?.updateItems(filteredItems)
            showPopup()
        }
    }
}
