package display

import android.content.Context

/** 输入面板 (软键盘) 的高度, 同 [a3.DisplayUtil.getKeyboardHeight] */
object DisplayUtil {
    /**
     * JvmStatic lets Java call this without INSTANCE.
     */
    @JvmStatic
    fun getInputHeight(context: Context): Int = a3.DisplayUtil.getKeyboardHeight(context)
}
