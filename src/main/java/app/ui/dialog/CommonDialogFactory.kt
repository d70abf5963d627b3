/*
 * Builds and shows dialogs. Implementers supply only showCustomDialog and the default ok text,
 * cancel text and layout id. The one-button and two-button helpers wrap plain callbacks into
 * OnClickListeners and pass them to showDialog. showDialog fills in the layout id, builds the
 * dialog through showCustomDialog, then calls display() on it before returning it.
 */
package app.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import com.ch999.lib.common.extension.display
import com.ch999.lib.view.dialog.common.CommonDialog

/**
 * 通用对话框工厂，除了提供创建[CommonDialog]的方法外，还提供了一些默认参数，比如布局文件、确定/取消等按钮文本等
 */
interface CommonDialogFactory {
    /**
     * 创建并显示默认对话框，可自定义按钮文本，只有一个确定按钮
     * @see [showDialog]
     */
    fun showDialogWithOneButton(
        activity: Activity,
        titleOrMessage: CharSequence? = null,
        message: CharSequence? = null,
        okText: CharSequence? = defaultOkText,
        okListener: (() -> Unit)? = null
    ): CommonDialog {
        // Passing null cancel text and listener leaves only the ok button. The ok wrapper runs the
        // caller's callback first and dismisses afterwards, so the callback sees the dialog still
        // open.
        return showDialog(
            activity,
            titleOrMessage = titleOrMessage,
            message = message,
            cancelText = null,
            cancelListener = null,
            okText = okText,
            okListener = { dialog, _ ->
                okListener?.invoke()
                dialog.dismiss()
            }
        )
    }

    /**
     * 创建并显示默认对话框，可自定义按钮文本，有确定和取消两个按钮
     * @see [showDialog]
     */
    fun showDialogWithTwoButtons(
        activity: Activity,
        titleOrMessage: CharSequence? = null,
        message: CharSequence? = null,
        cancelText: CharSequence? = defaultCancelText,
        cancelListener: (() -> Unit)? = null,
        okText: CharSequence? = defaultOkText,
        okListener: (() -> Unit)? = null
    ): CommonDialog {
        // Unlike the one-button helper, both wrappers dismiss the dialog before running the
        // caller's callback. Missing texts fall back to defaultCancelText and defaultOkText, which
        // are read on each call.
        return showDialog(
            activity,
            titleOrMessage = titleOrMessage,
            message = message,
            cancelText = cancelText,
            cancelListener = { dialog, _ ->
                dialog.dismiss()
                cancelListener?.invoke()
            },
            okText = okText,
            okListener = { dialog, _ ->
                dialog.dismiss()
                okListener?.invoke()
            }
        )
    }

    /** 创建自定义对话框，可自定义内容控件的布局文件和确定、取消按钮文本 */
    fun showCustomDialog(
        activity: Activity,
        contentLayoutId: Int,
        titleOrMessage: CharSequence?,
        message: CharSequence?,
        cancelText: CharSequence?,
        cancelListener: DialogInterface.OnClickListener?,
        okText: CharSequence?,
        okListener: DialogInterface.OnClickListener?
    ): CommonDialog

    /**
     * 创建并显示对话框，由[showCustomDialog]创建
     * @param contentLayoutId 内容控件的布局文件，默认为[defaultLayoutId]
     * @param titleOrMessage 标题/内容，CharSequence
     * @param message 内容/无，CharSequence
     * @param cancelText 取消按钮文本，CharSequence
     * @param cancelListener 点击取消按钮的回调，OnClickListener
     * @param okText 确定按钮文本，CharSequence
     * @param okListener 点击确定按钮的回调，OnClickListener
     */
    fun showDialog(
        activity: Activity,
        contentLayoutId: Int = defaultLayoutId,
        titleOrMessage: CharSequence?,
        message: CharSequence?,
        cancelText: CharSequence?,
        cancelListener: DialogInterface.OnClickListener?,
        okText: CharSequence?,
        okListener: DialogInterface.OnClickListener?
    ): CommonDialog {
        // contentLayoutId is defaultLayoutId unless the caller passes one, and every other
        // argument is forwarded unchanged.
        val dialog = showCustomDialog(
            activity,
            contentLayoutId,
            titleOrMessage,
            message,
            cancelText,
            cancelListener,
            okText,
            okListener
        )
        // display() is called here, so a dialog built by showCustomDialog never reaches the caller
        // undisplayed.
        dialog.display()
        // The same instance is returned so callers can dismiss or change it later.
        return dialog
    }

    /**
     * 默认的确定按钮文本
     */
    val defaultOkText: CharSequence?

    /**
     * 默认的取消按钮文本
     */
    val defaultCancelText: CharSequence?

    /**
     * 默认的内容控件布局文件
     */
    val defaultLayoutId: Int
}
