/*
 * Shows HTML text in a TextView capped at a collapsed line count, with a tappable label below it
 * that expands the full text and collapses it again. setHtmlText has to run first: its posted task
 * measures the collapsed and full heights into originalHeight and fullHeight once the view has a
 * width. toggle and expand then change maxLines and animate the TextView's layout height from its
 * current height to the stored target. After each change, updateToggleVisibility decides whether
 * the label shows and which text it carries.
 */
package com.dortefen.vshow.ui.magic.component.widget

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat

class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val textView: TextView
    private val toggleTextView: TextView
    private var isExpanded = false //是否处于展开状态
    private var originalHeight = 0 //原始高度
    /**
     * Stays 0 until setHtmlText's posted measurement runs; expand() checks it so that it does not
     * animate to a zero height.
     */
    private var fullHeight = 0 //完整高度
    private var collapsedMaxLines = 1 // 收起时的最大行数
    /**
     * Int.MAX_VALUE leaves the expanded text without a line cap.
     */
    private var expandedMaxLines = Int.MAX_VALUE // 展开时的最大行数
    private var showCollapseToggle = true // 控制是否显示收起按钮

    init {// 初始化布局
        orientation = VERTICAL; // 设置垂直方向
        // 初始化TextView
        textView = TextView(context);
        textView.maxLines = collapsedMaxLines; // 设置TextView最大行数
        textView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        );
        // 创建切换按钮
        toggleTextView = TextView(context);
        toggleTextView.text = "展开"; // 设置按钮文本
        toggleTextView.setTextColor(0xff007bff.toInt()); // 设置按钮文本颜色
        // 设置按钮的布局参数
        val toggleLayoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        );
        toggleLayoutParams.gravity = Gravity.END // 设置按钮居右显示
        toggleTextView.layoutParams = toggleLayoutParams;
        // 设置按钮点击事件
        toggleTextView.setOnClickListener { toggle() }
        // 将TextView和按钮视图添加到布局中
        addView(textView);
        addView(toggleTextView);
    }

    private fun toggle() { // 切换展开/收起状态
        isExpanded = !isExpanded
        // 根据展开状态设置目标高度
        val targetHeight = if (isExpanded) fullHeight else originalHeight
        // 设置 TextView 的最大行数
        textView.maxLines = if (isExpanded) expandedMaxLines else collapsedMaxLines
        // 使用属性动画平滑过渡高度
        startHeightAnimation(textView.height, targetHeight)
        // 更新按钮可见性
        updateToggleVisibility()
    }

    private fun startHeightAnimation(startHeight: Int, targetHeight: Int) { // 开始高度动画
        val animator = ValueAnimator.ofInt(startHeight, targetHeight);
        animator.setDuration(300); // 设置动画持续时间
        // Each frame writes the animated value into layoutParams.height as a fixed pixel height.
        // That fixed height stays after the animation ends, until setHtmlText resets it to
        // WRAP_CONTENT.
        animator.addUpdateListener(AnimatorUpdateListener { animation: ValueAnimator ->
            val layoutParams = textView.getLayoutParams() // 获取当前布局参数
            layoutParams.height = (animation.getAnimatedValue() as Int) // 更新高度
            textView.requestLayout();
        });
        animator.start();
    }

    private fun updateToggleVisibility() { // 更新切换按钮的可见性
        // Example: with collapsedMaxLines 1, three lines of text show the label and a single line
        // hides it.
        if (textView.lineCount <= collapsedMaxLines) { // 检查 TextView 内容是否超过指定的最大行数
            toggleTextView.visibility = GONE; // 如果内容未超过最大行数，隐藏按钮
        } else {
            toggleTextView.visibility = VISIBLE; // 如果内容超过最大行数，显示按钮
            // 根据展开状态设置显示的文字
            toggleTextView.setText(if (isExpanded && showCollapseToggle) "收起" else "展开");
            // With showCollapseToggle false, the label disappears once the text is expanded, so a
            // tap can no longer collapse it.
            if (isExpanded && !showCollapseToggle) {
                toggleTextView.setVisibility(GONE); // 隐藏按钮
            }
        }
    }

    /**
     * 手动展开内容
     */
    fun expand() {
        if (!isExpanded) {
            isExpanded = true;
            textView.maxLines = expandedMaxLines; // 设置最大行数为展开后的行数
            // When setHtmlText has not yet measured, only maxLines changes here and the height is
            // left to normal layout.
            if (fullHeight > 0) {
                startHeightAnimation(textView.getHeight(), fullHeight); // 动画展开
            }
            updateToggleVisibility(); // 更新按钮可见性
        }
    }

    /**
     * 设置收起时的最大行数
     *
     * @param lines 最大行数
     */
    fun setCollapsedMaxLines(lines: Int) {
        collapsedMaxLines = lines;
        // While the text is expanded, only the stored value changes; it takes effect on the next
        // collapse.
        if (!isExpanded) {
            textView.maxLines = collapsedMaxLines;
            updateToggleVisibility();
        }
    }

    /**
     * 设置展开时的最大行数
     *
     * @param lines 最大行数
     */
    fun setExpandedMaxLines(lines: Int) {
        expandedMaxLines = lines;
        if (isExpanded) {
            textView.maxLines = expandedMaxLines;
            updateToggleVisibility();
        }
    }

    /**
     * 设置 HTML 内容
     *
     * @param htmlContent HTML 字符串
     */
    fun setHtmlText(htmlContent: String) {
        val spannedText = HtmlCompat.fromHtml(htmlContent, HtmlCompat.FROM_HTML_MODE_COMPACT) // 解析 HTML
        textView.text = spannedText;
        // Clears the fixed height left by an earlier animation and zeroes fullHeight, so the view
        // sizes to the new text until the posted measurement runs.
        textView.layoutParams.height = LayoutParams.WRAP_CONTENT
        fullHeight = 0
        // Posting defers measurement until after layout, when textView.width is known. Width is
        // passed EXACTLY and height UNSPECIFIED, so the measured height depends only on the line
        // cap.
        textView.post(Runnable {
            // Measured under the collapsed maxLines, so it is always the collapsed height.
            textView.layoutParams.height = LayoutParams.WRAP_CONTENT
            textView.maxLines = collapsedMaxLines
            textView.measure(MeasureSpec.makeMeasureSpec(textView.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            originalHeight = textView.measuredHeight;
            // 临时设置maxLines为完整高度以计算完整高度
            textView.maxLines = expandedMaxLines;
            textView.measure(MeasureSpec.makeMeasureSpec(textView.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            fullHeight = textView.measuredHeight;
            // 恢复当前状态对应的最大行数
            textView.maxLines = if (isExpanded) expandedMaxLines else collapsedMaxLines;
            textView.requestLayout();
            updateToggleVisibility();
        });
    }

    /**
     * 设置是否显示收起按钮
     *
     * @param show 是否显示收起按钮
     */
    fun setShowCollapseToggle(show: Boolean) {
        // Refreshes the label right away so the setting applies to the current state.
        showCollapseToggle = show; updateToggleVisibility();
    }
}
