/*
 * Draws a horizontal tab strip for a ViewPager. setViewPager builds one equal-width tab per
 * adapter page and wires taps to the pager, while a shared page listener moves currentTab whenever
 * the pager selects a page. updateTabSelection restyles the tabs from currentTab and requests a
 * redraw, and onDraw paints the indicator under the tab at that index. The pager must already have
 * its adapter when setViewPager is called.
 */
package com.dortefen.vshow.library.ui.tab

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.dortefen.vshow.library.ui.databinding.LayoutTabBinding

/**
 * A row of tabs bound to a ViewPager: one tab per page title, a tap selects the page, and the
 * selected tab is bold with an indicator line under it.
 */
class SlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val tabsContainer = LinearLayout(context)
    private val tabs = mutableListOf<LayoutTabBinding>()
    private var viewPager: ViewPager? = null
    private var currentTab = 0
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
    /**
     * 2 dp in pixels, e.g. 6 px at density 3.0.
     */
    private val indicatorHeight = 2f * resources.displayMetrics.density

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            currentTab = position
            updateTabSelection()
        }
    }

    init {
        isFillViewport = true
        // Without this the scroll view skips onDraw, so the indicator would never be painted.
        setWillNotDraw(false)
        isHorizontalScrollBarEnabled = false
        addView(tabsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setViewPager(vp: ViewPager) {
        val adapter = vp.adapter ?: throw IllegalStateException("ViewPager does not have adapter instance.")
        // Detaches the listener from any earlier pager so a rebind leaves only the new pager
        // driving the selection.
        viewPager?.removeOnPageChangeListener(pageChangeListener)
        viewPager = vp
        vp.addOnPageChangeListener(pageChangeListener)
        tabsContainer.removeAllViews()
        tabs.clear()
        val inflater = LayoutInflater.from(context)
        for (i in 0 until adapter.count) {
            val tab = LayoutTabBinding.inflate(inflater, tabsContainer, false)
            tab.titleView.text = adapter.getPageTitle(i)
            tab.root.setOnClickListener { vp.currentItem = i }
            // Width 0 with weight 1 splits the strip evenly, e.g. three tabs each take a third;
            // fillViewport stretches the container to the view's width.
            tabsContainer.addView(tab.root, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            tabs.add(tab)
        }
        // Syncs with the page already shown, since adding the listener does not report it through
        // onPageSelected.
        currentTab = vp.currentItem
        updateTabSelection()
    }

    private fun updateTabSelection() {
        tabs.forEachIndexed { index, tab ->
            val selected = index == currentTab
            tab.root.isSelected = selected
            tab.titleView.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // getOrNull skips drawing when there are no tabs or currentTab is out of range.
        val tab = tabs.getOrNull(currentTab)?.root ?: return
        canvas.drawRect(
            tab.left.toFloat(),
            height - indicatorHeight,
            tab.right.toFloat(),
            height.toFloat(),
            indicatorPaint
        )
    }
}
