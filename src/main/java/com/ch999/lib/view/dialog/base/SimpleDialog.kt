/*
 * Concrete dialog whose lazily created controller is a DefaultDialogController over this dialog
 * and its params, which default to BaseDialogParams.
 */
package com.ch999.lib.view.dialog.base

import android.content.Context

/**
 * 基础弹窗。
 */
open class SimpleDialog @JvmOverloads constructor(
    context: Context,
    params: DialogParams = BaseDialogParams()
) :
    BaseDialog(context, params) {

    override fun createController(): DialogCallback {
        return DefaultDialogController(this, params)
    }

}
