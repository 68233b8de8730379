/*
 * Wraps a Spinner whose first entry is always a prompt: either the fixed "请选择" text or a given
 * default, followed by the caller's items. setItems rebuilds the adapter and resets a flag, so the
 * first onItemSelected call after it is swallowed and only later choices reach the listener.
 * getSelectedItem and getSelectedItemPosition treat index 0 as no selection and shift the other
 * indices down by one.
 */
package com.dortefen.vshow.ui.new_ui.child

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.resources3.R2
import com.dortefen.vshow.databinding.DropdownSelectorLayoutBinding
import kotlin.jvm.JvmOverloads

class DropdownSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: DropdownSelectorLayoutBinding

    /**
     * Set this before setItems if the default value should be reported to the listener.
     */
    private var selectedItemListener: ((Any?) -> Unit)? = null

    /**
     * Reset to false by setItems; the first onItemSelected call after that only flips it to true
     * and notifies no one.
     */
    private var initialSelectionMade = false

    init {
        orientation = VERTICAL
        // Inflate the layout
        binding = DropdownSelectorLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        binding.spinner.background = AppCompatResources.getDrawable(context, R2.drawable.dropdown_background)
        // Set up the spinner item selected listener
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The first callback after setItems comes from the spinner's own initial
                // selection, not from the user, so it is skipped.
                if (initialSelectionMade) {
                    val selectedItem = parent?.getItemAtPosition(position)
                    selectedItemListener?.invoke(selectedItem)
                } else {
                    initialSelectionMade = true
                }
                // Recolors the shown text white after every selection, including the skipped one.
                view?.findViewById<TextView>(android.R.id.text1)?.setTextColor(Color.WHITE)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    fun getSelectedItem(): Any? {
        // Index 0 is the prompt, so it yields null.
        if (binding.spinner.selectedItemPosition > 0) {
            return binding.spinner.selectedItem
        }
        return null
    }

    /**
     * Example: with items [A, B], choosing B puts the spinner at 2 and returns 1; the prompt
     * returns -1.
     */
    fun getSelectedItemPosition(): Int {
        //请选择=0  选项值位置=选项位置-1
        val selectedItemPosition: Int = binding.spinner.selectedItemPosition
        var position = -1
        if (selectedItemPosition > 0) {
            position = selectedItemPosition - 1
        }
        return position
    }

    fun setItems(
        items: List<Any>,
        itemLayout: Int = R2.layout.spinner_item,
        dropdownLayout: Int = R2.layout.spinner_dropdown_item,
        defaultValue: String?
    ) {


        // The prompt takes index 0, so the caller's items start at index 1.
        val concatenatedList: MutableList<Any> = ArrayList()
        if (TextUtils.isEmpty(defaultValue)) {
            concatenatedList.add("请选择")
        } else {
            concatenatedList.add(defaultValue!!)
            // A non-empty default is reported to the listener right away, before the adapter is
            // even set.
            selectedItemListener?.invoke(defaultValue)
        }
        concatenatedList.addAll(items)
        val adapter = object : ArrayAdapter<Any>(
            context,
            itemLayout,
            android.R.id.text1,
            concatenatedList
        ) {

            // Also colors the dropdown rows' text white.
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view = super.getDropDownView(position, convertView, parent)
                val textView = view.findViewById<TextView>(android.R.id.text1)
                textView?.setTextColor(Color.WHITE)
                return view
            }
        }


        adapter.setDropDownViewResource(dropdownLayout)


        binding.spinner.adapter = adapter

        // Set default selection to the first item
        binding.spinner.setSelection(0)

        // Reset after setSelection(0), so the spinner's next onItemSelected call is treated as the
        // initial one and skipped.
        initialSelectionMade = false
    }

    /**
     * Replaces any previous listener.
     */
    fun setOnItemSelectedListener(listener: (Any?) -> Unit) {
        selectedItemListener = listener
    }
}
