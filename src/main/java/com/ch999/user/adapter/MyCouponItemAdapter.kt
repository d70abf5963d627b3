/*
 * Binds each coupon to a row showing its group title, price, name, limit, end date and action
 * text, plus one text row for each attached integral coupon. Taps go to two listeners set by the
 * page, one for the coupon itself and one for an attached coupon. Only unreceived exchange or
 * recommended coupons, and unreceived attached coupons, reach a listener.
 */
package com.ch999.user.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ch999.user.R
import com.ch999.user.model.MyCouponListBean.ListBean
import com.ch999.user.model.MyCouponListBean.ListBean.IntegralCoupon
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 我的优惠券的行: 组标题、面额、名称、使用条件、有效期; 推荐券可领取, 积分券可兑换, 券上附带的积分券各一行
 */
class MyCouponItemAdapter : BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.item_my_coupon) {
    private var onCouponClick: ((ListBean) -> Unit)? = null
    private var onIntegralCouponClick: ((IntegralCoupon) -> Unit)? = null

    fun setOnCouponClickListener(listener: (ListBean) -> Unit) {
        onCouponClick = listener
    }

    fun setOnIntegralCouponClickListener(listener: (IntegralCoupon) -> Unit) {
        onIntegralCouponClick = listener
    }

    /** 换上新的列表; 返回 targetId 那张券的位置, 没有时 -1 */
    fun setCouponList(list: List<ListBean>, targetId: String?): Int {
        setList(list)
        return if (targetId.isNullOrEmpty()) -1 else list.indexOfFirst { it.id == targetId }
    }

    override fun convert(holder: BaseViewHolder, item: ListBean) {
        // The group title is hidden on rows whose myRecommendTitle is null or empty.
        holder.setText(R.id.tv_coupon_group_title, item.myRecommendTitle)
            .setGone(R.id.tv_coupon_group_title, item.myRecommendTitle.isNullOrEmpty())
            .setText(R.id.tv_coupon_price, item.price)
            .setText(R.id.tv_coupon_title, item.title)
            .setText(R.id.tv_coupon_limit, item.limitText)
            .setText(R.id.tv_coupon_end_time, item.endTime)
        val action = holder.getView<TextView>(R.id.tv_coupon_action)
        // Exchange is tested before recommend. An unreceived exchange coupon with point 500 reads
        // "500积分兑换", a received one reads "已兑换", and the user's own coupons read "去使用".
        action.text = when {
            item.isMyExchangeCoupon() -> if (item.received) "已兑换" else "${item.point}积分兑换"
            item.isMyRecommend() -> if (item.received) "已领取" else "领取"
            else -> "去使用"
        }
        val clickable = (item.isMyExchangeCoupon() || item.isMyRecommend()) && !item.received
        action.isEnabled = clickable
        // The listener is set on every bind, so a reused view does not keep the previous coupon's
        // handler. The check also covers the disabled case.
        action.setOnClickListener { if (clickable) onCouponClick?.invoke(item) }
        val integralLayout = holder.getView<LinearLayout>(R.id.ll_integral_coupons)
        // Cleared first because holders are reused, and rows from an earlier coupon would
        // otherwise remain.
        integralLayout.removeAllViews()
        integralLayout.visibility = if (item.integralCoupons.isEmpty()) View.GONE else View.VISIBLE
        for (coupon in item.integralCoupons) {
            val row = LayoutInflater.from(context).inflate(R.layout.item_coupon_bottom_link, integralLayout, false) as TextView
            row.text = when {
                coupon.received -> "${coupon.name} 已领取"
                coupon.type == 2 -> "${coupon.name} ${coupon.point}积分兑换"
                else -> "${coupon.name} 领取"
            }
            row.setOnClickListener { if (!coupon.received) onIntegralCouponClick?.invoke(coupon) }
            integralLayout.addView(row)
        }
    }
}
