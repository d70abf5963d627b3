package com.ch999.lib.view.dialog.base

import android.content.Context
import android.view.Gravity
import com.ch999.lib.view.dialog.common.R

/**
 * 对话框窗口的参数: 主题、内容布局、宽高、位置和动画
 */
interface DialogParams {
    /** 对话框主题 */
    val themeResId: Int

    /** 内容布局, 0 为不设置 */
    var layoutResId: Int

    /** 窗口宽高 (px, 或 MATCH_PARENT / WRAP_CONTENT) */
    var windowWidth: Int
    /**
     * Same units as windowWidth.
     */
    var windowHeight: Int

    /** 窗口位置, Gravity 值 */
    var gravity: Int

    /** 窗口动画 (style), 0 为主题默认 */
    var windowAnimations: Int

    /**
     * False means back and touches outside do not dismiss the dialog.
     */
    var cancelable: Boolean

    /**
     * 配置为从底部弹出、占满宽度、高为屏幕高度 [windowHeightPercent] 的样式; 须在对话框显示前调用
     */
    fun configParamsAsBottomSheet(
        context: Context,
        windowHeightPercent: Float = defaultWindowHeightPercent(),
        gravity: Int = Gravity.BOTTOM,
        windowAnimations: Int = defaultWindowAnimations()
    )

    companion object {
        @JvmStatic
        fun defaultWindowHeightPercent(): Float = 0.6f

        @JvmStatic
        fun defaultWindowAnimations(): Int = R.style.PririlixDialogBottomAnimation
    }
}
