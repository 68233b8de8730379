/*
 * Pulses the text colour between its original colour and the same colour at half alpha, reversing
 * each second without end. The isFlickering flag, set from the XML attribute or by startFlicker,
 * keeps a second animator from starting. stopFlicker, which also runs on detach, cancels the
 * animator, clears the flag and restores the saved colour.
 */
package com.dortefen.vshow.ui.magic.component.widget

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import resources.R

@SuppressLint("UseKtx")
class FlickerTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Reassigned in init after the superclass has applied any XML text colour. It is the base of
     * the pulse and the colour restored on stop.
     */
    private var originalColor: Int = currentTextColor // 保存原始颜色
    private var isFlickering: Boolean = false
    private var animator: ValueAnimator? = null

    init {
        // 添加自定义属性获取
        originalColor = currentTextColor
        attrs?.let {
            val styledAttributes = context.obtainStyledAttributes(it, R.styleable.singleAttrIds, 0, 0);
            isFlickering = styledAttributes.getBoolean(R.styleable.singleAttrIds_isFlickering, false);
            styledAttributes.recycle();
        }

        if (isFlickering) {
            // 清除标记，否则 startFlicker 会直接返回
            isFlickering = false
            startFlicker();
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow();
        // 如果设置了自动闪烁，启动闪烁动画
        if (isFlickering) {
            startFlicker();
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopFlicker()
    }

    // 开始闪烁动画
    fun startFlicker() {
        if (isFlickering) return // 防止重复启动

        isFlickering = true

        // 创建透明度变化的动画
        val startColor = originalColor
        // Example: an opaque colour with alpha 255 becomes 255 * 0.5 = 127.5, truncated to 127,
        // with red, green and blue unchanged.
        val endColor = Color.argb(
            (Color.alpha(originalColor) * 0.5f).toInt(),
            Color.red(originalColor),
            Color.green(originalColor),
            Color.blue(originalColor)
        )

        animator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            startColor,
            endColor,
        ).apply {
            duration = 1000 // 1秒完成一次闪烁
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE

            // Each frame changes currentTextColor, so the saved originalColor is the only way back
            // to the starting colour.
            addUpdateListener { animation ->
                val color = animation.animatedValue as Int
                setTextColor(color)
            }

            start()
        }
    }

    // 停止闪烁动画
    fun stopFlicker() {
        // Clearing the flag lets a later startFlicker run again. Setting the colour after cancel
        // replaces whatever mid-pulse colour the last frame left.
        isFlickering = false
        animator?.cancel()
        animator = null
        setTextColor(originalColor) // 恢复原始颜色
    }
}
