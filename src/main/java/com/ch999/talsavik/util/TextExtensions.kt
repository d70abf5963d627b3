package com.ch999.talsavik.util

import android.graphics.Paint

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils

// True when the string matches either the decimal or the integer pattern.
fun String.isNumeric(): Boolean =
    RegexUtils.isMatch("^-?([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*|0?\\.0+|0)$", this) ||
            RegexUtils.isMatch("^(-?[1-9]\\d*)|0$", this)

/**
 * A fresh Paint each call means only textSize affects the width; any typeface or style on the real
 * view is ignored.
 */
fun String.measureTextWidth(textSize: Float): Int {
    val paint = Paint()
    paint.textSize = textSize
    // A fresh Paint is built on each call, so only textSize shapes the result and the default
    // typeface is used.
    return SizeUtils.dp2px(paint.measureText(this))
}

fun String.lengthOrZero(): Int {
    // An empty string returns 0 straight away without calling StringUtils.length.
    return if (length == 0) 0 else StringUtils.length(this)
}

/**
 * Fills the badge with one solid color by passing the same value as both gradient ends; the label
 * text color is set separately.
 */
fun SpanUtils.applyBadge(
    bgColor: Int,
    labelTextSize: Float,
    labelTextColor: Int,
    radius: Float = 3f
): SpanUtils {
    // This badge keeps the fixed 3f right margin, 5.5f horizontal and 3f vertical padding; the radius
    // argument is the corner radius (the last slot).
    this.setSpans(
        RoundBackgroundSpan(Utils.getApp(), labelTextSize, 3f, 5.5f, 3f, android.graphics.Color.WHITE, 0f, radius).apply {
            setGradientColors(bgColor, bgColor)
            setTextColor(labelTextColor)
        }
    )
    // Returns the receiver so the call can sit inside a SpanUtils chain.
    return this
}

/**
 * Same badge as applyBadge, but every spacing value is adjustable and the right margin defaults to
 * 4f, not 3f.
 */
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
    // Both gradient ends and the text color may be null; each falls back below instead of failing.
    this.setSpans(
        RoundBackgroundSpan(
            Utils.getApp(),
            labelTextSize,
            marginRight,
            paddingHorizontal,
            paddingVertical,
            android.graphics.Color.WHITE,
            0f,
            radius
        ).apply {
            // A null color falls back to 0, which is fully transparent, so a missing end leaves
            // the gradient fading out.
            setGradientColors(startColor ?: 0, endColor ?: 0)
            // A missing label color falls back to white text.
            setTextColor(labelTextColor ?: android.graphics.Color.WHITE)
        }
    )
    return this
}
