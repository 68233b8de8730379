/*
 * Extension helpers that build RecyclerView layout managers and item decorations from a Context,
 * attach them in one call, and add an auto-scroll behaviour. setupAutoScroll stores the adapter
 * under a view tag and registers a data observer. On each insertion, checkAndScroll reads that tag
 * back, sums item heights, and smoothly scrolls to the last item once the sum exceeds half the
 * display height. setupAutoScroll must run before items are inserted, or the tag lookup finds
 * nothing and no scroll happens.
 */
package com.dortefen.vshow.app.extension

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources3.R2
import com.dortefen.vshow.library.ui.recyclerview.layoutmanager.NonScrollableGridLayoutManager
import com.dortefen.vshow.library.ui.recyclerview.layoutmanager.WrapGridLayoutManager
import com.dortefen.vshow.ui.feature.directions.GridSpacingAllItemDecoration
import com.dortefen.vshow.ui.feature.directions.GridSpacingItemDecoration
import com.dortefen.vshow.ui.magic.component.decoration.OptionItemDecoration
import com.dortefen.vshow.ui.magic.component.layoutmanager.NonScrollableLinearLayoutManager

/**
 * Shared key that links the setTag call in setupAutoScroll with the getTag call in checkAndScroll,
 * so both must use this same value.
 */
private const val autoScrollAdapterTag = -576872248

/**
 * 绑定 Adapter 和 LayoutManager
 */
fun RecyclerView.bind(
    adapter: RecyclerView.Adapter<*>,
    layoutManager: RecyclerView.LayoutManager,
    itemDecoration: RecyclerView.ItemDecoration? = null,
) {
    // 设置适配器
    this.adapter = adapter

    // 设置布局管理器
    this.layoutManager = layoutManager
    // addItemDecoration appends to the view's list, so calling bind again with a decoration stacks
    // a second one instead of replacing the first.
    if (itemDecoration != null) {
        this.addItemDecoration(itemDecoration)
    }
}

// 垂直线性布局管理器
fun Context.verticalLinearLayoutManager(): LinearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

// 水平线性布局管理器
fun Context.horizontalLinearLayoutManager(): LinearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

// 垂直不能滚动线性动态网格布局
fun Context.nonScrollableDynamicGridLinearLayoutManager(spanCount: Int): LinearLayoutManager = NonScrollableGridLayoutManager(this, spanCount, RecyclerView.VERTICAL, false)

// 水平不能滚动线性布局管理器
fun Context.nonScrollableHorizontalLinearLayoutManager(): LinearLayoutManager = NonScrollableLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

fun Context.noScrollableThreeSpanGridLayoutManagerVertical(): GridLayoutManager = NonScrollableGridLayoutManager(this, 3, RecyclerView.VERTICAL, false)

// 垂直3网格布局管理器
fun Context.threeSpanGridLayoutManagerVertical() = WrapGridLayoutManager(this, 3, RecyclerView.VERTICAL, false)

// 垂直线性 2 网格布局管理器
fun Context.twoSpanGridLayoutManagerVertical() = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)

// 垂直动态网格网格布局管理器
fun Context.dynamicSpanGridLayoutManagerVertical(spanCount: Int) = GridLayoutManager(this, spanCount, RecyclerView.VERTICAL, false)

// 默认的垂直 itemDecoration
fun Context.defaultVerticalItemDecoration() = OptionItemDecoration(
    this,
    R2.color.decoration_color,
    this.resources.getDimension(R2.dimen.decoration_height),
    this.resources.getDimension(R2.dimen.decoration_margin),
)

// 3个网格ItemDecoration，间距值单位：dp
fun Context.threeSpanGridAllItemDecoration(padding: Float) = GridSpacingAllItemDecoration(3, padding.dp(this).toInt())

// 两个网格ItemDecoration
fun Context.twoSpanGridItemDecoration(padding: Float) = GridSpacingItemDecoration(2, padding)

// 3个网格ItemDecoration
fun Context.threeSpanGridItemDecoration(padding: Float) = GridSpacingItemDecoration(3, padding)

// 动态网格ItemDecoration
fun Context.dynamicSpanGridItemDecoration(spanCount: Int, padding: Float) = GridSpacingItemDecoration(spanCount, padding)

/**
 * 检查内容是否超过半个屏幕并在必要时滚动到最后一项
 */
private fun RecyclerView.checkAndScroll(wm: android.view.WindowManager) {
    // Returns without scrolling when setupAutoScroll has not stored an adapter, or when the tag
    // holds something other than an adapter.
    val adapter = getTag(autoScrollAdapterTag) as? RecyclerView.Adapter<*> ?: return

    // 计算内容的总高度（未显示的 item 使用估算高度）
    var totalHeight = 0
    // Visits every adapter position, not just the bound ones; an empty adapter leaves totalHeight
    // at 0, so the scroll branch and its position of -1 are never reached.
    for (i in 0 until adapter.itemCount) {
        val viewHolder = findViewHolderForAdapterPosition(i)
        // Bound rows add their measured height and unbound rows add the estimate. For example, 10
        // items with 4 bound at 200 px each, including position 0, give 4×200 + 6×200 = 2000.
        totalHeight += viewHolder?.itemView?.height ?: estimateItemHeight(adapter)
    }

    val displayMetrics = DisplayMetrics()
    wm.defaultDisplay.getMetrics(displayMetrics)
    val screenHeight = displayMetrics.heightPixels
    // For a heightPixels of 2400, the threshold is 1200.0, and the Int total is compared against
    // this Double.
    val halfScreenHeight = screenHeight * 0.5

    // The comparison is strictly greater, so content exactly at half the screen height does not
    // scroll.
    if (totalHeight > halfScreenHeight) {
        val lastPosition = adapter.itemCount - 1
        android.util.Log.d("AutoScroll", "Content height ($totalHeight) exceeds threshold ($halfScreenHeight), scrolling to position $lastPosition")
        smoothScrollToPosition(lastPosition)
    } else {
        android.util.Log.d("AutoScroll", "Content height ($totalHeight) below threshold ($halfScreenHeight), no scroll needed")
    }
}

/**
 * 估算单个 item 的高度
 */
private fun RecyclerView.estimateItemHeight(adapter: RecyclerView.Adapter<*>): Int {
    if (adapter.itemCount > 0) {
        val viewHolder = findViewHolderForAdapterPosition(0)
        // Falls back to 100 px when position 0 has no bound view, for example after it scrolls off
        // screen or before the first layout.
        return viewHolder?.itemView?.height ?: 100
    }
    return 100
}

/**
 * 设置 RecyclerView 的自动滚动功能
 * @param adapter RecyclerView 的适配器
 * @param windowManager WindowManager 用于获取屏幕高度
 */
fun RecyclerView.setupAutoScroll(
    adapter: RecyclerView.Adapter<*>,
    windowManager: android.view.WindowManager
) {
    // 保存适配器实例到 RecyclerView
    setTag(autoScrollAdapterTag, adapter)

    // 添加数据变化观察者
    adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            // Only insertions trigger the check; changes, removals and moves do not. The check
            // runs during the notify call, before the new rows are laid out, so inserted rows
            // usually count with estimated heights.
            checkAndScroll(windowManager)
        }
    })

    // 添加布局变化监听器
    addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
    }

    // 处理滚动状态改变
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }
    })
}
