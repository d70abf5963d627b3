package com.ch999.talsavik.model;

/** The answer to exchanging a member coupon: the coupon's code. */
public class ExchangeMemberCoupon {
    /**
     * This is null when the reply has no code, so check it before showing it.
     */
    private String couponMa;

    public String getCouponMa() { return couponMa; }
    public void setCouponMa(String couponMa) { this.couponMa = couponMa; }
}
