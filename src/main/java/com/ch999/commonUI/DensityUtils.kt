package com.ch999.commonUI

import android.content.Context

/** dp 转 px */
object DensityUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
