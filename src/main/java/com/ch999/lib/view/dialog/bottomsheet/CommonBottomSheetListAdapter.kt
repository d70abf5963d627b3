/*
 * Renders each item into a row showing its text. Items implementing SelectableItem get
 * start-aligned text, and when selected a visible ivSelect, bold text and the primary color. Other
 * items are centered and unselected.
 */
package com.ch999.lib.view.dialog.bottomsheet

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.ch999.lib.common.extension.getColorCompat
import com.ch999.lib.view.dialog.common.R
import com.ch999.lib.view.textview.isBold
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class CommonBottomSheetListAdapter<T>(
    private val itemToText: ((T) -> CharSequence?)? = null
) : BaseQuickAdapter<T, BaseViewHolder>(R.layout.pririlix_common_bottom_sheet_list_dialog_item) {
    
    override fun convert(holder: BaseViewHolder, item: T) {
        val tvTitle = holder.itemView.findViewById<TextView>(R.id.tvTitle) ?: return
        tvTitle.apply {
            // itemToText is used unless it is absent or returns null; in those cases the item's
            // toString() is shown.
            val text = itemToText?.invoke(item) ?: item.toString()
            setText(text)
        }
        val selectable: Boolean
        val selected: Boolean
        // If the row lacks ivSelect, binding stops after the text, leaving style and gravity from
        // the layout or a recycled row's earlier binding.
        val ivSelect = holder.itemView.findViewById<View>(R.id.ivSelect) ?: return
        if (item is SelectableItem) {
            selectable = true
            selected = item.isSelected
        } else {
            selectable = false
            selected = false
        }
        ivSelect.isVisible = selected
        tvTitle.isBold = selected
        tvTitle.setTextColor(tvTitle.context.getColorCompat(
            if (selected) R.color.pririlix_dialog_primary else R.color.pririlix_dialog_text_primary
        ))
        // Non-selectable rows are centered because they never show ivSelect.
        tvTitle.gravity = if (selectable) (Gravity.START or Gravity.CENTER_VERTICAL) else Gravity.CENTER
    }
    
}
