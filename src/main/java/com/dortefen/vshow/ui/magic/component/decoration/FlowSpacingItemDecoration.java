/*
 * Sets the spacing around each RecyclerView item, depending on whether a FlowLayoutManager lays
 * out the list. In a flow layout with edges, each item gets left, right and top spacing, and gets
 * bottom spacing only when isLastRow holds. In a flow layout without edges, items get right and
 * bottom spacing. Any other layout manager gets spacing on all four sides, or half of it per side
 * without edges.
 */
package com.dortefen.vshow.ui.magic.component.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.library.flowlayout.FlowLayoutManager;

public class FlowSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final boolean includeEdge;

    public FlowSpacingItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    /**
     * This is fixed at 1, so isLastRow is true only for the final adapter position: with 5 items,
     * only position 4 gets bottom spacing.
     */
    public final int getSpanCount(RecyclerView parent) {
        return 1;
    }

    public final boolean isLastRow(int position, int itemCount, RecyclerView parent) {
        return position >= itemCount - getSpanCount(parent);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        // An item being removed or not yet bound has no adapter position, so it keeps the zero
        // offsets that the base call set.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int itemCount = parent.getAdapter().getItemCount();


        if (layoutManager instanceof FlowLayoutManager) {
            if (includeEdge) {
                outRect.left = spacing;
                outRect.right = spacing;
                outRect.top = spacing;

                // 只在最后一行添加bottom间距
                if (isLastRow(position, itemCount, parent)) {
                    outRect.bottom = spacing;
                } else {
                    outRect.bottom = 0;
                }
            } else {
                // Left is not set here, so it stays 0 from the base call.
                outRect.right = spacing;
                outRect.top = 0;
                outRect.bottom = spacing;
            }
        } else {
            // 非流式布局，使用统一间距
            if (includeEdge) {
                outRect.left = spacing;
                outRect.right = spacing;
                outRect.top = spacing;
                outRect.bottom = spacing;
            } else {
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
                outRect.top = spacing / 2;
                outRect.bottom = spacing / 2;
            }
        }
    }
}
