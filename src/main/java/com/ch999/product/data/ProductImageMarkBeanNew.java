package com.ch999.product.data;

/** Image-mark templates of products. */
public class ProductImageMarkBeanNew {
    /** The template of one product's main-image mark. */
    public static class MainImageTemplateProductVo {
        /**
         * Null until set, so check for null before loading the template.
         */
        private String templateUrl;

        public String getTemplateUrl() { return templateUrl; }
        public void setTemplateUrl(String templateUrl) { this.templateUrl = templateUrl; }
    }
}
