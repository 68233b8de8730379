/*
 * Watches a NestedScrollView through its view tree and calls loadMore when the bottom of the
 * viewport comes within preloadThreshold pixels of the bottom of the content. The isLoading and
 * hasMore checks can block the call. The listener is attached at construction, so no other setup
 * is needed.
 */
package com.dortefen.vshow.library.ui.scroll

import androidx.core.widget.NestedScrollView

/**
 *  @Description: 监听scrollview滚动 实现预加载更多
 *
 *  preloadThreshold 预加载缓存位置,距离底部800 加载更多
 */
class ScrollViewPaginationListener(
    private val scrollView: NestedScrollView,
    private val loadMore: () -> Unit,
    private val isLoading: () -> Boolean,
    private val hasMore: () -> Boolean,
    private val preloadThreshold: Int = 800 // 距离底部 800px 时预加载
) {

    private var lastScrollY = 0

    init {
        scrollView.viewTreeObserver.addOnScrollChangedListener {
            val scrollY = scrollView.scrollY
            val scrollViewHeight = scrollView.height
            // Reads the single content child, so the scroll view must already hold it.
            val contentHeight = scrollView.getChildAt(0).height

            // 判断是否滚动到了距离底部 preloadThreshold px
            if (!isLoading() && hasMore() &&
                scrollViewHeight + scrollY >= contentHeight - preloadThreshold
            ) {
                // Example: with height 1000, threshold 800 and content 3000, scrollY 1200 gives
                // 2200 >= 2200 and loads. There is no direction check, so any scroll change in
                // that zone fires again while isLoading is false.
                loadMore()
            }

            lastScrollY = scrollY
        }
    }
}
