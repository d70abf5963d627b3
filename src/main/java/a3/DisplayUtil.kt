package a3

import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.ch999.commonUI.DensityUtils

/**
 * 软键盘高度 (px): 存下的高度, 没有时按 260dp
 */
object DisplayUtil {
    @JvmStatic
    fun getKeyboardHeight(context: Context): Int =
        SPUtils.getInstance("im").getInt("keyboardHeight", DensityUtils.dp2px(context, 260f))
}
