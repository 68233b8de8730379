package com.dortefen.vshow.ui.magic.component.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider lines of the given color between the items of a vertical list: height px thick, inset
 * by margin px on both sides. gapTop adds space above the first item, gapBetween between items
 * (the divider is drawn in the middle of that gap).
 */
class OptionItemDecoration(
    context: Context,
    @ColorRes colorRes: Int,
    private val height: Float = 0f,
    private val margin: Float = 0f,
    private val gapTop: Float = 0f,
    private val gapBetween: Float = 0f,
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, colorRes)
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position == 0) {
            outRect.top = gapTop.toInt()
        } else {
            outRect.top = (height + gapBetween).toInt()
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (height <= 0f) return
        val left = parent.paddingLeft + margin
        val right = parent.width - parent.paddingRight - margin
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) <= 0) continue
            val bottom = child.top - gapBetween / 2f
            c.drawRect(left, bottom - height, right, bottom, paint)
        }
    }
}
