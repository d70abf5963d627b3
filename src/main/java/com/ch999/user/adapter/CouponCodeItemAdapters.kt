/*
 * Binds a code's name, code and end date into one row layout. The three subclasses differ only in
 * the name of their public list setter, and each one forwards to the protected setCodeList.
 */
package com.ch999.user.adapter

import com.ch999.user.R
import com.ch999.user.model.CouponCodeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 兑换码、服务码、联合礼券的行: 名称、码、有效期
 */
open class CouponCodeItemAdapter : BaseQuickAdapter<CouponCodeBean, BaseViewHolder>(R.layout.item_coupon_code) {

    /** 换上新的列表; 返回 targetId 那条的位置, 没有时 -1 */
    protected fun setCodeList(list: List<CouponCodeBean>?, targetId: String?): Int {
        setList(list)
        // The list is shown even when the result is -1. For example, ids a, b, c with targetId b
        // gives 1. A null list or an empty targetId gives -1.
        return if (targetId.isNullOrEmpty() || list == null) -1 else list.indexOfFirst { it.id == targetId }
    }

    override fun convert(holder: BaseViewHolder, item: CouponCodeBean) {
        holder.setText(R.id.tv_code_name, item.name)
            .setText(R.id.tv_code, item.code)
            .setText(R.id.tv_code_end_time, item.endTime)
    }
}

class ExchangeCouponItemAdapter : CouponCodeItemAdapter() {
    fun setExchangeCodeList(list: List<CouponCodeBean>?, targetId: String?) = setCodeList(list, targetId)
}

class ServiceCouponItemAdapter : CouponCodeItemAdapter() {
    fun setServiceCodeList(list: List<CouponCodeBean>?, targetId: String?) = setCodeList(list, targetId)
}

class UnionCouponItemAdapter : CouponCodeItemAdapter() {
    fun setUnionCouponList(list: List<CouponCodeBean>?, targetId: String?) = setCodeList(list, targetId)
}
