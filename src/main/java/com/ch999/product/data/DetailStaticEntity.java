package com.ch999.product.data;

/** The parts of the product detail that do not change by city or user. */
public class DetailStaticEntity {
    /** The repair quote row. */
    public static class MaintenanceQuotationBO {
        /**
         * False unless set.
         */
        private boolean isDisplay;
        private String text;
        private String link;

        /**
         * Getter isDisplay() with setter setDisplay, so Kotlin sees the property as isDisplay.
         */
        public boolean isDisplay() { return isDisplay; }
        public void setDisplay(boolean display) { isDisplay = display; }
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
    }

    /** One after-sales service. */
    public static class ServiceContentBean {
        private String title;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }
}
