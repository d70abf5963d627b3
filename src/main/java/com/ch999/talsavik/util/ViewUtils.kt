/*
 * Small view helpers: a drawable sized in dp with its bounds already set, text and divider colours
 * chosen by whether the night-mode bits of the current configuration say night, and a string with
 * one coloured span. Each is a stateless function on its own object and can be called from Java as
 * a static method.
 */
@file:JvmName("ViewUtils")

package com.ch999.talsavik.util

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat

object DrawableUtils {
    /** The drawable at size x size dp, bounds set (for setCompoundDrawables). */
    @JvmStatic
    fun getScaledDrawable(context: Context, resId: Int, size: Int): Drawable? {
        // Converts dp to pixels and truncates, so size 24 at density 2.75 gives 66 px.
        val px = (size * context.resources.displayMetrics.density).toInt()
        return ContextCompat.getDrawable(context, resId)?.apply { setBounds(0, 0, px, px) }
    }
}

/** 主题的文字与分割线颜色 (深色模式下换浅色) */
object ThemeColorUtil {
    private fun dark(context: Context) =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun getTextColor(context: Context) = if (dark(context)) Color.rgb(230, 230, 230) else Color.rgb(51, 51, 51)

    @JvmStatic
    fun getDividerColor(context: Context) = if (dark(context)) Color.rgb(68, 68, 68) else Color.rgb(238, 238, 238)
}

object TextSpanUtil {
    /** text with [start, end) in color. */
    @JvmStatic
    fun colorSpan(text: String, color: Int, start: Int, end: Int): CharSequence =
        SpannableString(text).apply { setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}
