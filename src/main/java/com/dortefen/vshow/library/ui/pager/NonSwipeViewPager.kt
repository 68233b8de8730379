/*
 * ViewPager that ignores touch: both touch handlers return false, so swipes never turn pages and
 * touches go to the child views. Pages must be changed in code, for example with setCurrentItem. A
 * null context throws at construction because of the !! casts.
 */
package com.dortefen.vshow.library.ui.pager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NonSwipeViewPager : ViewPager {
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false // 不拦截事件，交给子View处理
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false // 禁止处理触摸事件
    }
}
