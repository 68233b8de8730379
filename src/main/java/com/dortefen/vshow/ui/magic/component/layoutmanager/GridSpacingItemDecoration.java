/*
 * Splits a fixed spacing across the columns of a grid so that every gap between items, and the
 * outer edges when includeEdge is set, equals spacing. Each item gets a left and right share based
 * on its column.
 */
package com.dortefen.vshow.ui.magic.component.layoutmanager;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;  // 列数
    public final int spacing;     // 间距
    public final boolean includeEdge;  // 是否包含边缘

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            // Without an adapter position, the layout position still gives the item a column.
            position = parent.getChildLayoutPosition(view);
        }
        int column = position % spanCount;

        if (includeEdge) {
            // 包含边缘的间距计算
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // 不包含边缘的间距计算
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;

            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
