/*
 * Beans for the city-dependent detail, nested three levels deep: a promotion holds options, and an
 * option holds a list of items, each with a ppid, an image path and a link. Each list starts as an
 * empty ArrayList, so a freshly built object can be iterated without a null check. The setters
 * store whatever they are given, null included. Apart from plain accessors there is no logic; the
 * promotion rules are carried as the values type, promotionType, filterMemberLevel and
 * memberLevel.
 */
package com.ch999.product.data;

import java.util.ArrayList;
import java.util.List;

/**
 * City-dependent part of the product detail: its promotions (with gift options) and the
 * guess-you-like block.
 */
public class ProCityDetailEntity {
    private List<PromotionsBean> promotions = new ArrayList<>();
    private GuessYouLike guessYouLike;

    public List<PromotionsBean> getPromotions() { return promotions; }
    /**
     * Stores the list as given, so passing null replaces the empty default.
     */
    public void setPromotions(List<PromotionsBean> promotions) { this.promotions = promotions; }
    public GuessYouLike getGuessYouLike() { return guessYouLike; }
    public void setGuessYouLike(GuessYouLike guessYouLike) { this.guessYouLike = guessYouLike; }

    /**
     * Carries only the title of the block.
     */
    public static class GuessYouLike {
        private String title;
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }

    public static class PromotionsBean {
        private List<Option> options = new ArrayList<>();
        /** 0: gifts come with the purchase; above 0: how many gifts may be picked */
        private int type;
        /** 15: only members of the option's level may take it */
        private int promotionType;
        /**
         * This flag has no is or get accessor; it is read through showFilterMemberLevel.
         */
        private boolean filterMemberLevel;

        public List<Option> getOptions() { return options; }
        public void setOptions(List<Option> options) { this.options = options; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public int getPromotionType() { return promotionType; }
        public void setPromotionType(int promotionType) { this.promotionType = promotionType; }
        /** Options above the user's member level are shown without their gifts. */
        public boolean showFilterMemberLevel() { return filterMemberLevel; }
        public void setFilterMemberLevel(boolean filterMemberLevel) { this.filterMemberLevel = filterMemberLevel; }

        /**
         * One choice inside a promotion: a description, tips, the lowest member level allowed and
         * its items.
         */
        public static class Option {
            private String description;
            /** The lowest member level that may take this option (0: anyone) */
            private int memberLevel;
            private String tips;
            private List<ListBean> list = new ArrayList<>();

            public String getDescription() { return description; }
            public void setDescription(String description) { this.description = description; }
            public int getMemberLevel() { return memberLevel; }
            public void setMemberLevel(int memberLevel) { this.memberLevel = memberLevel; }
            public String getTips() { return tips; }
            public void setTips(String tips) { this.tips = tips; }
            public List<ListBean> getList() { return list; }
            public void setList(List<ListBean> list) { this.list = list; }

            public static class ListBean {
                /**
                 * ppid is an int here, while DetailNoCacheEntity and the search-list rows hold it
                 * as a String.
                 */
                private int ppid;
                private String imagePath;
                private String link;

                public int getPpid() { return ppid; }
                public void setPpid(int ppid) { this.ppid = ppid; }
                public String getImagePath() { return imagePath; }
                public void setImagePath(String imagePath) { this.imagePath = imagePath; }
                public String getLink() { return link; }
                public void setLink(String link) { this.link = link; }
            }
        }
    }
}
