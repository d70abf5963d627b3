package com.ch999.lib.view.dialog.loading

import android.app.Activity
import android.app.Dialog
import com.ch999.View.LoadingDialog

/** 页面的加载框 */
class PririlixLoadingDialogHelper(private val activity: Activity) {
    private var dialog: Dialog? = null

    fun show() {
        if (activity.isFinishing) return
        (dialog ?: LoadingDialog(activity).also { dialog = it }).show()
    }

    fun dismiss() {
        runCatching { dialog?.dismiss() }
    }
}
