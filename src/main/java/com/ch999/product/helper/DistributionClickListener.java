/*
 * Click listener that keeps, from construction, a ProductDetailHelper, a distribution entry, its
 * item list, the item and price views, a title, a container and the detail entity. On every click
 * it hands all of them plus the clicked view to the static
 * ProductDetailHelper.onDistributionClick, where the handling lives.
 */
package com.ch999.product.helper;

import android.view.View;
import android.widget.TextView;

import com.ch999.product.data.DetailNoCacheEntity;

import java.util.List;

public final class DistributionClickListener implements View.OnClickListener {
    public final ProductDetailHelper helper;
    public final DetailNoCacheEntity.DistributionBean distribution;
    public final View[] itemViews;
    public final List items;
    public final TextView[] priceViews;
    public final TextView titleText;
    public final View container;
    public final DetailNoCacheEntity detail;

    public DistributionClickListener(ProductDetailHelper helper, DetailNoCacheEntity.DistributionBean distribution, List items, View[] itemViews, TextView[] priceViews, TextView titleText, View container, DetailNoCacheEntity detail) {
        this.helper = helper;
        this.distribution = distribution;
        this.items = items;
        this.itemViews = itemViews;
        this.priceViews = priceViews;
        this.titleText = titleText;
        this.container = container;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        // Arguments go in the constructor's order, items before itemViews, not in the order the
        // fields are declared.
        ProductDetailHelper.onDistributionClick(this.helper, this.distribution, this.items, this.itemViews, this.priceViews, this.titleText, this.container, this.detail, view);
    }
}
