/*
 * Extends the base window parameters with the title, message, close icon, button texts and
 * listeners, and a primary colour, all nullable. applyToViews writes them onto the views a
 * DialogViewProvider returns.
 */
package com.ch999.lib.view.dialog.uiconfigurable

import android.app.Dialog
import android.content.DialogInterface

/**
 * 可配置对话框的文本、按钮和颜色; [applyToViews] 把它们设到视图上
 */
interface DialogParams : com.ch999.lib.view.dialog.base.DialogParams {
    var title: CharSequence?
    var message: CharSequence?
    var closeIconResId: Int?
    var cancelText: CharSequence?
    var cancelListener: DialogInterface.OnClickListener?
    var okText: CharSequence?
    var okListener: DialogInterface.OnClickListener?
    var primaryColor: Int?

    fun applyToViews(dialog: Dialog?, viewProvider: DialogViewProvider?)
}
