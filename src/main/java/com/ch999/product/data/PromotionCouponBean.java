package com.ch999.product.data;

/** Coupons offered on the product detail. */
public class PromotionCouponBean {
    /**
     * Null until set, so getTitle may return null.
     */
    private String title;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    /** One coupon: its code and whether the user has taken it. */
    public static class CouponListEntity {
        private String code;
        /**
         * A primitive, so it is false until set and never null.
         */
        private boolean userReceive;

        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public boolean isUserReceive() { return userReceive; }
        public void setUserReceive(boolean userReceive) { this.userReceive = userReceive; }
    }
}
