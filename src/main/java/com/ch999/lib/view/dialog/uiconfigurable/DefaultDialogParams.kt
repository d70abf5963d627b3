/*
 * Holds the dialog's texts, icon, color and click listeners, and writes them onto a
 * DialogViewProvider's views. applyToViews hides the title and cancel button, along with their
 * associated views, when their text is empty, and it installs click handlers. A click goes to the
 * caller's listener when one is set; otherwise the dialog is dismissed.
 */
package com.ch999.lib.view.dialog.uiconfigurable

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import androidx.core.view.isVisible
import com.ch999.lib.common.extension.safeDismiss
import com.ch999.lib.view.dialog.base.BaseDialogParams

open class DefaultDialogParams : BaseDialogParams(), DialogParams {
    override var title: CharSequence? = null
    override var message: CharSequence? = null
    override var closeIconResId: Int? = null
    override var cancelText: CharSequence? = null
    override var cancelListener: DialogInterface.OnClickListener? = null
    override var okText: CharSequence? = null
    override var okListener: DialogInterface.OnClickListener? = null
    override var primaryColor: Int? = null

    private fun onCloseClick(dialog: Dialog, view: View) {
        dialog.safeDismiss()
    }

    /**
     * When a cancelListener is set, nothing dismisses the dialog here: the listener receives
     * BUTTON_NEGATIVE and must dismiss the dialog itself if needed.
     */
    private fun onCancelClick(dialog: Dialog, view: View) {
        if (null != cancelListener) {
            cancelListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
        } else {
            dialog.safeDismiss()
        }
    }

    /**
     * Follows the same rule as cancel, using BUTTON_POSITIVE.
     */
    private fun onOkClick(dialog: Dialog, view: View) {
        if (null != okListener) {
            okListener!!.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        } else {
            dialog.safeDismiss()
        }
    }

    override fun applyToViews(dialog: Dialog?, viewProvider: DialogViewProvider?) {
        // If either argument is null, this returns without touching any view, so the layout's
        // defaults stay.
        dialog ?: return
        viewProvider ?: return
        viewProvider.tvTitle?.run {
            text = title
            isVisible = title?.isNotEmpty() == true
        }
        // Reads back the visibility just set, so a null or empty title makes every associated view
        // GONE.
        val hasTitle = viewProvider.tvTitle?.isVisible ?: false
        viewProvider.tvTitleAssociatedViews?.forEach {
            it?.visibility = if (hasTitle) View.VISIBLE else View.GONE
        }
        viewProvider.tvMessage?.text = message
        viewProvider.btnCancel?.run {
            text = cancelText
            isVisible = cancelText?.isNotEmpty() == true
            setOnClickListener { v ->
                onCancelClick(dialog, v)
            }
        }
        val hasCancel = viewProvider.btnCancel?.isVisible ?: false
        viewProvider.btnCancelAssociatedViews?.onEach {
            it?.visibility = if (!hasCancel) View.GONE else View.VISIBLE
        }
        // Unlike cancel, the ok button stays visible even when okText is null or empty.
        viewProvider.btnOk?.run {
            text = okText
            setOnClickListener { v ->
                onOkClick(dialog, v)
            }
        }
        // A null primaryColor or closeIconResId keeps the layout's own color or icon.
        primaryColor?.let {
            viewProvider.btnOk?.setTextColor(it)
        }
        closeIconResId?.let {
            viewProvider.ivClose?.setImageResource(it)
        }
        viewProvider.ivClose?.setOnClickListener { v ->
            onCloseClick(dialog, v)
        }
    }

}
