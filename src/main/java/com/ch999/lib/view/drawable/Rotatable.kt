package com.ch999.lib.view.drawable

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/**
 * 可旋转绘制的 Drawable: 把 [childDrawable] 绕其中心旋转 [degrees] 度后画出; [currentDrawable] 为要设到视图上的那个
 */
interface Rotatable {
    val childDrawable: Drawable?
    var degrees: Float
    /**
     * Draws the child rotated by degrees on the given canvas.
     */
    fun draw(canvas: Canvas)
    val currentDrawable: Drawable?
}
