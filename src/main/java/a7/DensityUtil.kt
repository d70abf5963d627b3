package a7

import android.content.Context
import com.ch999.commonUI.DensityUtils

/** dp 转 px, 同 [DensityUtils] */
object DensityUtil {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = DensityUtils.dp2px(context, dp)
}
