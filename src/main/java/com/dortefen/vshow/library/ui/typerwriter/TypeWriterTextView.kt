package com.dortefen.vshow.library.ui.typerwriter

import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that types its text out: characters added by setText fade in one after another.
 * When the new text continues the old one (a streamed answer growing), only the added part is
 * typed; the text itself is set at once, only its drawing is animated.
 */
class TypeWriterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null
    private var shownText: String? = null

    override fun setText(text: CharSequence?, type: BufferType?) {
        animator?.cancel()
        val newText = text?.toString()
        val previous = shownText
        shownText = newText
        if (newText.isNullOrEmpty() || text is Spanned) {
            super.setText(text, type)
            return
        }
        // Characters already shown stay shown; only the new tail fades in.
        val start = if (previous != null && newText.startsWith(previous)) previous.length else 0
        val spannable = SpannableString(newText)
        val spans = (start until newText.length).map { index ->
            AlphaSpan(0f).also {
                spannable.setSpan(it, index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        super.setText(spannable, BufferType.SPANNABLE)
        if (spans.isEmpty()) return
        animator = ValueAnimator.ofFloat(0f, spans.size.toFloat()).apply {
            duration = spans.size * CHAR_DURATION_MS
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val typed = animation.animatedValue as Float
                spans.forEachIndexed { index, span -> span.setAlpha(typed - index) }
                invalidate()
            }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.end()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val CHAR_DURATION_MS = 30L
    }
}
