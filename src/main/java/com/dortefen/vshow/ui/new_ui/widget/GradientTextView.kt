/*
 * Draws its text in a plain color when unselected and with a horizontal linear gradient when
 * selected. Colors and the initial state come from XML attributes or setters. The gradient spans
 * from x=0 to the view width, so it can only be built once the width is known.
 * createGradientShader skips while the width is 0, and onSizeChanged builds it later. onDraw sets
 * or clears the paint shader before every draw.
 */
package com.dortefen.vshow.ui.new_ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import resources.R

/**
 * 带渐变色功能的TextView
 * 支持选中状态和自定义渐变色
 */
class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // 默认渐变色（紫色到蓝色）
    private var gradientStartColor: Int = Color.parseColor("#B946D4")
    private var gradientEndColor: Int = Color.parseColor("#0055FF")
    
    // 默认文字颜色
    private var defaultTextColor: Int = Color.BLACK
    
    // 当前是否是选中状态
    private var isSelectedState: Boolean = false
    
    // 渐变Shader
    private var gradientShader: LinearGradient? = null

    /**
     * Attributes are read only when inflated from XML. Without the default color attribute the
     * result is #333333, while code construction keeps black.
     */
    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.GradientTextView,
                0, 0
            )
            defaultTextColor = typedArray.getColor(
                R.styleable.GradientTextView_defaultTextColorAttr,
                Color.parseColor("#333333")
            )
            gradientStartColor = typedArray.getColor(
                R.styleable.GradientTextView_gradientStartColorAttr,
                Color.parseColor("#B946D4")
            )
            gradientEndColor = typedArray.getColor(
                R.styleable.GradientTextView_gradientEndColorAttr,
                Color.parseColor("#0055FF")
            )
            isSelectedState = typedArray.getBoolean(R.styleable.GradientTextView_selectedStateAttr, false)
            // The typed array must be recycled once the values are read.
            typedArray.recycle()
        }
        
        // During init the width is still 0, so a selected view gets no shader until onSizeChanged
        // runs.
        updateTextAppearance()
    }

    /**
     * 设置渐变色
     */
    fun setGradientColors(startColor: Int, endColor: Int) {
        gradientStartColor = startColor
        gradientEndColor = endColor
        // When unselected the colors are only stored and are used the next time the view becomes
        // selected.
        if (isSelectedState) {
            createGradientShader()
            invalidate()
        }
    }

    /**
     * 设置渐变色（使用十六进制字符串）
     */
    fun setGradientColors(startColorHex: String, endColorHex: String) {
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
        setGradientColors(
            Color.parseColor(startColorHex),
            Color.parseColor(endColorHex)
        )
    }

    /**
     * 创建渐变Shader
     */
    private fun createGradientShader() {
        // For example, a width of 300 gives the start color at x=0 and the end color at x=300, and
        // CLAMP repeats the edge colors beyond that range.
        if (width > 0) {
            gradientShader = LinearGradient(
                0f, 0f, width.toFloat(), 0f,
                intArrayOf(gradientStartColor, gradientEndColor),
                null,
                Shader.TileMode.CLAMP
            )
        }
    }

    /**
     * 更新文字外观
     */
    private fun updateTextAppearance() {
        // In the selected path the shader is not put on the paint here; onDraw does that.
        if (isSelectedState) {
            // 选中状态：使用渐变色
            createGradientShader()
        } else {
            // 未选中状态：使用默认文字颜色
            setTextColor(defaultTextColor)
            paint.shader = null
        }
        invalidate()
    }

    /**
     * 设置选中状态
     */
    fun setSelectedState(selected: Boolean) {
        // Setting the same state again does nothing, which avoids a needless redraw.
        if (isSelectedState != selected) {
            isSelectedState = selected
            updateTextAppearance()
        }
    }

    /**
     * 获取是否选中
     */
    fun getSelectedState(): Boolean = isSelectedState

    /**
     * 切换选中状态
     */
    fun toggleSelected() {
        setSelectedState(!isSelectedState)
    }

    public override fun onDraw(canvas: Canvas) {
        // 在绘制文字之前设置Shader
        if (isSelectedState) {
            // A local copy allows the smart cast of the mutable field. If no shader has been built
            // yet, the paint shader is left unchanged.
            val shader = gradientShader
            if (shader != null) {
                paint.shader = shader
            }
        } else {
            paint.shader = null
        }
        // The superclass draws the text with the paint as configured above.
        super.onDraw(canvas)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebuilds the shader so the gradient matches the new width. When unselected it is
        // skipped, and selecting the view later builds it from the current width.
        if (w > 0 && isSelectedState) {
            createGradientShader()
        }
    }

    /**
     * 设置默认文字颜色（未选中状态）
     */
    fun setDefaultTextColor(color: Int) {
        defaultTextColor = color
        // While selected the color is only stored and is applied when the view is deselected.
        if (!isSelectedState) {
            setTextColor(color)
        }
    }
}
