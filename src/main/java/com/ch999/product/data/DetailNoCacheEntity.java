/*
 * Getter and setter beans for a product-detail response keyed by ppid. The top class holds the
 * flash-sale state, the delivery options and the member discount tag, each a nested static class
 * without logic. Fields start as null, false or 0 until set, so limitbuy, distribution and
 * memberDiscountTag can be null and need a check. ShopStockBean has no fields of its own and only
 * groups ShopListBean.
 */
package com.ch999.product.data;

import java.util.List;

/**
 * The parts of the product detail that are never cached: limit-buy state, distribution options,
 * member discount and store stock. Java, as its Kotlin callers use getLimitbuy().
 */
public class DetailNoCacheEntity {
    private String ppid;
    private Limitbuy limitbuy;
    /**
     * Starts as null rather than as an empty list, unlike the lists in ProCityDetailEntity.
     */
    private List<DistributionBean> distribution;
    private MemberDiscountTagBean memberDiscountTag;

    public String getPpid() { return ppid; }
    public void setPpid(String ppid) { this.ppid = ppid; }
    public Limitbuy getLimitbuy() { return limitbuy; }
    public void setLimitbuy(Limitbuy limitbuy) { this.limitbuy = limitbuy; }
    public List<DistributionBean> getDistribution() { return distribution; }
    public void setDistribution(List<DistributionBean> distribution) { this.distribution = distribution; }
    public MemberDiscountTagBean getMemberDiscountTag() { return memberDiscountTag; }
    public void setMemberDiscountTag(MemberDiscountTagBean tag) { this.memberDiscountTag = tag; }

    /** Flash-sale state. */
    public static class Limitbuy {
        private boolean isSetLimit;
        private boolean needReserve;
        private String toStartTime;
        /**
         * statusCode is a plain int with no named constants here, so its codes are read wherever
         * Limitbuy is used.
         */
        private int statusCode;

        public boolean isSetLimit() { return isSetLimit; }
        /**
         * The accessors isSetLimit and setSetLimit form the JavaBean pair of a property called
         * setLimit, while the field itself is named isSetLimit.
         */
        public void setSetLimit(boolean setLimit) { isSetLimit = setLimit; }
        public boolean isNeedReserve() { return needReserve; }
        public void setNeedReserve(boolean needReserve) { this.needReserve = needReserve; }
        public String getToStartTime() { return toStartTime; }
        public void setToStartTime(String toStartTime) { this.toStartTime = toStartTime; }
        public int getStatusCode() { return statusCode; }
        public void setStatusCode(int statusCode) { this.statusCode = statusCode; }
    }

    /** One way of delivery (express, pick up in store, ...). */
    public static class DistributionBean {
        private int type;
        private String name;
        /**
         * The price is held as text, as given, and is not parsed in this class.
         */
        private String price;

        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
    }

    /** The member discount tag shown next to the price. */
    public static class MemberDiscountTagBean {
        private String text;

        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
    }

    public static class ShopStockBean {
        /** One store and its stock of the product. */
        public static class ShopListBean {
            private String name;
            private String stockText;

            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getStockText() { return stockText; }
            public void setStockText(String stockText) { this.stockText = stockText; }
        }
    }
}
