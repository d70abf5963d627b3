/*
 * Binds reward options to rows. Each row gets a label from its type and value, a red or white
 * background and text colour by its selected flag, and a faded look when that type cannot be
 * rewarded. setSelectedPosition rewrites the selected flag of every item and redraws the whole
 * list, so one row or none stays highlighted.
 */
package com.ch999.order.adapter

import androidx.core.content.ContextCompat
import com.ch999.order.R
import com.ch999.order.model.bean.RewardType
import com.ch999.order.model.bean.StaffRewardItemBean
import com.ch999.talsavik.util.SessionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.math.roundToLong

/**
 * 打赏项: 积分或金额, 数额不大于 0 的一项为自定义; 选中的一项高亮, 不能打赏的类型变淡
 */
class StaffRewardItemAdapter(
    private val canCash: Boolean,
    private val canIntegral: Boolean,
    data: MutableList<StaffRewardItemBean>
) : BaseQuickAdapter<StaffRewardItemBean, BaseViewHolder>(R.layout.item_staff_reward, data) {

    override fun convert(holder: BaseViewHolder, item: StaffRewardItemBean) {
        val integral = item.type == RewardType.INTEGRAL.value
        val text = when {
            item.value <= 0 -> if (integral) "自定义积分" else "自定义金额"
            // Points are rounded to the nearest whole number, e.g. 12.5 shows as 13积分.
            integral -> "${item.value.roundToLong()}积分"
            else -> "¥${SessionUtils.formatAmount(item.value.toString())}"
        }
        holder.setText(R.id.tv_reward_value, text)
            .setBackgroundResource(
                R.id.tv_reward_value,
                if (item.isSelected) R.drawable.ratingbar_background_red else R.drawable.ratingbar_background_white
            )
            .setTextColor(
                R.id.tv_reward_value,
                ContextCompat.getColor(context, if (item.isSelected) R.color.es_w else R.color.es_b)
            )
        // Points rows follow canIntegral and money rows follow canCash; a disallowed type is drawn
        // at 40% opacity.
        holder.itemView.alpha = if (if (integral) canIntegral else canCash) 1f else 0.4f
    }

    /** Selects the item at [position] alone. */
    fun setSelectedPosition(position: Int) {
        // A position outside the list, such as -1, clears every selection.
        data.forEachIndexed { index, item -> item.isSelected = index == position }
        notifyDataSetChanged()
    }
}
