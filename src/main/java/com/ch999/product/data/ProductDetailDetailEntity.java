package com.ch999.product.data;

/** The product's description block (the detail tab). */
public class ProductDetailDetailEntity {
    /**
     * Null until set, so getContent may return null.
     */
    private String content;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
