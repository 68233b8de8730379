/*
 * Scroll listener for a grid list that asks for the next page when the user scrolls down near the
 * end. The caller's isLoading and hasMore decide whether loadMore may run.
 */
package com.dortefen.vshow.library.ui.recyclerview.pagination

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridPaginationScrollListener(
    private val layoutManager: GridLayoutManager,
    private val loadMore: () -> Unit,
    private val isLoading: () -> Boolean,
    private val hasMore: () -> Boolean
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Upward scrolls and zero dy never trigger loading.
        if (dy <= 0) return

        val totalItemCount = layoutManager.itemCount
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        // Loads within 10 positions of the end: with 50 items, last visible position 40 loads (40
        // >= 40). Every further downward scroll fires again until isLoading returns true.
        if (!isLoading() && hasMore() && lastVisibleItem >= totalItemCount - 10) {
            // post runs loadMore after the current scroll callback.
            recyclerView.post { loadMore() }
        }
    }
}
