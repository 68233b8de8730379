/*
 * GridLayoutManager whose layout pass catches an IndexOutOfBoundsException thrown by the base
 * layout and writes it to the log. The app keeps running, but that layout pass ends early.
 */
package com.dortefen.vshow.library.ui.recyclerview.layoutmanager

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WrapGridLayoutManager(private val context: Context, private val spanCount: Int, private val orientation: Int, private val reverseLayout: Boolean = false) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("TAG", "meet a IOOBE in RecyclerView")
        }
    }
}
