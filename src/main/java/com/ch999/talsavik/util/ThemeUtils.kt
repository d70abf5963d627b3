/*
 * Reads night mode from the current configuration and gets the text color from ThemeColorUtil.
 */
package com.ch999.talsavik.util

import android.content.Context
import android.content.res.Configuration

/** 深色模式与主题文字颜色 (颜色同 [ThemeColorUtil]) */
object ThemeUtils {
    /**
     * The mask keeps only the night bits, so UI_MODE_NIGHT_UNDEFINED counts as not dark.
     */
    @JvmStatic
    fun isDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun getTextColor(context: Context): Int = ThemeColorUtil.getTextColor(context)
}
