/*
 * Applies DialogParams to a Dialog in onCreate. It sets the content layout and window animation
 * only when they are non-zero, then applies cancelable, a transparent window background, size and
 * gravity. onViewCreated does nothing.
 */
package com.ch999.lib.view.dialog.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

/**
 * 按 [params] 设置内容布局和窗口 (宽高、位置、动画、可否取消)
 */
open class DefaultDialogController(
    private val dialog: Dialog,
    private val params: DialogParams
) : DialogCallback {

    override fun onCreate() {
        if (params.layoutResId != 0) {
            dialog.setContentView(params.layoutResId)
        }
        dialog.setCancelable(params.cancelable)
        dialog.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(params.windowWidth, params.windowHeight)
            setGravity(params.gravity)
            if (params.windowAnimations != 0) setWindowAnimations(params.windowAnimations)
        }
    }

    override fun onViewCreated() = Unit
}
