/*
 * Tints an ImageView with the es_b color resource, replacing any earlier color filter.
 */
package com.ch999.talsavik.util

import android.widget.ImageView
import androidx.core.content.ContextCompat
import ch999.app.UI.R

/**
 * 让图标随主题着色 (正文颜色)
 */
object ViewStyleUtil {
    @JvmStatic
    fun applyStyle(view: ImageView) = view.setColorFilter(ContextCompat.getColor(view.context, R.color.es_b))
}
