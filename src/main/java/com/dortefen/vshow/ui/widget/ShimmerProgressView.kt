/*
 * Draws a rounded rectangle filled with a fixed horizontal two-color gradient, with a white
 * highlight band sweeping left to right across it in an endless loop. A ValueAnimator writes a 0
 * to 1 offset and invalidates on each frame, and onDraw rebuilds the highlight shader from that
 * offset before painting it over the background. onSizeChanged sets the bounds and the background
 * shader from the view size, so nothing useful is drawn before the first layout. The animation
 * starts on attach and is cancelled on detach, and startShimmer and stopShimmer do the same on
 * demand.
 */
package com.dortefen.vshow.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class ShimmerProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shimmerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var shimmerAnimator: ValueAnimator? = null
    /**
     * Progress of the sweep, from 0 to 1. The animator writes it and updateShimmerGradient reads
     * it.
     */
    private var shimmerOffset = 0f

    private val rectF = RectF()
    /**
     * Raw pixels, not scaled by screen density.
     */
    private val cornerRadius = 8f // px

    init {
        setupShimmerAnimation()
    }

    private fun setupShimmerAnimation() {
        shimmerAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1500L // 1.5 seconds per loop
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                shimmerOffset = animation.animatedValue as Float
                // Triggers onDraw, which rebuilds the highlight shader at the new offset.
                invalidate()
            }
        }
    }

    private fun updateBackgroundGradient() {
        // Solid gradient background: #B946D4 to #0055FF
        backgroundPaint.shader = LinearGradient(
            0f, 0f, width.toFloat(), 0f,
            intArrayOf(
                Color.parseColor("#B946D4"),
                Color.parseColor("#0055FF")
            ),
            null,
            Shader.TileMode.CLAMP
        )
    }

    private fun updateShimmerGradient() {
        // Shimmer gradient: transparent white -> semi-transparent white -> transparent white
        val shimmerWidth = width * 0.3f // Shimmer highlight width
        // Moves the band from fully off the left edge to fully off the right edge. With width 100
        // the band is 30 wide, so an offset of 0 gives startX -30, an offset of 0.5 gives 35, and
        // an offset of 1 gives 100.
        val startX = -shimmerWidth + (width + shimmerWidth) * shimmerOffset

        shimmerPaint.shader = LinearGradient(
            startX, 0f, startX + shimmerWidth, 0f,
            intArrayOf(
                0x00FFFFFF,
                Color.parseColor("#CCFFFFFF"), // Semi-transparent white for shimmer
                0x00FFFFFF
            ),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        shimmerAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The offset keeps its last value, so later draws show the band frozen where it stopped.
        shimmerAnimator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw solid gradient background
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, backgroundPaint)

        // Draw shimmer effect on top
        updateShimmerGradient()
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, shimmerPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The rectangle covers the whole view. Until this first runs it is empty, and both draws
        // paint nothing.
        rectF.set(0f, 0f, w.toFloat(), h.toFloat())
        updateBackgroundGradient()
        updateShimmerGradient()
    }

    /**
     * Start the shimmer animation
     */
    fun startShimmer() {
        shimmerAnimator?.start()
    }

    /**
     * Stop the shimmer animation
     */
    fun stopShimmer() {
        shimmerAnimator?.cancel()
    }
}
