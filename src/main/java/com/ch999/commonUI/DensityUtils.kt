package com.ch999.commonUI

import android.content.Context
import kotlin.math.roundToInt

object DensityUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
