/*
 * Lets DialogParams.applyToViews reach a dialog's views without knowing the layout ids;
 * CommonViewProvider implements it for the common layout.
 */
package com.ch999.lib.view.dialog.uiconfigurable

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * 对话框的各个视图; 布局中没有的为 null
 */
interface DialogViewProvider {
    val etInput: EditText?
    val recyclerView: RecyclerView?
    val ivClose: ImageView?
    val btnOk: TextView?

    /** 随取消按钮显示或隐藏的视图 (如按钮间的分隔线) */
    val btnCancelAssociatedViews: List<View?>?
    val tvTitle: TextView?
    val btnCancel: TextView?

    /** 随标题显示或隐藏的视图 */
    val tvTitleAssociatedViews: List<View?>?
    val tvMessage: TextView?
}
