/*
 * Shared base for search row providers: it fixes the data class each provider accepts and gives
 * subclasses helpers for row background, divider visibility and clicks. Background and divider
 * both follow the item's isFirst and isLast flags. A click opens the item's link before any extra
 * listener runs.
 */
package com.ch999.product.detail.staffmode.view.adapter.product

import android.view.View
import androidx.viewbinding.ViewBinding
import com.ch999.lib.common.extension.openLink
import com.ch999.lib.view.recyclerview.provider.BaseViewBindingItemProvider
import com.ch999.product.detail.staffmode.model.data.HomeSearchItemData
import com.ch999.product.detail.staffmode.util.HomeSearchFormatUtil

abstract class HomeSearchBaseItemProvider<VB : ViewBinding, T : HomeSearchItemData>(
    itemViewType: Int,
    protected override val itemDataClass: Class<T>
) : BaseViewBindingItemProvider<VB, T>(itemViewType) {

    protected fun setItemBackground(
        view: View,
        item: HomeSearchItemData
    ) {
        // Both flags are passed together, so a lone row that is both first and last is styled by
        // that combination.
        view.background = HomeSearchFormatUtil.itemBackground(item.isFirst, item.isLast)
    }

    /**
     * 处理分割线的显示与隐藏
     */
    protected fun setDividerInvisible(
        viewDivider: View,
        item: HomeSearchItemData,
        setGone: Boolean = false
    ) {
        // With setGone the divider is removed from layout on the last row; otherwise it keeps its
        // space but is hidden there.
        if (setGone) {
            viewDivider.visibility = if (item.isLast) View.GONE else View.VISIBLE
        } else {
            viewDivider.visibility = if (item.isLast) View.INVISIBLE else View.VISIBLE
        }
    }

    protected fun setOnClickListener(
        view: View,
        item: HomeSearchItemData,
        extraOnClickListener: View.OnClickListener? = null
    ) {
        // The listener captures this item; calling this again on a recycled view replaces it, so
        // clicks use the latest bound item.
        view.setOnClickListener {
            handleItemClick(item, extraOnClickListener, it)
        }
    }

    private fun handleItemClick(
        item: HomeSearchItemData,
        onClickListener: View.OnClickListener?,
        view: View
    ) {
        // The link opens first, then the optional extra listener runs with the same view; what
        // happens for a null or empty link is left to openLink.
        openLink(view.context, item.link)
        onClickListener?.onClick(view)
    }

}
