package com.ch999.lib.common.extension

import android.content.res.Resources

/** dp 换算为像素 */
object Dimensions {
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
