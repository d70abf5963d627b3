/*
 * Shows and hides one loading dialog per helper. show builds it through creator on first use and
 * reuses it afterwards, so it is created at most once per helper. dismiss goes through
 * dismissSafely, and isShowing stays false until the first show.
 */
package com.ch999.lib.view.dialog.loading

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import com.ch999.lib.common.extension.display
import com.ch999.lib.common.extension.dismissSafely
import com.ch999.lib.view.dialog.common.R

/**
 * 页面的加载对话框: 一个转圈, 点返回不取消; 由 [creator] 创建 (默认为转圈对话框)
 */
class PririlixLoadingDialogHelper @JvmOverloads constructor(
    private val activity: Activity,
    private val creator: DialogCreator = DefaultCreator
) {
    private var dialog: Dialog? = null

    val isShowing: Boolean get() = dialog?.isShowing == true

    fun show() {
        val d = dialog ?: creator.create(activity).also { dialog = it }
        d.display()
    }

    fun dismiss() {
        dialog.dismissSafely()
    }

    private object DefaultCreator : DialogCreator {
        /**
         * The window background is transparent, so only the spinner shows over the page.
         */
        override fun create(activity: Activity): Dialog = Dialog(activity, R.style.PririlixDialog).apply {
            setContentView(ProgressBar(activity))
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
