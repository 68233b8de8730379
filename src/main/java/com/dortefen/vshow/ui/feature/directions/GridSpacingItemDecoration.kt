package com.dortefen.vshow.ui.feature.directions

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps of padding dp between the cells of a grid with spanCount columns; the outer edges get none.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val padding: Float
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spacing = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, padding, parent.resources.displayMetrics
        ).toInt()
        val column = position % spanCount
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        if (position >= spanCount) outRect.top = spacing
    }
}
