/*
 * A dialog base that pairs DialogParams with a DialogViewProvider supplied by each subclass. The
 * provider is built lazily on first use. When the view is created, the wrapped controller applies
 * the params to that provider's views. The dialog also implements DialogViewProvider itself,
 * forwarding every view getter to the provider so callers can reach the views through the dialog.
 */
package com.ch999.lib.view.dialog.uiconfigurable

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.lib.view.dialog.base.DialogCallback
import com.ch999.lib.view.dialog.base.DialogCallbackDelegate
import com.ch999.lib.view.dialog.base.SimpleDialog

/**
 * 可配置UI的对话框
 */
abstract class ConfigurableDialog(
    context: Context,
    params: DialogParams
) : SimpleDialog(context, params), DialogViewProvider {

    override val params: DialogParams = params

    /**
     * Reading any forwarding getter below also triggers this creation, so subclasses must be ready
     * to build the provider by then.
     */
    val viewProvider: DialogViewProvider by lazy { createViewProvider() }

    protected abstract fun createViewProvider(): DialogViewProvider

    override fun createController(): DialogCallback {
        // The base controller's onViewCreated runs first, and only after it are the params applied
        // to the provider's views.
        return object : DialogCallbackDelegate(super.createController()) {
            override fun onViewCreated() {
                super.onViewCreated()
                params.applyToViews(this@ConfigurableDialog, viewProvider)
            }
        }
    }

    // 以下为对 DialogViewProvider 的委托代理方法
    override val etInput: EditText?
        get() = viewProvider.etInput

    override val recyclerView: RecyclerView?
        get() = viewProvider.recyclerView

    override val ivClose: ImageView?
        get() = viewProvider.ivClose

    override val btnOk: TextView?
        get() = viewProvider.btnOk

    override val btnCancelAssociatedViews: List<View?>?
        get() = viewProvider.btnCancelAssociatedViews

    override val tvTitle: TextView?
        get() = viewProvider.tvTitle

    override val btnCancel: TextView?
        get() = viewProvider.btnCancel

    override val tvTitleAssociatedViews: List<View?>?
        get() = viewProvider.tvTitleAssociatedViews

    override val tvMessage: TextView?
        get() = viewProvider.tvMessage
}
