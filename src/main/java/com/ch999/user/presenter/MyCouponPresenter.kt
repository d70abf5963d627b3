/*
 * Issues the coupon page's GET requests and hands each result to one callback on the fragment.
 * Every request goes through load. load skips the request when the fragment is not added and tags
 * it with the given context. When the reply arrives, load checks again that the fragment is added
 * before wrapping the data or the error message in BaseObserverData. The claim and exchange calls
 * also send the coupon id, and on success they mark that coupon as received before the callback
 * runs.
 */
package com.ch999.user.presenter

import android.content.Context
import com.ch999.talsavik.data.BaseObserverData
import com.ch999.talsavik.util.ResultCallback
import com.ch999.user.model.MyCouponListBean
import com.ch999.user.view.MyCouponListBaseFragment
import com.scorpio.baselib.http.HttpRequest
import config.HostConfig
import okhttp3.Call

/**
 * 优惠券页的请求: 以页面为 tag (页面销毁时取消; 页面已不在时不发), 结果以 BaseObserverData 交给仍在的页面的回调; 未登录时转到登录
 */
class MyCouponPresenter(private val view: MyCouponListBaseFragment) {

    /**
     * reified lets the anonymous ResultCallback be created with each caller's concrete T.
     * crossinline is needed because done and callback run inside that object.
     */
    private inline fun <reified T> load(context: Context, path: String, id: String? = null, crossinline done: () -> Unit = {}, crossinline callback: (BaseObserverData<T>) -> Unit) {
        if (!view.isAdded) return
        val request = HttpRequest().get().url(HostConfig.getApiHost() + path)
        id?.let { request.addParam("id", it) }
        request.tag(context).build().execute(object : ResultCallback<T>(context) {
            override fun onSucc(data: T, msg: String?, extra: String?, id: Int) {
                // done runs even when the fragment is gone, so the coupon's received flag is set
                // whenever the server reports success. The error path does not run it.
                done()
                if (view.isAdded) callback(BaseObserverData.obtainSuccData(data))
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                // A null exception message becomes an empty string.
                if (view.isAdded) callback(BaseObserverData.obtainFailData(e.message.orEmpty()))
            }
        })
    }

    /** 领取或兑换一张券; 成功时标为已领取 */
    private fun post(context: Context, path: String, id: String, done: () -> Unit, callback: (BaseObserverData<String>) -> Unit) =
        load(context, path, id, done, callback)

    /**
     * The callback's parameter type fixes T, here MyCouponListBean.
     */
    fun getMyCouponList(context: Context) = load(context, "user/coupon/list/v1", callback = view::onCouponListLoaded)

    fun getMemberExchangeCoupons(context: Context) =
        load(context, "user/coupon/memberExchange/v1", callback = view::onMemberExchangeCouponLoaded)

    fun getRecommendCoupons(context: Context) = load(context, "user/coupon/recommend/v1", callback = view::onRecommendCouponLoaded)

    fun getExchangeCodeList(context: Context) = load(context, "user/coupon/exchangeCode/v1", callback = view::onExchangeCouponLoaded)

    fun getServiceCouponList(context: Context) = load(context, "user/coupon/serviceCode/v1", callback = view::onServiceCouponLoaded)

    fun getUnionCouponList(context: Context) = load(context, "user/coupon/unionCoupon/v1", callback = view::onUnionCouponLoaded)

    /** 用积分兑换会员券: 在原处标为已兑换 */
    fun exchangeCoupon(context: Context, coupon: MyCouponListBean.ListBean) =
        post(context, "user/coupon/exchange/v1", coupon.id, { coupon.received = true }, view::onExchangeResult)

    /** 领取推荐的券: 成功后列表重新加载 */
    fun receiveCoupon(context: Context, coupon: MyCouponListBean.ListBean) =
        post(context, "user/coupon/receive/v1", coupon.id, { coupon.received = true }, view::onUseCouponResult)

    fun exchangeIntegralCoupon(context: Context, coupon: MyCouponListBean.ListBean.IntegralCoupon) =
        post(context, "user/coupon/exchange/v1", coupon.id, { coupon.received = true }, view::onExchangeResult)

    fun receiveIntegralCoupon(context: Context, coupon: MyCouponListBean.ListBean.IntegralCoupon) =
        post(context, "user/coupon/receive/v1", coupon.id, { coupon.received = true }, view::onUseCouponResult)
}
