package com.ch999.talsavik.model;

/**
 * 推荐商品 (only the type is used here; its fields come with the product beans)
 */
public class RecommendProductBean {
}
