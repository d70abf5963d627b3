package com.ch999.lib.view.dialog.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window

/**
 * 对话框基类。
 *
 * 子类只需要提供属于自己的 [DialogParams] 和 [DialogCallback]。
 */
abstract class BaseDialog(
    context: Context,
    params: DialogParams
) : Dialog(context, params.themeResId) {

    /**
     * 参数
     *
     * 当前封装允许子类设置自己的 [DialogParams]。
     */
    open val params: DialogParams = params

    /**
     * 对话框回调
     *
     * [dialogController] 在首次使用时通过 [createController] 实例化。
     */
    val dialogController: DialogCallback by lazy { createController() }

    /**
     * The title feature must be requested before the dialog's content is set, so it is done during
     * construction rather than in onCreate.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * 子类应该通过重写此函数的方式初始化自己的 [DialogCallback]
     */
    protected abstract fun createController(): DialogCallback

    /**
     * 配置为从底部弹出的 BottomSheet 样式。
     */
    @Deprecated(
        "use params.configParamsAsBottomSheet instead",
        replaceWith = ReplaceWith("configParamsAsBottomSheet")
    )
    fun configDialogAsBottomSheet(
        windowHeightPercent: Float = DialogParams.defaultWindowHeightPercent(),
        windowAnimations: Int = DialogParams.defaultWindowAnimations()
    ) {
        // Only changes params; it must be called before the dialog is shown for the values to take
        // effect.
        params.configParamsAsBottomSheet(context, windowHeightPercent, windowAnimations = windowAnimations)
    }

    /**
     * Null when the dialog has no window; use requireDecorView only where a window is certain.
     */
    val decorView: View? get() = window?.decorView

    /**
     * [decorView] 的非空断言
     */
    fun requireDecorView(): View = decorView!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The controller is first created here at the latest, after the window exists, so it can
        // configure the created dialog.
        dialogController.onCreate()
        // The content view is set by onCreate, so the views exist now.
        dialogController.onViewCreated()
    }
}
