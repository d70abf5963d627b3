package com.ch999.talsavik.util

import android.graphics.Paint

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.e2_2
import com.blankj.utilcode.util.n2_2
import com.blankj.utilcode.util.r1_2
import com.blankj.utilcode.util.y_2

// True when the string matches either the decimal or the integer pattern.
fun String.isNumeric(): Boolean =
    r1_2.k("^-?([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*|0?\\.0+|0)$", this) ||
            r1_2.k("^(-?[1-9]\\d*)|0$", this)

fun String.measureTextWidth(textSize: Float): Int {
    val paint = Paint()
    paint.textSize = textSize
    // A fresh Paint is built on each call, so only textSize shapes the result and the default
    // typeface is used.
    return e2_2.b(paint.measureText(this))
}

fun String.lengthOrZero(): Int {
    // An empty string returns 0 straight away without calling y_2.o.
    return if (length == 0) 0 else y_2.o(this)
}

fun SpanUtils.applyBadge(
    bgColor: Int,
    labelTextSize: Float,
    labelTextColor: Int,
    radius: Float = 3f
): SpanUtils {
    // This badge keeps the fixed 5.5f horizontal and 3f vertical padding, and the radius argument
    // fills the fourth-from-last slot.
    this.Q(
        RoundBackgroundSpan(n2_2.a(), labelTextSize, radius, 5.5f, 3f, -1, 0f, 3f).apply {
            setGradientColors(bgColor, bgColor)
            this.textColor = labelTextColor
        }
    )
    return this
}

fun SpanUtils.applyStyledBadge(
    startColor: Int?,
    endColor: Int?,
    labelTextSize: Float,
    labelTextColor: Int?,
    marginRight: Float = 4f,
    paddingHorizontal: Float = 5.5f,
    paddingVertical: Float = 3f,
    radius: Float = 3f
): SpanUtils {
    this.Q(
        RoundBackgroundSpan(
            n2_2.a(),
            labelTextSize,
            marginRight,
            paddingHorizontal,
            paddingVertical,
            -1,
            0f,
            radius
        ).apply {
            // A null color falls back to 0, which is fully transparent, so a missing end leaves
            // the gradient fading out.
            setGradientColors(startColor ?: 0, endColor ?: 0)
            // A missing label color falls back to white text.
            this.textColor = labelTextColor ?: android.graphics.Color.WHITE
        }
    )
    return this
}
