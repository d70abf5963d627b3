/*
 * Beans for a search-list response: the result wraps a ProductBean whose list holds
 * PorductListEntity rows. Each row carries an id, a link, a mobile flag, a price overlay, hint
 * tags, a status badge and an image mark. Every field starts as null or false until set, so the
 * product, its list and each row's nested beans may be absent and need checks before use.
 */
package com.ch999.product.data;

import com.ch999.talsavik.data.HintTag;

import java.util.List;

/**
 * Search-list result; PorductListEntity is one product row, which SpaciaPriceEntity.fill overlays.
 */
public class ProducListSearchEntity {
    private ProductBean product;

    public ProductBean getProduct() { return product; }
    public void setProduct(ProductBean product) { this.product = product; }

    public static class ProductBean {
        /**
         * Starts as null, unlike the empty-list defaults in ProCityDetailEntity, so check it
         * before iterating.
         */
        private List<PorductListEntity> list;

        public List<PorductListEntity> getList() { return list; }
        public void setList(List<PorductListEntity> list) { this.list = list; }

        public static class PorductListEntity {
            private String ppid;
            private String url;
            private boolean ismobile;
            private SpaciaPriceEntity spaciaPriceEntity;
            private List<HintTag> specialHintTags;
            private ProductStatusBean productStatus;
            /**
             * The image mark uses the nested MainImageTemplateProductVo type of
             * ProductImageMarkBeanNew rather than MainImageMarkBO.
             */
            private ProductImageMarkBeanNew.MainImageTemplateProductVo imageMarkBean;

            public String getPpid() { return ppid; }
            public void setPpid(String ppid) { this.ppid = ppid; }
            public String getUrl() { return url; }
            public void setUrl(String url) { this.url = url; }
            /**
             * The boolean field ismobile follows the JavaBean boolean pattern and is read through
             * isIsmobile.
             */
            public boolean isIsmobile() { return ismobile; }
            public void setIsmobile(boolean ismobile) { this.ismobile = ismobile; }
            public SpaciaPriceEntity getSpaciaPriceEntity() { return spaciaPriceEntity; }
            public void setSpaciaPriceEntity(SpaciaPriceEntity e) { this.spaciaPriceEntity = e; }
            public List<HintTag> getSpecialHintTags() { return specialHintTags; }
            public void setSpecialHintTags(List<HintTag> tags) { this.specialHintTags = tags; }
            public ProductStatusBean getProductStatus() { return productStatus; }
            public void setProductStatus(ProductStatusBean productStatus) { this.productStatus = productStatus; }
            public ProductImageMarkBeanNew.MainImageTemplateProductVo getImageMarkBean() { return imageMarkBean; }
            public void setImageMarkBean(ProductImageMarkBeanNew.MainImageTemplateProductVo bean) { this.imageMarkBean = bean; }

            /** The status badge on the product image: text on a start-to-end colour gradient. */
            public static class ProductStatusBean {
                private String text;
                /**
                 * Both colours are kept as strings and are not parsed in this class.
                 */
                private String startColor;
                private String endColor;

                public String getText() { return text; }
                public void setText(String text) { this.text = text; }
                public String getStartColor() { return startColor; }
                public void setStartColor(String startColor) { this.startColor = startColor; }
                public String getEndColor() { return endColor; }
                public void setEndColor(String endColor) { this.endColor = endColor; }
            }
        }
    }
}
