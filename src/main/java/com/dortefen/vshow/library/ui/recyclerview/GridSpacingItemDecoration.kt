package com.dortefen.vshow.library.ui.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps of spacing px between the cells of a grid with spanCount columns. With includeEdge the
 * left and right edges get edgeSpacing px, and the first row gets edgeSpacing px above it.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val edgeSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        val edge = if (includeEdge) edgeSpacing else 0
        // Each row is edge + (spanCount - 1) * spacing + edge wide in gaps; every cell gets the
        // same share of it, so the cells stay equally wide.
        val total = 2 * edge + (spanCount - 1) * spacing
        val share = total / spanCount
        outRect.left = if (column == 0) edge else edge + column * spacing - column * share
        outRect.right = share - outRect.left
        if (position < spanCount) {
            outRect.top = edge
        } else {
            outRect.top = spacing
        }
    }
}
