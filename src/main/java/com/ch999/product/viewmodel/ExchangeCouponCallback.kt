/*
 * Turns the outcome of a coupon exchange request into a Kotlin Result on the view model's
 * exchangeCouponData. On failure it carries the raw exception; on success it carries the caller's
 * own coupon entity, changed in place.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.talsavik.model.ExchangeMemberCoupon
import com.ch999.talsavik.util.ContextJsonCallback
import com.ch999.product.data.PromotionCouponBean
import com.scorpio.baselib.http.callback.ResponseParser

import okhttp3.Call

/**
 * 兑换优惠券
 */
class ExchangeCouponCallback(
    context: Context,
    private val viewModel: ProductDetailFragmentViewModel,
    private val entity: PromotionCouponBean.CouponListEntity,
    parser: ResponseParser
) : ContextJsonCallback<ExchangeMemberCoupon>(context, parser){
    override fun onError(call: Call, e: java.lang.Exception, id: Int) {
        viewModel.exchangeCouponData.value = Result.failure(e)
    }

    override fun onSucc(data: Any, extra: String?, extraMsg: String?, id: Int) {
        // The code and received flag are set before posting, so observers see the updated entity.
        entity.code = (data as ExchangeMemberCoupon).couponMa
        entity.isUserReceive = true
        viewModel.exchangeCouponData.value = Result.success(entity)
    }
}
