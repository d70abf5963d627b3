/*
 * Data classes for the coupon pages: the list reply with its filter tabs, a coupon row with its
 * attached integral coupons, and the replies for member exchange, recommended coupons and the
 * three code lists, the latter with bottom links. The list, exchange and recommend replies share
 * the coupon row class, and myCouponType tells the adapter which action a row gets.
 */
package com.ch999.user.model

/**
 * 我的优惠券: 类型筛选标签与优惠券列表
 */
class MyCouponListBean {
    var tabs: MutableList<Tab> = ArrayList()
    var list: MutableList<ListBean> = ArrayList()

    /** 筛选标签: type 1 为全部 */
    class Tab {
        var type: Int = 0
        var name: String = ""
    }

    class ListBean {
        var id: String = ""
        var title: String = ""
        var price: String = ""
        var limitText: String = ""
        var endTime: String = ""
        var categoryTypes: MutableList<Int> = ArrayList()
        /** 积分兑换券的所需积分 */
        var point: Int = 0
        /** 已领取 / 已兑换 */
        var received: Boolean = false
        /**
         * Starts empty. The adapter iterates it directly and hides the block when it is empty.
         */
        var integralCoupons: MutableList<IntegralCoupon> = ArrayList()
        /** 0 自己的券, 1 推荐的券, 2 积分可兑换的券 */
        var myCouponType: Int = 0
        /** 一组券的第一行上方的标题 */
        @Transient
        var myRecommendTitle: CharSequence? = null

        /**
         * Recommended and exchangeable rows are the only kinds the coupon adapter makes clickable,
         * and only while received is false.
         */
        fun isMyRecommend() = myCouponType == 1

        fun isMyExchangeCoupon() = myCouponType == 2

        /** 券上附带的积分券: type 2 用积分兑换, 其余直接领取 */
        class IntegralCoupon {
            var id: String = ""
            var type: Int = 0
            var name: String = ""
            var point: Int = 0
            var received: Boolean = false
        }
    }
}

/** 页面底部的链接 */
class BottomLink {
    var title: String = ""
    var link: String = ""
}

/** 会员积分可兑换的优惠券 */
class MemberExchangeCouponBean {
    var status: Boolean = false
    var point: Int = 0
    var exchangeCoupons: MutableList<MyCouponListBean.ListBean> = ArrayList()
}

/** 推荐的优惠券 */
class RecommendCouponBean {
    var title: String = ""
    /**
     * Unlike the other lists here, this one is nullable and starts as null.
     */
    var list: MutableList<MyCouponListBean.ListBean>? = null
    var bottomLinks: List<BottomLink> = ArrayList()
}

/** 兑换码 / 服务码 / 联合礼券的一条 */
class CouponCodeBean {
    var id: String = ""
    var name: String = ""
    var code: String = ""
    var endTime: String = ""
}

class ExchangeCouponListBean {
    var exchangeCodeList: List<CouponCodeBean> = ArrayList()
    var bottomLink: List<BottomLink> = ArrayList()
}

class ServiceCouponBean {
    var serviceCodeList: List<CouponCodeBean> = ArrayList()
    var bottomLink: List<BottomLink> = ArrayList()
}

class UnionCouponListBean {
    var unionGiftCouponList: List<CouponCodeBean> = ArrayList()
    var bottomLink: List<BottomLink> = ArrayList()
}
