package com.dortefen.vshow.ui.feature.directions

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A gap of spaceWidth dp between the items of a horizontal list; none before the first item.
 */
class HorizontalSpacingDecoration(
    context: Context,
    spaceWidth: Float = 8f
) : RecyclerView.ItemDecoration() {

    private val space = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, spaceWidth, context.resources.displayMetrics
    ).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0) outRect.left = space
    }
}
