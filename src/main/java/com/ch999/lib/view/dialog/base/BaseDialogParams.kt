/*
 * Default window parameters: a centred, wrap-content, cancelable window with the PririlixDialog
 * theme, no layout and no custom animation (0 means unset). configParamsAsBottomSheet switches to
 * full width with a height that is a fraction of the screen, e.g. 0.6 of 2000 px gives 1200 px.
 */
package com.ch999.lib.view.dialog.base

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.ch999.lib.view.dialog.common.R

/**
 * 默认窗口参数: 居中, 宽高随内容, 点返回可取消
 */
open class BaseDialogParams : DialogParams {
    override val themeResId: Int = R.style.PririlixDialog
    override var layoutResId: Int = 0
    override var windowWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override var windowHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override var gravity: Int = Gravity.CENTER
    override var windowAnimations: Int = 0
    override var cancelable: Boolean = true

    override fun configParamsAsBottomSheet(
        context: Context,
        windowHeightPercent: Float,
        gravity: Int,
        windowAnimations: Int
    ) {
        windowWidth = ViewGroup.LayoutParams.MATCH_PARENT
        windowHeight = (context.resources.displayMetrics.heightPixels * windowHeightPercent).toInt()
        this.gravity = gravity
        this.windowAnimations = windowAnimations
    }
}
