/*
 * Chained calls fill one SpannableStringBuilder bound to a single TextView. start marks where the
 * latest append began, so each style call reaches back only to that point.
 */
package com.text.span

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * 拼接带样式的文字：颜色与点击作用于最后追加的一段，build() 设到 TextView 上并使链接可点
 */
class SpanBuilder private constructor(private val textView: TextView) {
    private val builder = SpannableStringBuilder()
    private var start = 0

    fun append(text: CharSequence): SpanBuilder {
        // Recording start before appending makes the segment run from start to builder.length:
        // appending "ab" then "cd" sets start to 2, so only "cd" is styled.
        start = builder.length
        builder.append(text)
        return this
    }

    fun setColor(@ColorInt color: Int): SpanBuilder {
        // EXCLUSIVE_EXCLUSIVE keeps later appends from growing this span.
        builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun setClickableSpan(span: ClickableSpan): SpanBuilder {
        builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun build(): SpanBuilder {
        textView.text = builder
        // Without LinkMovementMethod the ClickableSpans would get no taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    companion object {
        /**
         * The only way in, since the constructor is private.
         */
        fun of(textView: TextView): SpanBuilder = SpanBuilder(textView)
    }
}
