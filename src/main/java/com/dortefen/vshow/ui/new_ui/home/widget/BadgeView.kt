/*
 * Shows a count badge: a text view that paints a red fill with a thin white rim behind its text.
 * setCount picks a Mode from the count and rewrites the size, text and padding. onDraw then paints
 * the dot or rounded shape for that mode before the base class draws the text. setCount needs the
 * view to already have layout params, since it edits them in place.
 */
package com.dortefen.vshow.ui.new_ui.home.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView

class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Rim width in pixels, fixed at construction; both shapes inset the red fill by this much.
     */
    private val stroke = dp(1f)
    private var mode = Mode.NONE

    private fun dp(v: Int) = dp(v.toFloat())

    /**
     * Rounds to the nearest pixel: 1dp at density 2.75 gives 2.75 + 0.5 = 3.25, truncated to 3.
     */
    private fun dp(v: Float): Int {
        val dm: DisplayMetrics = context.resources.displayMetrics
        return (v * dm.density + 0.5f).toInt()
    }

    private fun drawRound(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // A radius of half the height gives semicircular ends; at the 15dp square size the shape
        // is a circle.
        val radius = h / 2f
        val stroke = stroke.toFloat()

        paint.style = Paint.Style.FILL
        // 白边
        paint.color = Color.WHITE
        canvas.drawRoundRect(0f, 0f, w, h, radius, radius, paint)

        // 红色主体
        paint.color = 0xFFFF4444.toInt()
        canvas.drawRoundRect(
            stroke,
            stroke,
            w - stroke,
            h - stroke,
            radius - stroke,
            radius - stroke,
            paint
        )
    }

    private fun drawDot(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        val cx = w / 2f
        val cy = h / 2f
        val radius = h / 2f
        val stroke = stroke

        paint.style = Paint.Style.FILL
        // 白环（整圆）
        paint.color = Color.WHITE
        canvas.drawCircle(cx, cy, radius, paint)

        // 红色主体（整圆，覆落在白环之上，露出细白边）
        paint.color = 0xFFFF4444.toInt()
        canvas.drawCircle(cx, cy, radius - stroke, paint)
    }

    override fun onDraw(canvas: Canvas) {
        when (mode) {
            Mode.DOT -> drawDot(canvas)
            Mode.SINGLE, Mode.MULTI -> drawRound(canvas)
            Mode.NONE -> Unit
        }
        // The background is painted first so the text drawn by the base class lands on top.
        super.onDraw(canvas)
    }

    fun setCount(count: Int?) {
        if (count == null) {
            visibility = GONE
            mode = Mode.NONE
            return
        }
        visibility = VISIBLE

        val lp = layoutParams
        when {

            // 0 个：红点
            count <= 0 -> {
                mode = Mode.DOT
                text = ""
                lp.width = dp(12)
                lp.height = dp(12)
                layoutParams = lp
                setPadding(0, 0, 0, 0)
            }

            // 个位数：红色圆形
            count.toString().length == 1 -> {

                mode = Mode.SINGLE
                text = "${count}"
                lp.width = dp(15)
                lp.height = dp(15)
                layoutParams = lp
                setPadding(0, 0, 0, 0)
            }

            // 两位及以上数字态，超过 99 显示 "99+"
            else -> {
                mode = Mode.MULTI
                // For example, 42 shows "42" and 150 shows "99+".
                text = if (count > 99) {
                    "99+"
                } else {
                    "$count"
                }
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.height = dp(15)
                layoutParams = lp
                setPadding(dp(5), 0, dp(5), 0)
            }

        }

        // Layout is requested because the size may change; invalidate redraws the background even
        // when the size stays the same.
        requestLayout()
        invalidate()
    }

    fun halfHeight(): Int {
        // Before measurement this falls back to the laid-out height, and it returns 0 if neither
        // is set yet.
        val h = measuredHeight.takeIf { it > 0 } ?: height
        return h / 2
    }

    enum class Mode { NONE, DOT, SINGLE, MULTI }
}
