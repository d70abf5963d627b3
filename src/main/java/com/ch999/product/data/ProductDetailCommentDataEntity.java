/*
 * Holds one page of a product's comments in a single mutable list field.
 */
package com.ch999.product.data;

import com.ch999.talsavik.data.CommentDataListBean;

import java.util.List;

/** A page of a product's comments. */
public class ProductDetailCommentDataEntity {
    private List<CommentDataListBean> list;

    /**
     * Returns the stored list itself, so it is null until setList runs.
     */
    public List<CommentDataListBean> getList() { return list; }
    public void setList(List<CommentDataListBean> list) { this.list = list; }
}
