/*
 * Carries the stores that stock the product, reusing the store row type nested in
 * DetailNoCacheEntity's stock bean.
 */
package com.ch999.product.data;

import java.util.List;

/** The stores that sell the product. */
public class ShopListData {
    private List<DetailNoCacheEntity.ShopStockBean.ShopListBean> list;

    /**
     * Null until setList is called; the stored list is returned as is.
     */
    public List<DetailNoCacheEntity.ShopStockBean.ShopListBean> getList() { return list; }
    public void setList(List<DetailNoCacheEntity.ShopStockBean.ShopListBean> list) { this.list = list; }
}
