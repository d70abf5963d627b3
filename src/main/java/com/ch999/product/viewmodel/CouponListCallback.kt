/*
 * Wraps the coupon list outcome in kotlin.Result and stores it in couponListData, so observers get
 * either the typed list or the exception itself.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.talsavik.util.ContextResultCallback
import com.ch999.product.data.PromotionCouponBean

import okhttp3.Call

/**
 * @Description: 获取优惠券列表Callback
 */
class CouponListCallback(context: Context, private val viewModel: ProductDetailFragmentViewModel) : ContextResultCallback<List<PromotionCouponBean>>(context) {
    override fun onSucc(response: List<PromotionCouponBean>, extra: String?, extraMsg: String?, id: Int) {
        // No cast is needed because this callback's base already delivers the list with its
        // element type.
        viewModel.couponListData.value = kotlin.Result.success(response)
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.couponListData.value = kotlin.Result.failure(e)
    }
}
