/*
 * Supplies the common dialog layout's views by looking each id up on the dialog. Every property
 * calls findViewById on each access, so it gives null before the content view is set or when the
 * layout lacks the id. The cancel button's associated view is the button divider; the title has
 * none.
 */
package com.ch999.lib.view.dialog.common

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.lib.view.dialog.uiconfigurable.DialogViewProvider

/**
 * 按通用布局的 id 在 [dialog] 中找视图
 */
class CommonViewProvider(private val dialog: CommonDialog) : DialogViewProvider {
    override val etInput: EditText? get() = dialog.findViewById(R.id.etInput)
    override val recyclerView: RecyclerView? get() = dialog.findViewById(R.id.recyclerView)
    override val ivClose: ImageView? get() = dialog.findViewById(R.id.ivClose)
    override val btnOk: TextView? get() = dialog.findViewById(R.id.btnOk)
    override val btnCancelAssociatedViews: List<View?>? get() = listOf(dialog.findViewById(R.id.viewButtonDivider))
    override val tvTitle: TextView? get() = dialog.findViewById(R.id.tvTitle)
    override val btnCancel: TextView? get() = dialog.findViewById(R.id.btnCancel)
    override val tvTitleAssociatedViews: List<View?>? get() = null
    override val tvMessage: TextView? get() = dialog.findViewById(R.id.tvMessage)
}
