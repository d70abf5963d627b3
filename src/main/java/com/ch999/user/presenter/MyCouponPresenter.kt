package com.ch999.user.presenter

import android.content.Context
import com.ch999.talsavik.data.BaseObserverData
import com.ch999.user.model.ExchangeCouponListBean
import com.ch999.user.model.MemberExchangeCouponBean
import com.ch999.user.model.MyCouponListBean
import com.ch999.user.model.RecommendCouponBean
import com.ch999.user.model.ServiceCouponBean
import com.ch999.user.model.UnionCouponListBean
import com.ch999.user.view.MyCouponListBaseFragment
import config.HostConfig
import http.JiujiHttp

/**
 * 优惠券页的请求: 结果以 BaseObserverData 交给页面的回调
 */
class MyCouponPresenter(private val view: MyCouponListBaseFragment) {

    private fun <T> load(cls: Class<T>, path: String, callback: (BaseObserverData<T>) -> Unit) {
        JiujiHttp.get(cls, HostConfig.getApiHost() + path)
            .enqueue({ callback(BaseObserverData.obtainSuccData(it)) }, { callback(BaseObserverData.obtainFailData(it.message.orEmpty())) })
    }

    /** 领取或兑换一张券; 成功时标为已领取 */
    private fun post(path: String, id: String, done: () -> Unit, callback: (BaseObserverData<String>) -> Unit) {
        JiujiHttp.post(String::class.java, HostConfig.getApiHost() + path).addParam("id", id)
            .enqueue({
                done()
                callback(BaseObserverData.obtainSuccData(it))
            }, { callback(BaseObserverData.obtainFailData(it.message.orEmpty())) })
    }

    fun getMyCouponList(context: Context) = load(MyCouponListBean::class.java, "user/coupon/list/v1", view::onCouponListLoaded)

    fun getMemberExchangeCoupons(context: Context) =
        load(MemberExchangeCouponBean::class.java, "user/coupon/memberExchange/v1", view::onMemberExchangeCouponLoaded)

    fun getRecommendCoupons(context: Context) = load(RecommendCouponBean::class.java, "user/coupon/recommend/v1", view::onRecommendCouponLoaded)

    fun getExchangeCodeList(context: Context) = load(ExchangeCouponListBean::class.java, "user/coupon/exchangeCode/v1", view::onExchangeCouponLoaded)

    fun getServiceCouponList(context: Context) = load(ServiceCouponBean::class.java, "user/coupon/serviceCode/v1", view::onServiceCouponLoaded)

    fun getUnionCouponList(context: Context) = load(UnionCouponListBean::class.java, "user/coupon/unionCoupon/v1", view::onUnionCouponLoaded)

    /** 用积分兑换会员券: 在原处标为已兑换 */
    fun exchangeCoupon(context: Context, coupon: MyCouponListBean.ListBean) =
        post("user/coupon/exchange/v1", coupon.id, { coupon.received = true }, view::onExchangeResult)

    /** 领取推荐的券: 成功后列表重新加载 */
    fun receiveCoupon(context: Context, coupon: MyCouponListBean.ListBean) =
        post("user/coupon/receive/v1", coupon.id, { coupon.received = true }, view::onUseCouponResult)

    fun exchangeIntegralCoupon(context: Context, coupon: MyCouponListBean.ListBean.IntegralCoupon) =
        post("user/coupon/exchange/v1", coupon.id, { coupon.received = true }, view::onExchangeResult)

    fun receiveIntegralCoupon(context: Context, coupon: MyCouponListBean.ListBean.IntegralCoupon) =
        post("user/coupon/receive/v1", coupon.id, { coupon.received = true }, view::onUseCouponResult)
}
