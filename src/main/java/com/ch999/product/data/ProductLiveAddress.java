package com.ch999.product.data;

/** Where the product's live stream plays. */
public class ProductLiveAddress {
    /**
     * Null until set, so getUrl may return null.
     */
    private String url;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
