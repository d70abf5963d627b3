/*
 * Paints a rounded rectangle with either the paint's solid colour or a left-to-right gradient. The
 * gradient is rebuilt as a LinearGradient spanning the current bounds whenever the colours are set
 * or the bounds change.
 */
package com.ch999.lib.view.drawable

import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape

/**
 * 圆角矩形背景: 纯色 (paint 的颜色) 或从左到右的渐变, 可带左右内边距
 */
open class GradientShapeDrawable : ShapeDrawable() {
    private var gradientColors: IntArray? = null

    /** 圆角半径 (px) */
    fun setCornerRadius(radius: Int) {
        val r = radius.toFloat()
        shape = RoundRectShape(floatArrayOf(r, r, r, r, r, r, r, r), null, null)
    }

    /** 左右内边距 (px), 作为背景时视图取用 */
    fun setPaddingHorizontal(padding: Int) {
        // Keeps the current top and bottom padding and replaces only left and right.
        val old = Rect().also { getPadding(it) }
        setPadding(padding, old.top, padding, old.bottom)
    }

    /** 从左到右的渐变色 */
    fun setGradientColors(startColor: Int, endColor: Int) {
        gradientColors = intArrayOf(startColor, endColor)
        updateShader(bounds)
        invalidateSelf()
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateShader(bounds)
    }

    private fun updateShader(bounds: Rect) {
        val colors = gradientColors ?: return
        // With empty bounds the shader is left for onBoundsChange to build once a real size
        // arrives.
        if (bounds.isEmpty) return
        paint.shader = LinearGradient(
            bounds.left.toFloat(), 0f, bounds.right.toFloat(), 0f, colors, null, Shader.TileMode.CLAMP
        )
    }
}
