/*
 * Coupon type tabs. A single selected index decides which tab is drawn red and which type
 * getSelectedType reports.
 */
package com.ch999.user.adapter

import com.ch999.user.R
import com.ch999.user.model.MyCouponListBean.Tab
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 优惠券类型筛选标签, 选中的一个标红
 */
class MyCouponFilterTabAdapter : BaseQuickAdapter<Tab, BaseViewHolder>(R.layout.item_coupon_filter_tab) {
    private var selectedPosition = 0

    /** 选中标签的类型, 没有标签时为 1 (全部) */
    fun getSelectedType(): Int = data.getOrNull(selectedPosition)?.type ?: 1

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: Tab) {
        // Subtracts the header count so the index matches data positions. setSelectedPosition
        // redraws every row, so the previously selected tab turns back to the normal colour.
        val selected = holder.layoutPosition - headerLayoutCount == selectedPosition
        holder.setText(R.id.tv_tab_name, item.name)
            .setTextColor(R.id.tv_tab_name, context.getColor(if (selected) R.color.es_red1 else R.color.es_b))
    }
}
