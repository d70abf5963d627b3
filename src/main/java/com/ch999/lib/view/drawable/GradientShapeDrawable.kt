package com.ch999.lib.view.drawable

import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape

/** A rounded background filled with one colour (getPaint()) or a left-to-right gradient. */
class GradientShapeDrawable : ShapeDrawable() {
    private var colors: IntArray? = null

    fun setCornerRadius(radius: Int) {
        shape = RoundRectShape(FloatArray(8) { radius.toFloat() }, null, null)
    }

    /** Horizontal padding of the view it backs, in px. */
    fun setPaddingHorizontal(padding: Int) {
        setPadding(padding, 0, padding, 0)
    }

    fun setGradientColors(start: Int, end: Int) {
        colors = intArrayOf(start, end)
        updateShader(bounds)
    }

    fun getGradientColors(): IntArray? = colors

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateShader(bounds)
    }

    private fun updateShader(bounds: Rect) {
        val c = colors ?: return
        paint.shader = LinearGradient(bounds.left.toFloat(), 0f, bounds.right.toFloat().coerceAtLeast(1f), 0f,
            c[0], c[1], Shader.TileMode.CLAMP)
    }
}
